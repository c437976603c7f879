/*
 * Loads ads in a waterfall while keeping the ad already on screen. nextLoader holds the adapter
 * that is loading, and currentLoader holds the adapter whose view is displayed. When the new
 * adapter displays, onAdDisplayed removes the old view from its parent, destroys the old adapter
 * and promotes nextLoader, so a replacement takes effect only once it is actually shown. Failures
 * move on to the next request as in the other loaders, and destroy releases both adapters and
 * detaches the listener.
 */
package ads.loader;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.ADRequestList;

import mediation.AdAdapter;
import mediation.AdAdapterEvents;
import device.volume.AdConfigManager;
import listener.ChainedAdListener;
import log.AdLog;
import admodel.AdError;
import model.AdInfo;
import admodel.AdRequest;
import strings.StringDecoder;

public class ChainedAdLoader extends AdLoader {

    /**
     * Adapter whose view is on screen; it stays until a different adapter reaches onAdDisplayed.
     */
    public AdAdapter currentLoader;
    /**
     * Last view passed to the listener; its parent container is emptied when a replacement is
     * displayed.
     */
    public View adView;
    /**
     * Adapter for the request now loading; loadNext points it at each new adapter in turn.
     */
    public AdAdapter nextLoader;
    public ChainedAdListener listener;
    public Activity activity;

    static {
        StringDecoder.decode("", "");
    }


    /**
     * Returns the next request in the list and advances the index.
     */
    public AdRequest nextRequest() {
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
        if (requestList.getADListener() == null) {
            throw new IllegalArgumentException(StringDecoder.decode("",
                    ""));
        }
        if (!(requestList.getADListener() instanceof ChainedAdListener)) {
            throw new IllegalArgumentException(StringDecoder.decode("",
                    ""));
        }
        requestIndex = 0;
        listener = (ChainedAdListener) requestList.getADListener();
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


    public AdAdapterEvents.AdCallback adListener = new AdAdapterEvents.AdCallback() {
        @Override
        public boolean isEnabled() {
            return false;
        }

        @Override
        public void onAdReady(Context context) {

        }

        @Override
        public void onAdLoaded(Context context, AdInfo adInfo) {
            // Here the impression is counted before the listener is told, while the other loaders
            // count it afterwards.
            recordImpression(context);
            if (currentLoader != null) {
                currentLoader.onLoaded(context);
            }
            if (listener != null) {
                adInfo.orderInfo = getOrderInfo();
                listener.onAdLoaded(context, adInfo);
            }
        }

        @Override
        public void onAdDisplayed(Context context, View view, AdInfo adInfo) {
            // Everything below, including promoting nextLoader, is skipped when listener is null,
            // as it is after destroy or a terminal failure.
            if (listener != null) {
                // When the same adapter displays again, currentLoader equals nextLoader, so its
                // view stays and it is not destroyed.
                if (currentLoader != null && currentLoader != nextLoader) {
                    //remove current View
                    if (adView != null) {
                        ViewGroup parent = (ViewGroup) adView.getParent();
                        if (parent != null) {
                            // removeAllViews empties the whole parent, so any other children of
                            // that container are removed as well.
                            parent.removeAllViews();
                        }
                    }
                    // The cast expects the callback context to be an Activity; any other Context
                    // type throws ClassCastException here.
                    currentLoader.destroy((Activity) context);
                }
                currentLoader = nextLoader;
                if (currentLoader != null) {
                    currentLoader.onShown(context);
                }
                adInfo.orderInfo = getOrderInfo();
                try {
                    if (view instanceof ViewGroup) {
                        ViewGroup viewGroup = (ViewGroup) view;
                        // Blocking descendant focus keeps the ad's child views from taking focus;
                        // an error here is only logged and display goes on.
                        viewGroup.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                listener.onAdDisplayed(context, view, adInfo);
                adView = view;
            }
        }

        @Override
        public void onAdClosed(Context context) {

        }

        @Override
        public void onAdLeftApplication(Context context) {
            if (currentLoader != null) {
                currentLoader.onClosed(context);
            }
            if (listener != null) {
                // The listener's onAdClosed is driven by leaving the application; adapters' own
                // onAdClosed callbacks are ignored above.
                listener.onAdClosed();
            }
        }

        @Override
        public void onAdFailed(Context context, AdError error) {
            AdLog.getInstance().log(error.toString());
            // The failure is reported to nextLoader, the adapter that was loading, not to the one
            // on screen.
            if (nextLoader != null) {
                nextLoader.onFailed(context, error.toString());
            }
            loadNext(nextRequest());
        }
    };


    /**
     * Destroys both adapters, making only one call when they are the same object. It then detaches
     * listener and activity, so a late failure callback ends in loadNext's null-activity branch
     * with no one to notify.
     */
    public void destroy(Activity activity) {
        if (currentLoader != null) {
            currentLoader.destroy(activity);
        }
        if (nextLoader != null && currentLoader != nextLoader) {
            nextLoader.destroy(activity);
        }
        listener = null;
        this.activity = null;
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

        // adRequest is null and the number of daily requests is judged
        if (adRequest == null || isDailyLimitReached(applicationContext)) {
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
                // Creating nextLoader leaves currentLoader and adView alone, so the old ad stays
                // visible while the new one loads. Any exception here ends the waterfall instead
                // of trying the next request.
                nextLoader = (AdAdapter) Class.forName(adRequest.className).newInstance();
                nextLoader.load(activity, adRequest, adListener);
                if (nextLoader != null) {
                    nextLoader.onStarted(applicationContext);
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
