/*
 * Handles a native ad loaded for NativeAdProvider by building a banner view and handing it to the
 * provider's callback. The ad is stored on the provider first. Then, under the provider's monitor,
 * a NativeAdView is filled from the provider's layout and wrapped in the provider's root layout.
 * The callback receives either the finished view with AdInfo, after which paid events are logged
 * through AdsHelper, or a failure when no view could be made.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.log2.Logger;

import admodel.AdError;

import strings.StringDecoder;

import whatsapp.scan.whatscan.util.PrefsHelper;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class BannerAdLoadListener implements NativeAd.OnNativeAdLoadedListener {

    public final NativeAdProvider owner;
    public final Context appContext;
    public final Activity activity;

    public BannerAdLoadListener(NativeAdProvider provider, Context ctx, Activity act) {
        this.owner = provider;
        this.appContext = ctx;
        this.activity = act;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // The ad is stored before the view is built because the code below reads it back from the
        // provider.
        owner.nativeAd = ad;
        Logger.getInstance().log(StringDecoder.decode("", ""));
        NativeAdProvider provider = owner;
        int layoutId = provider.layoutId;
        NativeAd loadedAd = provider.nativeAd;
        View view;
        // The banner view is built while holding the provider's lock
        synchronized (provider) {
            Context applicationContext = activity.getApplicationContext();
            view = null;
            try {
                View adLayout = LayoutInflater.from(activity).inflate(layoutId, null);
                // When PrefsHelper.isBlocked flags the headline and body, joined with a space, no
                // view is made, and the callback then reports a failure.
                if (loadedAd != null && !PrefsHelper.isBlocked(applicationContext, loadedAd.getHeadline() + " " + loadedAd.getBody())) {
                    NativeAdView adView = new NativeAdView(applicationContext);
                    // The width matches the parent and the height wraps the content, so the row
                    // grows to fit its text.
                    adView.addView(adLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    adView.setHeadlineView(adLayout.findViewById(R.id.ad_title_textview));
                    adView.setBodyView(adLayout.findViewById(R.id.ad_describe_textview));
                    adView.setCallToActionView(adLayout.findViewById(R.id.ad_action_button));
                    // These asset views are registered before setNativeAd so the SDK knows which
                    // views hold the headline, body, call to action and icon.
                    adView.setIconView(adLayout.findViewById(R.id.ad_icon_imageview));
                    ((TextView) adView.getHeadlineView()).setText(loadedAd.getHeadline());
                    ((TextView) adView.getBodyView()).setText(loadedAd.getBody());
                    ((TextView) adView.getCallToActionView()).setText(loadedAd.getCallToAction());
                    NativeAd.Image icon = loadedAd.getIcon();
                    // An ad without an icon hides the icon view instead of leaving it blank.
                    if (icon != null) {
                        ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                    } else {
                        ((ImageView) adView.getIconView()).setVisibility(View.GONE);
                    }
                    adView.setNativeAd(loadedAd);
                    // The filled NativeAdView is placed inside the provider's root layout. The
                    // callback receives that root, not the ad view itself.
                    View rootLayout = LayoutInflater.from(activity).inflate(provider.rootLayoutId, null);
                    ((LinearLayout) rootLayout.findViewById(R.id.ad_native_banner_root_linearLayout)).addView(adView);
                    view = rootLayout;
                }
            } catch (Throwable throwable) {
                // Any failure while inflating or binding leaves view null, which becomes an
                // onAdFailed call below.
                Logger.getInstance().logException(throwable);
            }
        }

        // With no callback, the ad is kept on the provider but no one is notified and no
        // paid-event listener is set.
        if (owner.callback != null) {
            if (view != null) {
                owner.callback.onAdLoaded(activity, view, owner.buildAdInfo());
                if (owner.nativeAd != null) {
                    // The paid-event listener is registered only after a view was delivered.
                    // Revenue is logged with the provider's loadedAdUnitId, the mediation adapter
                    // class name (or an empty name when there is no response info), and the
                    // provider's adUnitId.
                    owner.nativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                        @Override
                        public void onPaidEvent(AdValue adValue) {
                            AdsHelper.logPaidEvent(appContext, adValue, owner.loadedAdUnitId,
                                (owner.nativeAd.getResponseInfo() != null ?  owner.nativeAd.getResponseInfo().getMediationAdapterClassName() : ""), StringDecoder.decode("", ""), owner.adUnitId);
                        }
                    });
                }
            } else {
                owner.callback.onAdFailed(appContext, new AdError(StringDecoder.decode("", "")));
            }
        }
    }
}
