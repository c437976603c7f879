package app.ads2;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.zzcam;

import app.adconfig.AdBundle;
import app.admodel.AdError;
import app.admodel.AdInfo;
import app.admodel.AdRequest;
import formatting.ErrorFormatter;
import app.log2.Logger;
import app.mediation.AdAdapter;
import app.mediation.AdAdapterEvents;
import strings.StringDecoder;

public class BannerAd extends AdAdapter {
    public static final String adUnitIdKey = StringDecoder.decode("", "");
    public static final String childDirectedKey = StringDecoder.decode("", "");
    public static final String mutedKey = StringDecoder.decode("", "");
    public static final String widthKey = StringDecoder.decode("", "");
    public AdAdapterEvents.AdCallback callback;
    public String configuredAdUnitId;
    public AdBundle adRequestData;
    public boolean childDirected;
    public boolean muted;
    public String currentAdUnitId = "";
    public AdView adView;
    public int adWidth = -1;

    static {
        StringDecoder.decode("", "");
    }

    @Override
    public void destroy(Activity activity) {
        if (adView != null) {
            adView.setAdListener(null);
            adView.a();
            adView = null;
        }
        Logger.getInstance().log(StringDecoder.decode("", ""));
    }

    @Override
    public String getAdTag() {
        return StringDecoder.decode("", "") + formatAdId(currentAdUnitId);
    }

    @Override
    public void load(Activity activity, AdRequest adRequest, AdAdapterEvents.AdCallback adCallback) {
        Logger.getInstance().log(StringDecoder.decode("", ""));
        if (activity == null || adRequest.config == null || adCallback == null) {
            if (adCallback == null) {
                throw new IllegalArgumentException(StringDecoder.decode("", ""));
            }
            adCallback.onLoadFailed(activity, new AdError(StringDecoder.decode("", "")));
            return;
        }
        callback = adCallback;
        adRequestData = adRequest.config;
        if (((Bundle) adRequestData.extras) != null) {
            childDirected = ((Bundle) adRequestData.extras).getBoolean(childDirectedKey);
            configuredAdUnitId = ((Bundle) adRequestData.extras).getString(adUnitIdKey, "");
            muted = ((Bundle) adRequestData.extras).getBoolean(mutedKey);
            adWidth = ((Bundle) adRequestData.extras).getInt(widthKey);
        }
        if (childDirected) {
            AdsHelper.applyRequestConfiguration();
        }
        AdsHelper.initialize(activity, muted, new BannerLoadCallback(this, activity, adCallback));
    }

    public AdInfo createAdInfo() {
        return new AdInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""), currentAdUnitId, null);
    }

    public final g8.f_2 getAdSize(Activity activity) {
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        int dpWidth = (int) (((float) displayMetrics.widthPixels) / displayMetrics.density);
        g8.f_2 adSize;
        if (adWidth <= 0) {
            // No configured size: the ads SDK computes one from the screen width
            adSize = zzcam.zzc(activity, dpWidth, 50, 0);
            adSize.d = true;
        } else {
            adSize = g8.f_2.b(dpWidth, adWidth);
        }
        Logger.getInstance().log(adSize.c(activity) + StringDecoder.decode("", "") + adSize.a(activity));
        Logger logger = Logger.getInstance();
        StringBuilder builder = new StringBuilder();
        ErrorFormatter.append(builder, adSize.a, "", "");
        logger.log(builder.append(adSize.b).toString());
        return adSize;
    }
}
