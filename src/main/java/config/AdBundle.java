package config;

import android.os.Bundle;

/**
 * An ad request's settings: the ad unit id and the adapter's extra parameters (a Bundle). The adapters read
 * them under several names: id, value and a are the ad unit id; params, extras, b and bundle the parameters.
 */
public class AdBundle {
    public final Object id;
    public final Object value;
    public final Object a;
    public final Object params;
    public final Object extras;
    public final Object b;
    public final Object bundle;

    public AdBundle(Object id, Object params) {
        this.id = id;
        this.value = id;
        this.a = id;
        this.params = params;
        this.extras = params;
        this.b = params;
        this.bundle = params;
    }

    public AdBundle(Object id) {
        this(id, new Bundle());
    }

    /** The form the request builders use: the id and a fresh parameter Bundle (flags 4: the default parameters). */
    public AdBundle(Object id, int flags) {
        this(id, (flags & 4) != 0 ? new Bundle() : null);
    }
}
