/*
 * Ad adapter that shows a native banner chosen from a JSON list kept in preferences. loadAd reads
 * optional layout overrides from the ad bundle's extras, picks a random entry whose app is not
 * installed and whose per-package limits allow it, and then builds the view. The callback hears
 * loaded, failed or clicked. The icon is decoded on its own thread and posted to the UI thread.
 * The decode and releaseResources both hold the inherited lock while they touch iconBitmap.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import mediation.AdAdapter;
import mediation.AdAdapterEvents;

import config.AdBundle;

import admodel.AdError;
import model.AdInfo;
import admodel.AdRequest;

import app.log2.Logger;

import whatsapp.scan.whatscan.util.PrefsHelper;

import strings.StringDecoder;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class NativeBannerAd extends AdAdapter {
    /**
     * These are the keys looked up in the bundle extras for the two layout overrides, and both are
     * produced by StringDecoder when the class loads.
     */
    public static final String layoutResKey;
    public static final String rootLayoutResKey;
    /**
     * createAdView sets this; the decode thread's UI runnable and releaseResources read it.
     */
    public ImageView iconView;
    /**
     * The decode thread writes this while holding lock, and releaseResources recycles it.
     */
    public Bitmap iconBitmap;
    /**
     * Holds the package of the last picked entry and is read by getAdUrl and createAdInfo, so it
     * stays null until a load picks one.
     */
    public String packageName;
    public AdBundle adBundle;
    /**
     * Kept for the click handler, which ignores clicks while this is null.
     */
    public AdAdapterEvents.AdCallback adCallback;
    /**
     * These defaults stay in use when the bundle has no extras or an extras key is absent.
     */
    public int layoutResId = R.layout.ad_native_banner;
    public int rootLayoutResId = R.layout.ad_native_banner_root;

    static {
        StringDecoder.decode("", "");
        layoutResKey = StringDecoder.decode("", "");
        rootLayoutResKey = StringDecoder.decode("", "");
    }

    @Override
    public synchronized void releaseResources(Activity activity) {
        // This lock is the one the decode thread holds, so the bitmap is not recycled while that
        // thread is assigning it.
        synchronized (lock) {
            try {
                if (iconView != null) {
                    // Detaching the bitmap before recycling keeps the view from drawing a recycled
                    // bitmap.
                    iconView.setImageBitmap(null);
                }
                if (iconBitmap != null && !iconBitmap.isRecycled()) {
                    iconBitmap.recycle();
                }
            } catch (Throwable e) {
                // Any failure is logged and swallowed, so releasing never throws to the caller.
                Logger.getInstance().logException(e);
            }
        }
    }
    @Override
    public String getAdUrl() {
        // Uses the package from the last load, so before any load it passes null to nameSuffix.
        return StringDecoder.decode("", "") + nameSuffix(packageName);
    }
    @Override
    public void loadAd(Activity activity, AdRequest adRequest, AdAdapterEvents.AdCallback listener) {
        Logger.getInstance().log(StringDecoder.decode("", ""));
        // Without an activity or ad config the failure is reported; without a callback it throws.
        if (activity == null || adRequest.adConfig == null
                || listener == null) {
            if (listener == null) {
                throw new IllegalArgumentException(
                        StringDecoder.decode("", ""));
            }
            // The failure is reported with the activity as given, which may be null on this path.
            listener.onAdFailed(activity, new AdError(StringDecoder.decode("", "")));
            return;
        }
        // Everything after validation is guarded, so any Throwable ends in onAdFailed carrying the
        // throwable's string form.
        try {
            adBundle = adRequest.adConfig;
            adCallback = listener;
            if (adBundle.extras != null) {
                // The extras are cast to Bundle, and each lookup falls back to its default layout
                // when the key is absent.
                layoutResId = ((Bundle) adBundle.extras).getInt(layoutResKey,
                        R.layout.ad_native_banner);
                rootLayoutResId = ((Bundle) adBundle.extras).getInt(rootLayoutResKey,
                        R.layout.ad_native_banner_root);
            }
            // A null result means that no entry qualified or that the stored JSON could not be
            // parsed.
            NativeAdInfo nativeAdInfo = pickInstallableAd(activity,
                    PrefsHelper.getNativeAdsJson(activity));
            if (nativeAdInfo != null) {
                packageName = nativeAdInfo.packageName;
                // createAdView returns null when a failure happens before the root layout is
                // inflated, and that case is reported as a failure carrying the package name.
                View adInfoView = createAdView(activity, nativeAdInfo);
                if (adInfoView != null) {
                    listener.onAdLoaded(activity, adInfoView, createAdInfo());
                } else {
                    listener.onAdFailed(activity, new AdError(nativeAdInfo.packageName));
                }
                // This line runs after either callback, so it also logs when the view could not be
                // built.
                Logger.getInstance().log(StringDecoder.decode("", "") + nativeAdInfo.packageName);
            } else {
                Logger.getInstance().log(StringDecoder.decode("", ""));
                listener.onAdFailed(activity, new AdError(StringDecoder.decode("", "")));
            }
        } catch (Throwable e) {
            Logger.getInstance().logException(e);
            listener.onAdFailed(activity, new AdError(String.valueOf(e)));
        }
    }
    // Picks a random entry whose app is not installed and whose limits are not reached.
    public final NativeAdInfo pickInstallableAd(Context context, String config) {
        List<NativeAdInfo> infoList = new ArrayList<NativeAdInfo>();
        try {
            // The catch sits outside the loop, so a parse error at some index stops the scan but
            // keeps the entries already collected.
            JSONArray jsonArray = new JSONArray(config);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject infoJson = jsonArray.getJSONObject(i);
                // A missing key gives an empty string, which then goes through the same installed
                // and limit checks as any other package.
                String packageName = infoJson.optString(StringDecoder.decode("", ""), "");
                if (!PackageChecks.isPackageInstalled(context, packageName)
                        && !PrefsHelper.isSuppressed(context, packageName, 1)
                        && PrefsHelper.getCount(context, packageName, 1) <= 9) {
                NativeAdInfo nativeAdInfo = new NativeAdInfo();
                    nativeAdInfo.packageName = packageName;
                    nativeAdInfo.actionUrl = infoJson.optString(StringDecoder.decode("", ""), "");
                    nativeAdInfo.title = infoJson.optString(StringDecoder.decode("", ""), "");
                    nativeAdInfo.description = infoJson.optString(StringDecoder.decode("", ""), "");
                    nativeAdInfo.iconPath = infoJson.optString(StringDecoder.decode("", ""), "");
                    nativeAdInfo.actionText = infoJson.optString(StringDecoder.decode("", ""), "");
                    nativeAdInfo.detail = infoJson.optString(StringDecoder.decode("", ""), "");
                    infoList.add(nativeAdInfo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (infoList.size() > 0) {
            // Example: with three eligible entries, nextInt(3) returns 0, 1 or 2 with equal
            // chance.
            return infoList.get(new Random().nextInt(infoList.size()));
        } else {
            return null;
        }
    }

    public AdInfo createAdInfo() {
        // packageName is read when this is called, not when the view was built.
        return new AdInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""), packageName, null);
    }

    /**
     * Synchronized on this, like releaseResources. A failure before the root layout is inflated
     * returns null, while a later failure returns the root as built so far.
     */
    public final synchronized View createAdView(final Activity activity,
                                           final NativeAdInfo nativeAdInfo) {
        View rootAdContentView = null;
        try {
            View adContentView = LayoutInflater.from(activity)
                    .inflate(layoutResId, null);
            TextView titleTextView = (TextView) adContentView
                    .findViewById(R.id.ad_title_textview);
            TextView describeTextView = (TextView) adContentView
                    .findViewById(R.id.ad_describe_textview);
            Button actionButton = (Button) adContentView
                    .findViewById(R.id.ad_action_button);
            // Stored in the field so the decode thread and releaseResources reach the current icon
            // view.
            iconView = (ImageView) adContentView
                    .findViewById(R.id.ad_icon_imageview);
            titleTextView.setText(nativeAdInfo.title);
            describeTextView.setText(nativeAdInfo.description);
            actionButton.setText(nativeAdInfo.actionText);
            // A non-clickable button does not consume taps, so they reach the content view's click
            // listener.
            actionButton.setClickable(false);
            // The icon is decoded off the UI thread and set once it is ready.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap iconNew;
                    try {
                        synchronized (lock) {
                            // A missing or unreadable file decodes to null, and the thread then
                            // returns, leaving the icon empty.
                            iconBitmap = BitmapFactory.decodeFile(nativeAdInfo.iconPath);
                            iconNew = iconBitmap;
                            if (iconNew == null)
                                return;
                            if (iconNew.isRecycled())
                                return;
                            // Only the posting happens under lock. The UI runnable runs later
                            // without it, which is why it checks the view and bitmap again, since
                            // they may have been cleared or recycled by then.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (iconView == null)
                                        return;
                                    if (iconBitmap == null) {
                                        return;
                                    }
                                    if (iconBitmap.isRecycled()) {
                                        return;
                                    }
                                    try {
                                        iconView.setImageBitmap(iconBitmap);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (Error e) {
                        e.printStackTrace();
                    }
                }
            });
            thread.start();
            // The content view is placed inside a separately inflated root layout, and callers
            // receive that root.
            rootAdContentView = LayoutInflater.from(activity)
                    .inflate(rootLayoutResId, null);
            LinearLayout linearLayout = (LinearLayout) rootAdContentView
                    .findViewById(R.id.ad_native_banner_root_linearLayout);
            linearLayout.addView(adContentView);
            adContentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks do nothing until a load has stored a callback.
                    if (adCallback == null) {
                        return;
                    }
                    try {
                            // The first attempt is limited to one decoded package. startActivity
                            // throws when nothing there can handle the intent, which sends control
                            // to the catch below.
                            Intent intent = new Intent(StringDecoder.decode("", ""),
                                    Uri.parse(nativeAdInfo.actionUrl));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setPackage(StringDecoder.decode("", ""));
                            activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Fall back to any app that can handle the link.
                        try {
                            Intent intent = new Intent(StringDecoder.decode("", ""),
                                    Uri.parse(nativeAdInfo.actionUrl));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                    }
                    // The click is reported and recorded whether or not either launch succeeded.
                    adCallback.onAdClicked(activity, createAdInfo());
                    PrefsHelper.recordClick(activity, nativeAdInfo.packageName,
                            1);
                }
            });
            // The show is recorded as soon as the view is built, before it is displayed.
            PrefsHelper.recordShow(activity, nativeAdInfo.packageName,
                    1);
        } catch (Throwable e) {
            Logger.getInstance().logException(e);
        }
        return rootAdContentView;
    }

}
