/*
 * Waterfall loader for AdInstance adapters that has no load method of its own. Callers set
 * activity, listener and requestList directly, then start with loadRequest, which goes straight to
 * loadNext. Adapter failures fall back through nextRequest, and closing an ad can also log an
 * analytics event named after the adapter. As in the other loaders, a terminal failure clears
 * listener and activity.
 */
package ads.loader;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import mediation.AdAdapterEvents;
import mediation.AdInstance;
import analytics.AdAnalytics;
import listener.AdListener;
import log.AdLog;
import admodel.AdError;
import model.AdInfo;
import admodel.AdRequest;
import strings.StringDecoder;

public class NativeLoader extends AdLoader {
    public Activity activity;
    /**
     * Adapter for the request now loading or loaded; loadNext destroys it before creating the next
     * one.
     */
    public AdInstance currentAdapter;
    public AdListener listener;

    static {
        StringDecoder.decode("", "");
    }

    public AdAdapterEvents.AdCallback adapterListener = new AdAdapterEvents.AdCallback() {
        @Override
        public boolean isEnabled() {
            return false;
        }

        @Override
        public void onAdReady(Context context) {
            if (listener != null) {
                listener.onAdReady(context);
            }
        }

        @Override
        public void onAdLoaded(Context context, AdInfo adInfo) {
            if (currentAdapter != null) {
                currentAdapter.onLoaded(context);
            }
            if (listener != null) {
                // Order info is taken from requestIndex - 1, so it only matches when requests were
                // handed out by nextRequest.
                adInfo.orderInfo = getOrderInfo();
                listener.onAdLoaded(context, adInfo);
            }
            // Counted even when listener is null; the counter only moves in test mode.
            recordImpression(context);
        }

        @Override
        public void onAdClosed(Context context) {
            if (currentAdapter != null) {
                if (context != null) {
                    // Report the event only when analytics is not disabled
                    AdAnalytics analytics = AdAnalytics.getInstance();
                    // An enabledState of -1 triggers initialisation before the check below.
                    if (analytics.enabledState == -1) {
                        analytics.init(context);
                    }
                    if (analytics.enabledState != 0) {
                        AdAnalytics.getInstance().logEvent(context, currentAdapter.getName(), StringDecoder.decode("", ""));
                    }
                }
            }
            if (listener != null) {
                listener.onAdClosed(context);
            }
        }

        @Override
        public void onAdDisplayed(Context context, View view, AdInfo adInfo) {
            if (currentAdapter != null) {
                currentAdapter.onShown(context);
            }
            if (listener != null) {
                adInfo.orderInfo = getOrderInfo();
                listener.onAdDisplayed(context, adInfo);
            }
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
            // With requestList unset, nextRequest returns null and this failure becomes the final
            // one.
            loadNext(nextRequest());
        }
    };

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
                // The named class needs a public no-argument constructor and must be an
                // AdInstance; any exception ends the waterfall rather than trying the next
                // request.
                currentAdapter = (AdInstance) Class.forName(adRequest.className).newInstance();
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

    /** Loads the given request of the waterfall (loadNext). */
    public final void loadRequest(AdRequest adRequest) {
        // requestIndex is left as it is, so the fallback and getOrderInfo depend on the index the
        // caller left in place.
        loadNext(adRequest);
    }
}
