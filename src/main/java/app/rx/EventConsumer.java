package app.rx;

import app.dispatch2.CallbackHandler;
import io.reactivex.functions.Consumer;

/**
 * An Rx error step, picked by {@code kind}: it hands the error on to {@link CallbackHandler}, whose consumer
 * stops the target's pull-to-refresh spinner (a SwipeRefreshLayout, or none).
 */
public final class EventConsumer implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public EventConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) throws Exception {
        new CallbackHandler(target, kind).accept(value);
    }
}
