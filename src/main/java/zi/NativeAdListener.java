package zi;

import android.content.Context;
import android.view.View;

import admodel.AdError;
import listener.InterstitialAdListener;
import model.AdInfo;

/** Hears the native card waterfall of NativeAdManager and hands it the card (or the failure). */
public class NativeAdListener implements InterstitialAdListener {
    public final NativeAdManager manager;

    public NativeAdListener(NativeAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDisplayed(Context context, View view, AdInfo adInfo) {
        if (view != null) {
            manager.onAdLoaded(view);
        }
    }

    @Override
    public void onAdFailed(AdError error) {
        manager.onAdFailed();
    }
}
