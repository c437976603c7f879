/*
 * Ties a bottom native banner to a screen's lifecycle. On create it builds the banner request
 * waterfall and starts a chained loader, whose listener moves each shown ad view into the
 * container. On destroy it tears the loader down and empties the container. The loader field is
 * the only state the two callbacks share.
 */
package whatsapp.scan.whatscan.ads.banner;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.ads.ADRequestList;

import java.util.ArrayList;

import admodel.AdError;
import admodel.AdRequest;
import ads.loader.ChainedAdLoader;
import listener.ChainedAdListener;
import model.AdInfo;
import network.ConnectivityChecker;
import share.ShareHelper;
import vf.AdConfig;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.WhatScanPolicyUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * The native banner at the bottom of a screen: loads the banner waterfall when the screen is created (unless
 * ads are off), shows the banner in the container it is given, and drops it with the screen.
 */
public class BottomNativeBannerLifeCycle implements DefaultLifecycleObserver {
    private static final String TAG = "BottomNativeBanner";

    public final Activity activity;
    public final ViewGroup container;
    /**
     * Set in onCreate only when a load was started; null means there is nothing to destroy.
     */
    public ChainedAdLoader loader;

    public BottomNativeBannerLifeCycle(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // With no container there is nowhere to show the ad, so no load starts and onDestroy later
        // finds loader null.
        if (container == null) {
            return;
        }
        // No banner is loaded when either check returns true, and the container is hidden so it
        // takes no space.
        if (ShareHelper.isAdFree(activity) || WhatScanPolicyUtils.isPolicyAccepted(activity)) {
            container.setVisibility(View.GONE);
            return;
        }
        ArrayList<AdRequest> requests = AdConfig.buildBannerAdRequests(activity, R.layout.ad_native_banner,
                ShareHelper.getAdUnitId(activity), -1f, R.mipmap.ic_launcher,
                ConnectivityChecker.getInstance(activity).isDarkTheme());
        ADRequestList list = new ADRequestList(new ChainedAdListener() {
            @Override
            public void onAdDisplayed(Context context, View view, AdInfo adInfo) {
                if (view == null) {
                    return;
                }
                // A view can have only one parent, so the ad view is detached from any earlier one
                // before it is added here.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.removeAllViews();
                container.addView(view);
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailed(AdError error) {
                AppLogger.logPair(TAG, String.valueOf(error));
                // A failure keeps an ad that is already shown; the container is hidden only while
                // it is still empty.
                if (container.getChildCount() == 0) {
                    container.setVisibility(View.GONE);
                }
            }
        });
        list.addAll(requests);
        loader = new ChainedAdLoader();
        loader.load(activity, list, true);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Clearing the field after destroy makes a repeated onDestroy do nothing to the loader.
        if (loader != null) {
            loader.destroy(activity);
            loader = null;
        }
        if (container != null) {
            container.removeAllViews();
        }
    }
}
