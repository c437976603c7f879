package listener;

import android.content.Context;
import android.view.View;

import admodel.AdError;
import model.AdInfo;

/** Hears an ads.loader.InterstitialLoader waterfall (native cards): loaded, the card's view, failure. */
public interface InterstitialAdListener {
    /** The loaded card's view (null when the loader builds views on demand). */
    void onAdDisplayed(Context context, View view, AdInfo adInfo);

    void onAdFailed(AdError error);

    default void onAdLoaded(Context context, AdInfo adInfo) {
    }
}
