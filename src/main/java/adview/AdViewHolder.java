package adview;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.ads.ADRequestList;

import java.util.ArrayList;

import admodel.AdError;
import admodel.AdRequest;
import ads.loader.ChainedAdLoader;
import ads.loader.InterstitialLoader;
import listener.ChainedAdListener;
import listener.InterstitialAdListener;
import model.AdInfo;
import share.ShareHelper;
import whatsapp.scan.whatscan.util.WhatScanPolicyUtils;

/**
 * A kept ad view (banner or native card) and its loader: load drops the kept one and, unless ads are off,
 * loads the waterfall again; adView is the view that arrived.
 */
public abstract class AdViewHolder {
    public View adView;
    private ChainedAdLoader bannerLoader;
    private InterstitialLoader cardLoader;

    /** The waterfall to load. */
    protected abstract ArrayList<AdRequest> requests(Activity activity);

    /** Whether the ad is a banner (else a native card). */
    protected abstract boolean banner();

    public void load(Activity activity) {
        release(activity);
        if (activity == null || ShareHelper.isAdFree(activity) || WhatScanPolicyUtils.isPolicyAccepted(activity)) {
            return;
        }
        if (banner()) {
            ADRequestList list = new ADRequestList(new ChainedAdListener() {
                @Override
                public void onAdDisplayed(Context context, View view, AdInfo adInfo) {
                    adView = view;
                }

                @Override
                public void onAdFailed(AdError error) {
                    bannerLoader = null;
                }
            });
            list.addAll(requests(activity));
            bannerLoader = new ChainedAdLoader();
            bannerLoader.load(activity, list, true);
        } else {
            ADRequestList list = new ADRequestList(new InterstitialAdListener() {
                @Override
                public void onAdDisplayed(Context context, View view, AdInfo adInfo) {
                    adView = view;
                }

                @Override
                public void onAdFailed(AdError error) {
                    cardLoader = null;
                }
            });
            list.addAll(requests(activity));
            cardLoader = new InterstitialLoader();
            cardLoader.load(activity, list, true);
        }
    }

    /** Drops the kept view and stops its loader. */
    public void release(Activity activity) {
        adView = null;
        if (bannerLoader != null) {
            bannerLoader.destroy(activity);
            bannerLoader = null;
        }
        if (cardLoader != null) {
            if (cardLoader.currentAdapter != null) {
                cardLoader.currentAdapter.destroy(activity);
            }
            cardLoader.listener = null;
            cardLoader.activity = null;
            cardLoader = null;
        }
    }
}
