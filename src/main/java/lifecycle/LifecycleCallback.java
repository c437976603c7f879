package lifecycle;

/** Told a lifecycle's start, stop and end. */
public interface LifecycleCallback {
    void onStart();

    void onStop();

    void onDestroy();
}
