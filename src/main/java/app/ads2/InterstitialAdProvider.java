/*
 * Wraps a Google Mobile Ads interstitial as a mediation AdProvider. loadAd reads settings from the
 * request bundle, then hands an InterstitialInitCallback to AdsHelper.initialize. The init and
 * load callbacks later fill in loadedAdUnitId, restricted and interstitialAd on this object. show
 * may put up a loading dialog and calls showAd once that dialog is dismissed, or at once if no
 * dialog is created. showAd attaches a full-screen callback that forwards click, show and close
 * events to the stored AdCallback, and it lowers the volume before showing and restores it on
 * close or failure unless restricted is set.
 */
package app.ads2;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import config.AdBundle;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import admodel.AdError;
import model.AdInfo;
import admodel.AdRequest;
import app.log2.Logger;
import strings.StringDecoder;
import device.volume.VolumeLimiter;
import dialog.ProgressDialog;
import mediation.AdAdapterEvents;
import mediation.AdProvider;

public class InterstitialAdProvider extends AdProvider {

    /**
     * Keys into the settings Bundle read by loadAd; their text comes from StringDecoder when the
     * class is initialized.
     */
    public static final String KEY_AD_UNIT_ID;
    public static final String KEY_PRELOAD;
    public static final String KEY_PLACEMENT;
    public static final String KEY_DEBUG_MODE;

    static {
        // The result of this first decode call is not kept; only the four assignments below store
        // values.
        StringDecoder.decode("", "");
        KEY_AD_UNIT_ID = StringDecoder.decode("", "");
        KEY_PRELOAD = StringDecoder.decode("", "");
        KEY_PLACEMENT = StringDecoder.decode("", "");
        KEY_DEBUG_MODE = StringDecoder.decode("", "");
    }

    /**
     * Set by loadAd and read when each event fires by the init, load and full-screen callbacks, so
     * a later loadAd redirects events still pending; null until loadAd passes its argument checks.
     */
    public AdAdapterEvents.AdCallback callback;
    /**
     * The request bundle: its b part holds the settings Bundle, and its a part is read as the ad
     * unit id by InterstitialInitRunnable.
     */
    public AdBundle config;

    public String placementTag;
    /**
     * Read from the settings Bundle and passed only to createLoadingDialog; the unit that is
     * actually loaded comes from config.a and is kept in loadedAdUnitId.
     */
    public String adUnitId = "";
    /**
     * Set by InterstitialInitRunnable before the load starts, and reported by getName, buildAdInfo
     * and paid events.
     */
    public String loadedAdUnitId = "";
    public boolean preload;
    public boolean debugMode;

    /**
     * Set by InterstitialLoadCallback.onAdLoaded; isLoaded is true exactly while this is non-null.
     */
    public InterstitialAd interstitialAd;
    /**
     * The dialog created by show; dismissDialog closes it from the full-screen callbacks and the
     * error paths.
     */
    public ProgressDialog loadingDialog = null;
    // Set when the device is muted or music is playing; volume is then left untouched.
    public boolean restricted = false;

    @Override
    public synchronized void destroy(Activity activity) {
        // Detaching the full-screen callback before dropping the ad stops later ad events from
        // reaching this provider; any error is logged rather than thrown.
        try {
            if (this.interstitialAd != null) {
                interstitialAd.setFullScreenContentCallback(null);
                interstitialAd = null;
                // The dialog reference is only dropped when an ad was held, and the dialog is not
                // dismissed here.
                loadingDialog = null;
            }
            Logger.getInstance().log(StringDecoder.decode("", ""));
        } catch (Throwable t) {
            Logger.getInstance().logException(t);
        }
    }

    @Override
    public String getName() {
        // The name is a decoded prefix plus the loaded unit id as formatted by the inherited
        // formatAdUnitId.
        return StringDecoder.decode("", "") + formatAdUnitId(loadedAdUnitId);
    }

    @Override
    public void loadAd(Activity activity, AdRequest request, AdAdapterEvents.AdCallback adCallback) {
        Logger.getInstance().log(StringDecoder.decode("", ""));
        // Loading needs activity, request.bundle and adCallback all non-null; request itself is
        // dereferenced, so a null request throws NullPointerException.
        if (activity != null && request.bundle != null && adCallback != null) {
            this.callback = adCallback;
            this.config = request.bundle;
            // Without a settings Bundle the fields keep their current values; on a fresh provider,
            // for example, adUnitId stays "" and preload stays false.
            if (config.b != null) {
                this.preload = ((Bundle) config.b).getBoolean(KEY_PRELOAD);
                this.placementTag = ((Bundle) config.b).getString(KEY_PLACEMENT, "");
                this.adUnitId = ((Bundle) config.b).getString(KEY_AD_UNIT_ID, "");
                this.debugMode = ((Bundle) config.b).getBoolean(KEY_DEBUG_MODE);
            }
            if (preload) {
                AdsHelper.applyRequestConfiguration();
            }
            // Loading continues asynchronously in InterstitialInitCallback once initialization
            // reports back.
            AdsHelper.initialize(activity, this.debugMode, new InterstitialInitCallback(this, activity, adCallback));
            return;
        }
        // A missing callback cannot be told of the failure, so it throws; otherwise the failure
        // goes through the callback.
        if (adCallback == null) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        } else {
            adCallback.onAdLoadFailed(activity, new AdError(StringDecoder.decode("", "")));
        }
    }

    @Override
    public synchronized boolean isLoaded() {
        return this.interstitialAd != null;
    }

    @Override
    public synchronized void show(final Activity activity, final ShowCallback showCallback) {
        final Context appContext = activity.getApplicationContext();

        try {
            // createLoadingDialog may return null, and then the ad is shown at once without
            // waiting.
            loadingDialog = createLoadingDialog(activity, adUnitId, StringDecoder.decode("", ""), this.placementTag);
            if (loadingDialog != null) {
                // The ad must wait until the dialog is dismissed, so showAd runs from the dismiss
                // listener and not right after show().
                loadingDialog.dismissListener = new ProgressDialog.DismissListener() {
                    @Override
                    public void onDismissed() {
                        showAd(activity, showCallback);
                    }
                };
                loadingDialog.show();
            } else {
                showAd(activity, showCallback);
            }
        } catch (Throwable e1) {

            // Any failure while setting up the dialog closes it and reports false to the caller.
            e1.printStackTrace();
            dismissDialog();

            if (showCallback != null) {
                showCallback.onResult(false);
            }
        }
    }

    /**
     * Does nothing unless a dialog exists and is showing; an exception from dismissing is only
     * printed.
     */
    public final void dismissDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Builds the AdInfo sent with loaded and clicked events; its unit id is loadedAdUnitId, which
     * is "" until the init runnable sets it.
     */
    public AdInfo buildAdInfo() {

        return new AdInfo(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                loadedAdUnitId,
                null);
    }

    public final void showAd(Activity activity, ShowCallback showCallback) {

        final Context appContext = activity.getApplicationContext();
        // success stays false when no ad is held or the show path throws; showCallback receives
        // the result in every case that reaches the end.
        boolean success = false;

        try {

            if (interstitialAd != null) {

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();

                        if (callback != null) {
                            callback.onAdClicked(appContext, buildAdInfo());
                        }

                        Logger.getInstance().log(StringDecoder.decode("", ""));
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();

                        // The volume is restored only when it was lowered before show, that is,
                        // when restricted was false.
                        if (!restricted) {
                            VolumeLimiter.getInstance().restoreVolume(appContext);
                        }

                        if (callback != null) {
                            callback.onAdClosed(appContext);
                        }

                        Logger.getInstance().log(StringDecoder.decode("", ""));
                        dismissDialog();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);

                        // A failure to show is reported as a close, with the same volume restore
                        // and dialog dismissal.
                        if (!restricted) {
                            VolumeLimiter.getInstance().restoreVolume(appContext);
                        }

                        if (callback != null) {
                            callback.onAdClosed(appContext);
                        }

                        Logger.getInstance().log(StringDecoder.decode("", "") + adError.toString());
                        dismissDialog();
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();

                        Logger.getInstance().log(StringDecoder.decode("", ""));
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();

                        if (callback != null) {
                            callback.onAdShown(appContext);
                        }

                        Logger.getInstance().log(StringDecoder.decode("", ""));
                        dismissDialog();
                    }
                });

                // restricted was set at load time by InterstitialInitRunnable and is true when the
                // device was muted or music was playing.
                if (!restricted) {
                    VolumeLimiter.getInstance().lowerVolume(appContext);
                }

                interstitialAd.show(activity);
                // success means show was called without throwing, not that the ad appeared; actual
                // display is reported by onAdShowedFullScreenContent.
                success = true;
            }
        } catch (Exception e1) {

            e1.printStackTrace();
            dismissDialog();
        }

        if (showCallback != null) {
            showCallback.onResult(success);
        }
    }
}
