package listener;

import android.content.Context;
import android.view.View;

import admodel.AdError;
import model.AdInfo;

/** Hears an ads.loader.ChainedAdLoader waterfall (banners): the view to show, clicks, failure. */
public interface ChainedAdListener {
    /** The loaded banner's view: the one to show now (the loader has dropped the previous one). */
    void onAdDisplayed(Context context, View view, AdInfo adInfo);

    void onAdFailed(AdError error);

    default void onAdLoaded(Context context, AdInfo adInfo) {
    }

    /** The banner was clicked (the user leaves for the ad). */
    default void onAdClosed() {
    }
}
