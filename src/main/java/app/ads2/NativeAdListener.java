/*
 * Forwards the lifecycle events of a native ad from a NativeAdProvider's loader to its AdCallback
 * and logger. Clicks go to onAdClicked with the provider's AdInfo, impressions are reported as
 * onAdShown, and load failures become an AdError. Close, load and open events are only logged; the
 * native ad objects themselves go to BannerAdLoadListener.
 */
package app.ads2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import formatting.ErrorFormatter;

import android.content.Context;

import admodel.AdError;
import app.log2.Logger;
import strings.StringDecoder;

public class NativeAdListener extends AdListener {

    public final NativeAdProvider owner;
    public final Context appContext;

    public NativeAdListener(NativeAdProvider owner, Context appContext) {

        this.owner = owner;
        this.appContext = appContext;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();

        Logger.getInstance().log(StringDecoder.decode("", ""));

        // The callback is read from the provider when the event fires, so these events go to
        // whichever callback the last loadAd stored.
        if (owner.callback != null) {
            owner.callback.onAdClicked(appContext, owner.buildAdInfo());
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();

        Logger.getInstance().log(StringDecoder.decode("", ""));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadError) {
        super.onAdFailedToLoad(loadError);

        // The same message is built twice, once for the log and once for the AdError, so the log
        // line is written even when no callback is set.
        Logger logger = Logger.getInstance();
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        ErrorFormatter.append(builder, loadError.getCode(), "", "");
        logger.log(builder.append(loadError.getMessage()).toString());

        if (owner.callback != null) {
            StringBuilder errorBuilder = new StringBuilder();
            errorBuilder.append(StringDecoder.decode("", ""));
            ErrorFormatter.append(errorBuilder, loadError.getCode(), "", "");
            String message = errorBuilder.append(loadError.getMessage()).toString();
            owner.callback.onAdLoadFailed(appContext, new AdError(message));
        }
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();

        // An impression, not onAdOpened, is what reports the ad as shown.
        if (owner.callback != null) {
            owner.callback.onAdShown(appContext);
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();

        Logger.getInstance().log(StringDecoder.decode("", ""));
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();

        Logger.getInstance().log(StringDecoder.decode("", ""));
    }
}
