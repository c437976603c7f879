package listener;

import io.reactivex.functions.Consumer;

import app.callback.ResultCallback;

/** On a failed load (case 16: the saved-files list) the screen shows its error state. */
public final class ErrorListener implements Consumer<Throwable> {
    public final Object view;
    public final int kind;

    public ErrorListener(Object view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable throwable) {
        ((ResultCallback) view).showError(throwable);
    }
}
