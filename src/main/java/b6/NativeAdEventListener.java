/*
 * Receives a loaded native ad for its NativeBannerAdWrapper, stores it on the owner, and builds a
 * banner view unless PrefsHelper blocks the ad's headline and body text. The ad's layout is
 * inflated into a NativeAdView, and its headline, body, action and icon views are registered and
 * filled. The result is then placed into the owner's root layout. Building runs under the owner's
 * monitor, and any failure is logged and leaves no view. The owner's callback then gets either the
 * view with the owner's result or an AdError naming the owner's tag.
 */
package b6;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import admodel.AdError;
import ads.interstitial.NativeBannerAdWrapper;
import app.log2.Logger;
import whatsapp.scan.whatscan.util.PrefsHelper;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * NativeBannerAdWrapper's loaded native ad: builds the banner (title, text, button, icon in the wrapper's
 * layout, inside its root layout) and hands it to the loader (the twin of app.ads2.BannerAdLoadListener).
 */
public class NativeAdEventListener implements NativeAd.OnNativeAdLoadedListener {
    public final NativeBannerAdWrapper owner;
    public final Context appContext;
    public final Activity activity;

    public NativeAdEventListener(NativeBannerAdWrapper owner, Context appContext, Activity activity) {
        this.owner = owner;
        this.appContext = appContext;
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // The ad is stored on the owner before the block check, so a blocked or failed ad also
        // stays set there.
        owner.setNativeAd(ad);
        Logger.getInstance().log(owner.tag + ":onNativeAdLoaded");
        // Stays null when the ad is blocked or building throws, which selects the failure callback
        // below.
        View view = null;
        synchronized (owner) {
            try {
                // Headline and body are joined with one space, e.g. "Fast VPN" and "Try it" are
                // checked as "Fast VPN Try it".
                if (!PrefsHelper.isBlocked(appContext, ad.getHeadline() + " " + ad.getBody())) {
                    View adLayout = LayoutInflater.from(activity).inflate(owner.getLayoutRes(), null);
                    NativeAdView adView = new NativeAdView(appContext);
                    adView.addView(adLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    // The views are registered before any text is set, because the fills below
                    // read them back through the getters; an id missing from the layout makes
                    // those casts throw and ends in the failure path.
                    adView.setHeadlineView(adLayout.findViewById(R.id.ad_title_textview));
                    adView.setBodyView(adLayout.findViewById(R.id.ad_describe_textview));
                    adView.setCallToActionView(adLayout.findViewById(R.id.ad_action_button));
                    adView.setIconView(adLayout.findViewById(R.id.ad_icon_imageview));
                    ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
                    ((TextView) adView.getBodyView()).setText(ad.getBody());
                    ((TextView) adView.getCallToActionView()).setText(ad.getCallToAction());
                    NativeAd.Image icon = ad.getIcon();
                    if (icon != null) {
                        ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                    } else {
                        // Without an icon the icon view is hidden so it takes no space in the
                        // layout.
                        adView.getIconView().setVisibility(View.GONE);
                    }
                    // Called after all asset views are registered so the ad view knows every asset
                    // view.
                    adView.setNativeAd(ad);
                    View root = LayoutInflater.from(activity).inflate(owner.getRootLayoutRes(), null);
                    ((LinearLayout) root.findViewById(R.id.ad_native_banner_root_linearLayout)).addView(adView);
                    view = root;
                }
            } catch (Throwable t) {
                Logger.getInstance().logException(t);
            }
        }
        // The callbacks run outside the synchronized block, after the owner's monitor is released.
        if (view != null) {
            owner.callback.onAdLoaded(activity, view, owner.buildResult());
        } else {
            owner.callback.onAdFailed(appContext, new AdError(owner.tag + ":getAdView return null"));
        }
    }
}
