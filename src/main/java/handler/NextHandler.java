package handler;

import io.reactivex.functions.Consumer;

import app.callback.ResultCallback;

/** When a load delivers (case 9: the saved-files list) the screen shows its content. */
public final class NextHandler implements Consumer<Object> {
    public final Object view;
    public final int kind;

    public NextHandler(Object view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        ((ResultCallback) view).showContent();
    }
}
