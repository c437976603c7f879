package app.callback;

public interface ResultCallback {
    void onSuccess();

    void onCancel();

    void onError(Throwable e);
}
