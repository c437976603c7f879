package app.ui;

import android.content.Context;

import java.util.List;

import app.keys.StatusItem;
import io.reactivex.functions.Function;
import statusfiles.StatusFileUtils;

/**
 * An Rx mapping step with a context and a list, picked by {@code kind}.
 * Kind 4: copies the chosen statuses into the app's save folder and gives whether all of them were copied.
 */
public final class EventMapper implements Function<Object, Object> {
    public final Object target;
    public final Object items;
    public final int kind;

    public EventMapper(Object target, Object items, int kind) {
        this.target = target;
        this.items = items;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Object value) throws Exception {
        switch (kind) {
            case 4:
                return StatusFileUtils.copyFiles((Context) target, (List<StatusItem>) items);
            default:
                throw new IllegalStateException("EventMapper: no mapping for kind " + kind);
        }
    }
}
