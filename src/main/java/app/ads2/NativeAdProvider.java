/*
 * Sets up native ad loading as a mediation AdAdapter. loadAd stores the callback and request
 * bundle, reads count, layout, unit id, preload and debug settings from the settings Bundle, and
 * hands a NativeInitCallback to AdsHelper.initialize. NativeInitRunnable then builds the AdLoader.
 * The provider holds the state that NativeAdListener and BannerAdLoadListener share, such as
 * callback and loadedAdUnitId, and destroy releases any NativeAd it holds.
 */
package app.ads2;

import com.google.android.gms.ads.nativead.NativeAd;
import config.AdBundle;

import android.app.Activity;
import android.os.Bundle;

import admodel.AdError;
import model.AdInfo;
import admodel.AdRequest;
import app.log2.Logger;
import strings.StringDecoder;
import mediation.AdAdapter;
import mediation.AdAdapterEvents;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class NativeAdProvider extends AdAdapter {

    /**
     * Keys into the settings Bundle, decoded once when the class is initialized.
     */
    public static final String KEY_AD_COUNT;
    public static final String KEY_LAYOUT_ID;
    public static final String KEY_ROOT_LAYOUT_ID;
    public static final String KEY_PRELOAD;
    public static final String KEY_AD_UNIT_ID;
    public static final String KEY_DEBUG_MODE;

    static {

        StringDecoder.decode("", "");
        KEY_AD_COUNT = StringDecoder.decode("", "");
        KEY_LAYOUT_ID = StringDecoder.decode("", "");
        KEY_ROOT_LAYOUT_ID = StringDecoder.decode("", "");
        KEY_PRELOAD = StringDecoder.decode("", "");
        KEY_AD_UNIT_ID = StringDecoder.decode("", "");
        KEY_DEBUG_MODE = StringDecoder.decode("", "");
    }

    public AdAdapterEvents.AdCallback callback;
    public NativeAd nativeAd;
    public AdBundle config;

    public String adUnitId;
    /**
     * Defaults that stay in place when the settings Bundle is absent, and that are also used by
     * loadAd when a key is missing.
     */
    public int adCount = 1;
    public int layoutId = R.layout.ad_native_banner;
    public int rootLayoutId = R.layout.ad_native_banner_root;

    /**
     * Set from config.a by NativeInitRunnable; it is null until then, so getName and buildAdInfo
     * see null before loading starts.
     */
    public String loadedAdUnitId;
    public boolean preload;
    public boolean debugMode;

    @Override
    public synchronized void destroy(Activity activity) {
        try {
            // The ad is destroyed and its reference cleared under the lock, so a second call does
            // nothing; errors are logged, not thrown.
            if (this.nativeAd != null) {
                this.nativeAd.destroy();
                this.nativeAd = null;
            }
        } catch (Throwable t) {
            Logger.getInstance().logException(t);
        }

    }

    @Override
    public String getName() {
        return StringDecoder.decode("", "") + formatAdUnitId(loadedAdUnitId);
    }

    @Override
    public void loadAd(Activity activity, AdRequest request, AdAdapterEvents.AdCallback adCallback) {
        Logger.getInstance().log(StringDecoder.decode("", ""));
        // A null request throws NullPointerException here; a null adCallback throws
        // IllegalArgumentException below, and any other missing argument is reported as a load
        // failure.
        if (activity != null && request.bundle != null && adCallback != null) {
            this.callback = adCallback;
            this.config = request.bundle;
            if (config.b != null) {
                this.preload = ((Bundle) config.b).getBoolean(KEY_PRELOAD);
                // For example, a Bundle without the count key gives adCount 1, and one without the
                // layout keys keeps the default layouts.
                this.adCount = ((Bundle) config.b).getInt(KEY_AD_COUNT, 1);
                this.layoutId = ((Bundle) config.b).getInt(KEY_LAYOUT_ID, R.layout.ad_native_banner);
                this.rootLayoutId = ((Bundle) config.b).getInt(KEY_ROOT_LAYOUT_ID, R.layout.ad_native_banner_root);
                this.adUnitId = ((Bundle) config.b).getString(KEY_AD_UNIT_ID, "");
                this.debugMode = ((Bundle) config.b).getBoolean(KEY_DEBUG_MODE);
            }
            if (preload) {
                AdsHelper.applyRequestConfiguration();
            }
            AdsHelper.initialize(activity, this.debugMode, new NativeInitCallback(this, activity, adCallback));
            return;
        }
        if (adCallback == null) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        } else {
            adCallback.onAdLoadFailed(activity, new AdError(StringDecoder.decode("", "")));
        }
    }

    public AdInfo buildAdInfo() {
        return new AdInfo(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                loadedAdUnitId,
                null);
    }
}
