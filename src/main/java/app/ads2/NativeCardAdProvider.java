/*
 * Serves native ads from the ads SDK through the InterstitialAdapter contract as card-style views.
 * loadAd checks the request, copies options from the request bundle into fields, and hands off to
 * AdsHelper.initialize. AdLoadCallback and AdLoadRunnable then start the SDK load, and
 * CardAdLoadListener stores the ad in nativeAd and calls createView. createView and destroy are
 * synchronized on this instance, so building a view never overlaps releasing the ad. The listeners
 * read loadCallback and requestParams after loadAd has returned.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.MediaContent;

import app.log2.Logger;

import config.AdBundle;

import admodel.AdError;
import model.AdInfo;
import admodel.AdRequest;

import strings.StringDecoder;

import mediation.AdAdapterEvents;
import adapter.InterstitialAdapter;

import whatsapp.scan.whatscan.util.PrefsHelper;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class NativeCardAdProvider extends InterstitialAdapter {

    // Request parameter keys
    public static final String KEY_ADS_FLAGS;
    public static final String KEY_LAYOUT_RES;
    public static final String KEY_PRELOAD;
    public static final String KEY_PLACEMENT_TAG;
    public static final String KEY_REQUIRE_VIDEO;
    public static final String KEY_VIDEO_BANNED;
    public static final String KEY_BANNER_WIDTH;

    static {
        StringDecoder.decode("", "");
        KEY_ADS_FLAGS = StringDecoder.decode("", "");
        KEY_LAYOUT_RES = StringDecoder.decode("", "");
        KEY_PRELOAD = StringDecoder.decode("", "");
        KEY_PLACEMENT_TAG = StringDecoder.decode("", "");
        KEY_REQUIRE_VIDEO = StringDecoder.decode("", "");
        KEY_VIDEO_BANNED = StringDecoder.decode("", "");
        KEY_BANNER_WIDTH = StringDecoder.decode("", "");
    }

    public String adUnitId;
    public String placementTag;
    public NativeAd nativeAd;
    /**
     * This is the default width-to-height ratio of the media area. createView replaces it with the
     * first image's ratio only when that ratio lies between 1.25 and 2, and the new value is kept
     * for later views.
     */
    public float aspectRatio = 1.7758986F;
    /**
     * Set only in loadAd, either to the bundle value or to 90% of the screen width in pixels. It
     * stays 0 when the bundle is absent, which gives a media height of 0.
     */
    public float bannerWidth;
    /**
     * This is the AdChoices placement passed to NativeAdOptions; it is 1 unless the request bundle
     * overrides it.
     */
    public int adOptionsFlags = 1;
    public int layoutResId = R.layout.ad_native_card;
    public boolean preloadEnabled;
    public boolean requireVideo;
    public boolean videoBanned = false;
    public AdAdapterEvents.AdCallback loadCallback;
    public AdBundle requestParams;

    @Override
    public String getName() {
        return StringDecoder.decode("", "") + formatAdId(adUnitId);
    }

    @Override
    public void loadAd(Activity activity, AdRequest intent, AdAdapterEvents.AdCallback intent1) {
        Logger.getInstance().log(StringDecoder.decode("", ""));

        // A null callback throws IllegalArgumentException. When the callback is present but the
        // activity or bundle is null, the failure is reported through onAdFailed and loading
        // stops.
        if (activity == null || intent.adBundle == null || intent1 == null) {
            if (intent1 == null) {
                throw new IllegalArgumentException(StringDecoder.decode("", ""));
            } else {
                intent1.onAdFailed(activity, new AdError(StringDecoder.decode("", "")));
                return;
            }
        }

        // These are saved before initialization because the listeners read them from this instance
        // once the load completes.
        loadCallback = intent1;
        requestParams = intent.adBundle;

        Bundle parameters = (Bundle) requestParams.params;
        if (parameters != null) {
            // Each option falls back to a default when its key is missing: flags 1, layout
            // ad_native_card, an empty placement tag, the current video ban, 90% of the display
            // width, and no video requirement. For example, a 1080-pixel-wide screen gives a
            // default width of 972.
            preloadEnabled = parameters.getBoolean(KEY_PRELOAD);
            {
                adOptionsFlags = ((Bundle) requestParams.params).getInt(KEY_ADS_FLAGS, 1);
                layoutResId = ((Bundle) requestParams.params).getInt(KEY_LAYOUT_RES, R.layout.ad_native_card);
                placementTag = ((Bundle) requestParams.params).getString(KEY_PLACEMENT_TAG, "");
                videoBanned = ((Bundle) requestParams.params).getBoolean(KEY_VIDEO_BANNED, videoBanned);
                bannerWidth = ((Bundle) requestParams.params).getFloat(KEY_BANNER_WIDTH,
                        activity.getResources().getDisplayMetrics().widthPixels * 0.90f);
                requireVideo = ((Bundle) requestParams.params).getBoolean(KEY_REQUIRE_VIDEO);
            }
        }

        // Only preload requests apply the request configuration before initialization.
        if (preloadEnabled) {
            AdsHelper.applyRequestConfiguration();
        }
        // The callback passed here is the same one saved in loadCallback, and AdLoadCallback
        // receives the initialization result.
        AdsHelper.initialize(activity, requireVideo, new AdLoadCallback(this, activity, intent1));
    }


    @Override
    public synchronized View createView(Activity activity, int layoutResId, boolean voiceMute) {
        Context context = activity.getApplicationContext();
        Logger.getInstance().log(StringDecoder.decode("", ""));
        try {
            if (nativeAd != null) {
                // Nothing is built, and null is returned, when the headline and body, joined with
                // a space, are blocked.
                if (PrefsHelper.isBlocked(context, nativeAd.getHeadline() + " " + nativeAd.getBody())) {
                    return null;
                }
                if (!voiceMute) {
                    final NativeAd.Image iconImage = nativeAd.getImages() == null || nativeAd.getImages().isEmpty() ? null : nativeAd.getImages().get(0);
                    if (iconImage != null) {
                        try {
                            final Drawable logoDrawable = iconImage.getDrawable();
                            if (logoDrawable != null) {
                                // For example, a 1200 by 627 image gives about 1.914, which is
                                // within 1.25 to 2 and replaces aspectRatio. A 500 by 500 image
                                // gives 1.0, so the previous ratio is kept.
                                float new_aspectRatio = logoDrawable.getIntrinsicWidth() / (float) logoDrawable.getIntrinsicHeight();
                                if (new_aspectRatio >= 1.25f && new_aspectRatio <= 2f) {
                                    aspectRatio = new_aspectRatio;
                                }
                                Logger.getInstance().log(StringDecoder.decode("", "") + String.valueOf(logoDrawable.getIntrinsicWidth()) + StringDecoder.decode("", "") + String.valueOf(logoDrawable.getIntrinsicHeight()) +
                                        StringDecoder.decode("", "") + String.valueOf(logoDrawable.getIntrinsicWidth() / (float) logoDrawable.getIntrinsicHeight()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        boolean videoAd = nativeAd.getMediaContent().hasVideoContent();
                        if (videoAd) {
                            StringBuilder message = new StringBuilder().append(StringDecoder.decode("", ""));
                            MediaContent mediaContent = nativeAd.getMediaContent();
                            float mediaAspectRatio = mediaContent.getAspectRatio();
                            Logger.getInstance().log(message.append(mediaAspectRatio).toString());
                        }

                        // Video ads are refused when the request banned video or the stored
                        // ban_native_video preference equals 1. Image ads pass either way.
                        if (videoAd && (videoBanned || PrefsHelper.getInt(context, "ban_native_video", 0) == 1)) {
                            return null;
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }

                // The layout is inflated without a parent, then placed into a NativeAdView built
                // on the application context.
                View adLayout = LayoutInflater.from(activity).inflate(layoutResId, null);

                NativeAdView adView = new NativeAdView(context.getApplicationContext());
                adView.addView(adLayout);
                adView.setHeadlineView(adLayout.findViewById(R.id.ad_title_textview));
                adView.setBodyView(adLayout.findViewById(R.id.ad_describe_textview));
                adView.setCallToActionView(adLayout.findViewById(R.id.ad_action_button));
                adView.setIconView(adLayout.findViewById(R.id.ad_icon_imageview));
                if (!voiceMute) {
                    ((ImageView) adLayout.findViewById(R.id.ad_cover_imageview)).setVisibility(View.GONE);
                    // The static cover image is hidden and the media container is shown, so the
                    // SDK's MediaView takes its place.
                    LinearLayout layoutMedia = adLayout.findViewById(R.id.ad_cover_mediaview);
                    layoutMedia.setVisibility(View.VISIBLE);
                    final MediaView mediaView = new MediaView(context);
                    mediaView.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
                    // The height is the width divided by the ratio: 972 pixels at the default
                    // 1.7758986 gives 547 after truncation.
                    mediaView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            (int)(bannerWidth / aspectRatio)));
                    layoutMedia.addView(mediaView);

                    // Images that the MediaView adds later get adjustViewBounds, so they keep
                    // their proportions inside the fixed-height box.
                    mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                        @Override
                        public void onChildViewAdded(View parent, View child) {
                            if (child instanceof ImageView) {
                                ((ImageView) child).setAdjustViewBounds(true);
                            }
                        }

                        @Override
                        public void onChildViewRemoved(View parent, View child) {

                        }
                    });

                    // The media view is registered with the ad view before its content is set.
                    adView.setMediaView(mediaView);
                    mediaView.setMediaContent(nativeAd.getMediaContent());
                }

                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

                final NativeAd.Image iconDrawable = nativeAd.getIcon();
                if (iconDrawable != null) {
                    ((ImageView) adView.getIconView()).setImageDrawable(iconDrawable.getDrawable());
                } else {
                    ((ImageView) adView.getIconView()).setVisibility(View.GONE);
                }

                // The ad is attached last, after every asset view is registered with the
                // NativeAdView.
                adView.setNativeAd(nativeAd);
                return adView;
            }
        } catch (Throwable throwable) {
            // Any failure while building is logged, and the method returns null, as it also does
            // when nativeAd is null.
            Logger.getInstance().logException(throwable);
        }

        return null;
    }

    @Override
    public synchronized void destroy(Activity activity) {
        try {
            if (nativeAd != null) {
                nativeAd.destroy();
                // Clearing the field makes a later createView find no ad and return null rather
                // than bind a destroyed one.
                nativeAd = null;
            }
        } catch (Throwable throwable) {
            Logger.getInstance().logException(throwable);
        }
    }

    public AdInfo buildAdInfo() {
        // The AdInfo pairs the current adUnitId with two decoded labels, and its last argument is
        // always null.
        return new AdInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""), adUnitId, null);
    }
}
