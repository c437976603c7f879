package app.callback;

/** The result of the splash ad step: false lets the splash go on to the next screen. */
public interface LoadResultListener {
    void onResult(boolean result);

    void onRetry();
}
