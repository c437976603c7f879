package lifecycle;

/** A lifecycle that callbacks may follow (the application's is always started). */
public interface LifecycleSource {
    void addCallback(LifecycleCallback callback);

    void removeCallback(LifecycleCallback callback);
}
