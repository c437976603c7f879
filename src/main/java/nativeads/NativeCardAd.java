/*
 * Serves a native card ad from a JSON list stored in preferences. load reads that list, and
 * pickRandomAd keeps entries whose package is not installed and not suppressed and that have a
 * cover path, then picks one at random. createView inflates the card and fills its title,
 * description and button text. Icon and cover images are decoded from file paths on background
 * threads and posted to the UI thread. A tap opens the ad's URL, reports onAdClicked and records
 * the click. release clears the image views and recycles the bitmaps under the same lock that the
 * decoding threads hold.
 */
package nativeads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import mediation.AdAdapterEvents;
import adapter.InterstitialAdapter;
import admodel.AdError;
import model.AdInfo;
import admodel.AdRequest;
import app.log2.Logger;
import whatsapp.scan.whatscan.util.PrefsHelper;
import strings.StringDecoder;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class NativeCardAd extends InterstitialAdapter {

    // Bundle key under which the request may pass a custom layout id
    public static final String TAG;
    /**
     * Default card layout; load may replace it with a layout id taken from the request extras.
     */
    public int layoutId = R.layout.ad_native_card;
    public String adId;
    /**
     * Set by load; the click handler in createView does nothing while this is null.
     */
    public AdAdapterEvents.AdCallback listener;
    public ImageView iconView;
    public ImageView coverView;
    public Bitmap iconBitmap;
    public Bitmap coverBitmap;

    /**
     * The entry chosen by load; createView returns null while it is null.
     */
    public NativeAdInfo adData;

    static {
        StringDecoder.decode("", "");
        TAG = StringDecoder.decode("", "");
    }

    @Override
    public synchronized void release(Activity activity) {
        // Holding lock, the object the decoding threads also hold, keeps recycling from
        // overlapping a decode and assignment; the UI-thread isRecycled checks then skip a bitmap
        // recycled here.
        synchronized (lock) {
            try {
                if (iconView != null) {
                    // The view is cleared before its bitmap is recycled, so it never goes on
                    // drawing a recycled bitmap.
                    iconView.setImageBitmap(null);
                }
                if (iconBitmap != null && !iconBitmap.isRecycled()) {
                    iconBitmap.recycle();
                }

                if (coverView != null) {
                    coverView.setImageBitmap(null);
                }
                if (coverBitmap != null && !coverBitmap.isRecycled()) {
                    coverBitmap.recycle();
                }
            } catch (Throwable throwable) {
                Logger.getInstance().logException(throwable);
            }
        }
    }

    @Override
    public String getAdDescription() {
        return StringDecoder.decode("", "") + formatAdId(adId);
    }

    @Override
    public void load(Activity activity, AdRequest adRequest, AdAdapterEvents.AdCallback loadListener) {
        Logger.getInstance().log(StringDecoder.decode("", ""));
        // With a listener, bad input is reported as a load failure; with no listener there is
        // nobody to tell, so it throws instead.
        if (activity == null || adRequest.adBundle == null || loadListener == null) {
            if (loadListener != null) {
                loadListener.onAdLoadFailed(activity, new AdError(StringDecoder.decode("", "")));
            } else {
                throw new IllegalArgumentException(StringDecoder.decode("", ""));
            }

            return;
        }
        try {
            this.listener = loadListener;
            Bundle adExtras = (Bundle) adRequest.adBundle.extras;
            if (adExtras != null) {
                // A missing key in the extras falls back to the default card layout.
                layoutId = adExtras.getInt(TAG, R.layout.ad_native_card);
            }

            this.adData = pickRandomAd(activity, PrefsHelper.getNativeAdsJson(activity));

            if (this.adData != null) {
                this.adId = this.adData.packageName;
                // preview is false here, so both the icon and the cover image are loaded for a
                // real ad.
                View adView = createView(activity, layoutId, false);
                if (adView != null) {
                    loadListener.onAdLoaded(activity, adView, createAdInfo());
                } else {
                    // A view that failed to build is reported with the package name as the error
                    // text.
                    loadListener.onAdLoadFailed(activity, new AdError(this.adData.packageName));
                }

                Logger.getInstance().log(StringDecoder.decode("", "") + this.adData.packageName);
            } else {
                Logger.getInstance().log(StringDecoder.decode("", ""));
                loadListener.onAdLoadFailed(activity, new AdError(StringDecoder.decode("", "")));
            }
        } catch (Throwable e) {
            Logger.getInstance().logException(e);
            // Any throwable during loading ends as a load failure carrying its string form.
            loadListener.onAdLoadFailed(activity, new AdError(String.valueOf(e)));
        }
    }

    @Override
    public synchronized View createView(Activity activity, int layoutId, boolean preview) {
        if (adData == null) {
            return null;
        }
        View view = null;
        // The application context is used both to inflate and to start the click activity, which
        // is why the intents below carry FLAG_ACTIVITY_NEW_TASK.
        final Context context = activity.getApplicationContext();
        try {
            view = LayoutInflater.from(context).inflate(layoutId, null);

            TextView titleView = view.findViewById(R.id.ad_title_textview);
            TextView describeView = view.findViewById(R.id.ad_describe_textview);
            Button actionBtn = view.findViewById(R.id.ad_action_button);
            iconView = view.findViewById(R.id.ad_icon_imageview);

            // In preview the cover view is not looked up, and the cover thread below is not
            // started.
            if (!preview) {
                coverView = view.findViewById(R.id.ad_cover_imageview);
            } else {
                coverView = null;
            }

            titleView.setText(adData.title);
            describeView.setText(adData.description);
            actionBtn.setText(adData.actionText);
            // A non-clickable button does not consume the tap, so it reaches the click listener
            // set on the card's root view.
            actionBtn.setClickable(false);

            // Decoding runs off the UI thread and inside lock, so release waits until the bitmap
            // has been assigned.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        synchronized (lock) {
                            iconBitmap = BitmapFactory.decodeFile(adData.iconPath);
                            if (iconBitmap != null && !iconBitmap.isRecycled()) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Checked again on the UI thread because release may have
                                        // recycled the bitmap or the view may have gone between
                                        // posting and running.
                                        if (iconView != null && iconBitmap != null && !iconBitmap.isRecycled()) {
                                            try {
                                                iconView.setImageBitmap(iconBitmap);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }).start();

            if (!preview) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            synchronized (lock) {
                                coverBitmap = BitmapFactory.decodeFile(adData.coverPath);
                                if (coverBitmap != null && !coverBitmap.isRecycled()) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (coverView != null && coverBitmap != null && !coverBitmap.isRecycled()) {
                                                try {
                                                    coverView.setImageBitmap(coverBitmap);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        try {
                            // The first attempt pins the intent to one package; if starting it
                            // throws, for example with no matching activity, the retry drops the
                            // package so any handler can open the URL.
                            Intent browserIntent = new Intent(StringDecoder.decode("", ""), Uri.parse(adData.url));
                            browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            browserIntent.setPackage(StringDecoder.decode("", ""));
                            context.startActivity(browserIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                Intent browserIntent = new Intent(StringDecoder.decode("", ""), Uri.parse(adData.url));
                                browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(browserIntent);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }

                        // Reported whether or not either launch succeeded.
                        listener.onAdClicked(context, createAdInfo());
                        // Uses the same third argument, 3, that pickRandomAd passes to
                        // isSuppressed, so the recorded click feeds that check.
                        PrefsHelper.recordClick(context, adData.packageName, 3);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().logException(e);
        }

        return view;
    }

    /**
     * Invalid JSON is only printed; entries parsed before the exception stay in the list and can
     * still be chosen, and with none the method returns null.
     */
    public NativeAdInfo pickRandomAd(Context context, String json) {
        ArrayList<NativeAdInfo> availableAds = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject adObj = jsonArray.getJSONObject(i);
                String pkgName = adObj.optString(StringDecoder.decode("", ""), "");
                if (!PackageChecks.isPackageInstalled(context, pkgName) && !PrefsHelper.isSuppressed(context, pkgName, 3)) {
                    NativeAdInfo adInfo = new NativeAdInfo();
                    adInfo.packageName = pkgName;
                    adInfo.url = adObj.optString(StringDecoder.decode("", ""), "");
                    adInfo.title = adObj.optString(StringDecoder.decode("", ""), "");
                    adInfo.description = adObj.optString(StringDecoder.decode("", ""), "");
                    adInfo.iconPath = adObj.optString(StringDecoder.decode("", ""), "");
                    adInfo.actionText = adObj.optString(StringDecoder.decode("", ""), "");
                    adInfo.coverPath = adObj.optString(StringDecoder.decode("", ""), "");
                    // Entries without a cover path are skipped, even though a preview card would
                    // not show the cover.
                    if (!adInfo.coverPath.equals("")) {
                        availableAds.add(adInfo);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (availableAds.size() > 0) {
            // A uniform pick: with 3 eligible entries, nextInt(3) yields index 0, 1 or 2.
            return availableAds.get(new Random().nextInt(availableAds.size()));
        }

        return null;
    }

    public AdInfo createAdInfo() {
        // adId is null until load has chosen an entry.
        return new AdInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""), adId, null);
    }
}
