package app.loader;

/** Hears how the remote configuration's fetch went: initialized, then the stored config or the failure. */
public interface LoadCallback {
    void onInitialized();

    void onFailure(Exception exception);

    void onSuccess(String result);
}
