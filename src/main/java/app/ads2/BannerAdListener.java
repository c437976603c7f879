package app.ads2;

import android.app.Activity;
import android.content.Context;

import app.admodel.AdError;
import formatting.ErrorFormatter;
import app.log2.Logger;
import strings.StringDecoder;

public class BannerAdListener extends g8.b_2 {
    public final BannerAd owner;
    public final Activity activity;
    public final Context appContext;

    public BannerAdListener(BannerAd bannerAd, Activity activity, Context context) {
        owner = bannerAd;
        this.activity = activity;
        appContext = context;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        Logger.getInstance().log(StringDecoder.decode("", ""));
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Logger.getInstance().log(StringDecoder.decode("", ""));
    }

    @Override
    public void onAdFailedToLoad(g8.j_2 error) {
        super.onAdFailedToLoad(error);
        if (owner.callback != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode("", ""));
            ErrorFormatter.append(builder, error.a, "", "");
            String message = builder.append(error.b).toString();
            owner.callback.onLoadFailed(appContext, new AdError(message));
        }
        Logger logger = Logger.getInstance();
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        ErrorFormatter.append(builder, error.a, "", "");
        logger.log(builder.append(error.b).toString());
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        if (owner.callback != null) {
            owner.callback.onImpression(appContext);
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        if (owner.callback != null) {
            owner.callback.onLoaded(activity, owner.adView, owner.createAdInfo());
            if (owner.adView != null) {
                owner.adView.setOnPaidEventListener(new g8.n_2() {
                    @Override
                    public void a(g8.g adValue) {
                        AdsHelper.logPaidEvent(appContext, adValue, owner.currentAdUnitId, owner.adView.getResponseInfo() != null ? owner.adView.getResponseInfo().a() : "", StringDecoder.decode("", ""), owner.configuredAdUnitId);
                    }
                });
            }
        }
        Logger.getInstance().log(StringDecoder.decode("", ""));
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Logger.getInstance().log(StringDecoder.decode("", ""));
        if (owner.callback != null) {
            owner.callback.onOpened(appContext, owner.createAdInfo());
        }
    }
}
