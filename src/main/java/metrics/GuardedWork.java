package metrics;

/** Work run while a guard is held, giving its result. */
public interface GuardedWork {
    Object perform();
}
