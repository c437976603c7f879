package adapter;

import mediation.AdAdapterEvents;

import android.app.Activity;
import android.view.View;

/**
 * A native card adapter: loaded by the ads.loader.InterstitialLoader waterfall; it builds the card's view when
 * it loads (when the loader asks for it) or on demand with createView.
 */
public abstract class InterstitialAdapter extends AdAdapterEvents {
    /** The loaded ad's view in the given layout (small: without the cover media), or null. */
    public View createView(Activity activity, int layoutId, boolean small) {
        return null;
    }
}
