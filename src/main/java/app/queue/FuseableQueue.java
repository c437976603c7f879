package app.queue;

/** A fusion-capable queue of a stream's values. */
public interface FuseableQueue<T> extends FusionQueue<T> {
}
