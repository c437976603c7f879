/*
 * Relays ad lifecycle events from the ads SDK's AdListener to the owning NativeCardAdProvider.
 * Every event is first passed to the superclass and then logged. Clicks, impressions and load
 * failures are also forwarded to the provider's loadCallback when it is set, together with the
 * application context given at construction.
 */
package app.ads2;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import admodel.AdError;

import app.log2.Logger;

import formatting.ErrorFormatter;

import strings.StringDecoder;

public class AdListenerAdapter extends AdListener {
    /**
     * The provider's loadCallback is read anew on every event, so whichever callback the provider
     * holds at that moment is the one that receives the event.
     */
    public final NativeCardAdProvider owner;
    public final Context appContext;

    public AdListenerAdapter(NativeCardAdProvider adProvider, Context context) {
        this.owner = adProvider;
        this.appContext = context;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        Logger.getInstance().log(StringDecoder.decode("", ""));
        if (owner.loadCallback != null) {
            // The AdInfo is built at click time from the provider's current adUnitId.
            owner.loadCallback.onAdClicked(appContext, owner.buildAdInfo());
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Logger.getInstance().log(StringDecoder.decode("", ""));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adLoadError) {
        super.onAdFailedToLoad(adLoadError);
        Logger logger = Logger.getInstance();
        // The failure text is built twice, once for the log and once for the callback. Each copy
        // joins a decoded prefix, the error code as formatted by ErrorFormatter, and the SDK's
        // message.
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        ErrorFormatter.append(builder, adLoadError.getCode(), "", "");
        logger.log(builder.append(adLoadError.getMessage()).toString());
        if (owner.loadCallback != null) {
            StringBuilder builder2 = new StringBuilder();
            builder2.append(StringDecoder.decode("", ""));
            ErrorFormatter.append(builder2, adLoadError.getCode(), "", "");
            String message = builder2.append(adLoadError.getMessage()).toString();
            // The callback receives only an AdError holding text, so the numeric code reaches it
            // only inside the message.
            owner.loadCallback.onAdFailed(appContext, new AdError(message));
        }
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        Logger.getInstance().log(StringDecoder.decode("", ""));
        if (owner.loadCallback != null) {
            owner.loadCallback.onAdImpression(appContext);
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
