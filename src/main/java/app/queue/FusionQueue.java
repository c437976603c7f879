package app.queue;

import io.reactivex.internal.fuseable.QueueDisposable;

/** An upstream that may hand its values over through its queue (operator fusion); it is RxJava's QueueDisposable. */
public interface FusionQueue<T> extends QueueDisposable<T> {
}
