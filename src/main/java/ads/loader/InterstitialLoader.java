/*
 * Runs an interstitial waterfall over InterstitialAdapter classes created by reflection. load
 * validates the listener and hands the first request to loadNext, and each adapter failure
 * advances to the next request until one loads or the list runs out. Adapters can query the
 * enabled flag through the callback's isEnabled. Loads, displays and failures reach the
 * InterstitialAdListener, and each terminal failure clears listener and activity.
 */
package ads.loader;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.ads.ADRequestList;

import mediation.AdAdapterEvents;
import adapter.InterstitialAdapter;
import device.volume.AdConfigManager;
import listener.InterstitialAdListener;
import log.AdLog;
import admodel.AdError;
import model.AdInfo;
import admodel.AdRequest;
import strings.StringDecoder;

public class InterstitialLoader extends AdLoader {
    public Activity activity;
    /**
     * Adapter for the request now loading or loaded; loadNext destroys it before creating the next
     * one.
     */
    public InterstitialAdapter currentAdapter;
    public InterstitialAdListener listener;
    /**
     * Passed to adapters through isEnabled; it is true unless the constructor taking a flag sets
     * it otherwise.
     */
    public boolean enabled = true;

    static {
        StringDecoder.decode("", "");
    }

    public InterstitialLoader() {
    }

    public InterstitialLoader(boolean enabled) {
        this.enabled = enabled;
    }


    public AdAdapterEvents.AdCallback adapterListener = new AdAdapterEvents.AdCallback() {
        @Override
        public boolean isEnabled() {
            return enabled;
        }

        @Override
        public void onAdReady(Context context) {
        }

        @Override
        public void onAdLoaded(Context context, AdInfo adInfo) {
            if (currentAdapter != null) {
                currentAdapter.onLoaded(context);
            }
            if (listener != null) {
                // Order info is taken here because requestIndex still points just past the request
                // that produced this ad.
                adInfo.orderInfo = getOrderInfo();
                listener.onAdLoaded(context, adInfo);
            }
            // Counted even when listener is null; the counter only moves in test mode.
            recordImpression(context);
        }

        @Override
        public void onAdDisplayed(Context context, View view, AdInfo adInfo) {
            if (currentAdapter != null) {
                currentAdapter.onShown(context);
            }
            if (listener != null) {
                adInfo.orderInfo = getOrderInfo();
                listener.onAdDisplayed(context, view, adInfo);
            }
        }

        @Override
        public void onAdClosed(Context context) {
        }

        @Override
        public void onAdLeftApplication(Context context) {
            // Leaving the application is reported to the adapter's onClosed hook; the listener is
            // not told.
            if (currentAdapter != null) {
                currentAdapter.onClosed(context);
            }
        }

        @Override
        public void onAdFailed(Context context, AdError error) {
            AdLog.getInstance().log(error.toString());
            if (currentAdapter != null) {
                currentAdapter.onFailed(context, error.toString());
            }
            // Falls through to the next request; once the list is used up, nextRequest returns
            // null and loadNext reports the final failure.
            loadNext(nextRequest());
        }
    };

    /**
     * Returns the request at requestIndex and advances the index, or null when the list is null,
     * empty or used up.
     */
    public final AdRequest nextRequest() {
        AdRequest nextRequest = null;
        if (requestList != null && requestList.size() > 0) {
            if (requestIndex < requestList.size()) {
                nextRequest = requestList.get(requestIndex);
                requestIndex++;
            }
        }
        return nextRequest;
    }


    public void load(Activity activity, ADRequestList requestList, boolean testMode) {
        this.activity = activity;
        Context applicationContext = activity.getApplicationContext();
        this.testMode = testMode;
        // With adUnitId cleared, the daily limit uses the unscoped maximum unless a caller sets
        // adUnitId afterwards.
        adUnitId = "";
        // Both exceptions are thrown after activity and testMode are assigned, so a rejected call
        // still leaves those fields changed.
        if (requestList.getADListener() == null) {
            throw new IllegalArgumentException(StringDecoder.decode("",
                    ""));
        }
        if (!(requestList.getADListener() instanceof InterstitialAdListener)) {
            throw new IllegalArgumentException(StringDecoder.decode("",
                    ""));
        }
        requestIndex = 0;
        listener = (InterstitialAdListener) requestList.getADListener();
        this.requestList = requestList;
        // A blocked configuration fails at once, before any request is tried.
        if (AdConfigManager.getInstance().isBlocked(applicationContext)) {
            AdError adError = new AdError(StringDecoder.decode("", ""));
            if (listener != null) {
                listener.onAdFailed(adError);
            }
            listener = null;
            this.activity = null;
            return;
        }
        loadNext(nextRequest());
    }

    /**
     * Starts one step of the waterfall. A missing activity, a null request or a reached daily
     * limit ends the chain with a failure and clears the listener.
     */
    public final void loadNext(AdRequest adRequest) {
        if (activity == null) {
            AdError errorCode = new AdError(StringDecoder.decode("", ""));
            if (listener != null) {
                listener.onAdFailed(errorCode);
            }
            listener = null;
            activity = null;
            return;
        }
        Context applicationContext = activity.getApplicationContext();
        if (adRequest == null || isDailyLimitReached(applicationContext)) {
            // load failed
            AdError errorCode = new AdError(StringDecoder.decode("", ""));
            if (listener != null) {
                listener.onAdFailed(errorCode);
            }
            listener = null;
            activity = null;
            return;
        }
        // When the request has no class name nothing is loaded and no callback fires from this
        // method.
        if (null != adRequest.className) {
            try {
                if (currentAdapter != null) {
                    currentAdapter.destroy(activity);
                }
                // The named class needs a public no-argument constructor; any exception while
                // creating, loading or starting ends the waterfall rather than trying the next
                // request.
                currentAdapter = (InterstitialAdapter) Class.forName(adRequest.className).newInstance();
                // InterstitialAdapter use activity
                currentAdapter.load(activity, adRequest, adapterListener);
                if (currentAdapter != null) {
                    currentAdapter.onStarted(applicationContext);
                }
            } catch (Exception e) {
                e.printStackTrace();
                AdError errorCode = new AdError(StringDecoder.decode("",
                        ""));
                if (listener != null) {
                    listener.onAdFailed(errorCode);
                }
                listener = null;
                activity = null;
            }
        }
    }
}
