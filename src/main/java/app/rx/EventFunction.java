package app.rx;

import app.dispatch2.ActionDispatcher;
import io.reactivex.functions.Function;

/**
 * The mapping step of an Rx chain, picked by {@code kind}; the work itself is done by the matching case of
 * {@link ActionDispatcher} (case 15 lists the recent statuses of a RecentStatusActivity).
 */
public final class EventFunction implements Function<Object, Object> {
    public final Object target;
    public final int kind;

    public EventFunction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) throws Exception {
        return new ActionDispatcher(target, kind).apply(value);
    }
}
