/*
 * Mixes several unrelated roles in one class that declares no instance fields. Static arrays list
 * Android attribute ids. A static free list recycles 8192-byte BufferSegment objects: obtain pops
 * one under the class lock, and recycle pushes a detached one back unless that would take the pool
 * past 65536 bytes. openAdOverlay either launches directly through AdLauncher or starts
 * com.google.android.gms.ads.AdActivity with the parcel in an intent. The ad-controller methods
 * forward to AdShowHelper to load ads, to show the default ad, or to show an ad and then run a
 * Runnable, while addItemsFromJson turns a JSON array of prefixed ids into AdRequest entries.
 */
package app.io;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.zzdfd;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;

import ads.AdShowHelper;
import ads.callback.Logger;
import ads.interstitial.AdsConfig;
import adclient.AdClickListener;
import config.AdBundle;
import ads.AdController;
import admodel.AdRequest;
import adservices.AdServices;
import adsource.AdSource;
import adutil.IntentUtils;
import app.analytics.FlagDefaults;
import app.analytics.FlagHolder;
import app.analytics.FlagSupplier;
import app.config2.DelegatingFlagSource;
import app.gdpr.GdprHelper;
import buffer.ByteBufferHelper;
import bytes.ByteArrayResource;
import strings.StringDecoder;
import engine.ResourceHolder;
import gif.AnimatedDrawable;
import lifecycle.LifecycleCallback;
import lifecycle.LifecycleSource;
import network.ConnectivityChecker;
import options.TranscodeOptions;
import overlay.AdLauncher;
import overlay.LauncherIntentInfo;
import rewarded.RewardedOptions;
import share.ShareHelper;
import kotlin.text.StringsKt;
import transcode.Transcoder;
import whatsapp.scan.whatscan.util.WhatScanPolicyUtils;

/**
 * No instance fields are declared, so every instance behaves the same, including primaryInstance
 * and secondaryInstance; only their identity differs.
 */
public class AdOverlayHandler implements LifecycleSource, Transcoder, Logger, FlagSupplier, AdController, VideoAllCallBack {
    /**
     * The order of ids in these arrays matters: a TypedArray obtained with one of them is indexed
     * by position in the array, so reordering or inserting an id shifts every index used to read
     * it.
     */
    public static final int[] fontProviderAttrs;
    public static final int[] fontAttrs;
    public static final int[] gradientAttrs;
    public static final int[] gradientItemAttrs;
    public static final int[] recyclerViewAttrs;
    public static final int[] colorAttrs;
    /**
     * Head of the free list of pooled segments, chained through next; recycle and obtain read and
     * change it only while holding the AdOverlayHandler.class lock.
     */
    public static BufferSegment poolHead;
    /**
     * Bytes held by the pool, counted as 8192 per segment and kept at most 65536, so no more than
     * eight segments are pooled at once.
     */
    public static long poolByteCount;

    public static final AdOverlayHandler primaryInstance;
    public static final AdOverlayHandler secondaryInstance;

    static {
        colorAttrs = new int[]{android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar, tv.danmaku.ijk.media.exo2.R.attr.alpha, tv.danmaku.ijk.media.exo2.R.attr.lStar};
        fontProviderAttrs = new int[]{tv.danmaku.ijk.media.exo2.R.attr.fontProviderAuthority, tv.danmaku.ijk.media.exo2.R.attr.fontProviderCerts, tv.danmaku.ijk.media.exo2.R.attr.fontProviderFetchStrategy, tv.danmaku.ijk.media.exo2.R.attr.fontProviderFetchTimeout, tv.danmaku.ijk.media.exo2.R.attr.fontProviderPackage, tv.danmaku.ijk.media.exo2.R.attr.fontProviderQuery, tv.danmaku.ijk.media.exo2.R.attr.fontProviderSystemFontFamily};
        fontAttrs = new int[]{android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, tv.danmaku.ijk.media.exo2.R.attr.font, tv.danmaku.ijk.media.exo2.R.attr.fontStyle, tv.danmaku.ijk.media.exo2.R.attr.fontVariationSettings, tv.danmaku.ijk.media.exo2.R.attr.fontWeight, tv.danmaku.ijk.media.exo2.R.attr.ttcIndex};
        gradientAttrs = new int[]{android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type, android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode, android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.endX, android.R.attr.endY};
        gradientItemAttrs = new int[]{android.R.attr.color, android.R.attr.offset};
        // Static initialisation runs these assignments top to bottom; the two instances carry no
        // state, so their place among the array assignments does not matter.
        primaryInstance = new AdOverlayHandler();
        recyclerViewAttrs = new int[]{android.R.attr.orientation, android.R.attr.clipToPadding, android.R.attr.descendantFocusability, tv.danmaku.ijk.media.exo2.R.attr.fastScrollEnabled, tv.danmaku.ijk.media.exo2.R.attr.fastScrollHorizontalThumbDrawable, tv.danmaku.ijk.media.exo2.R.attr.fastScrollHorizontalTrackDrawable, tv.danmaku.ijk.media.exo2.R.attr.fastScrollVerticalThumbDrawable, tv.danmaku.ijk.media.exo2.R.attr.fastScrollVerticalTrackDrawable, tv.danmaku.ijk.media.exo2.R.attr.layoutManager, tv.danmaku.ijk.media.exo2.R.attr.reverseLayout, tv.danmaku.ijk.media.exo2.R.attr.spanCount, tv.danmaku.ijk.media.exo2.R.attr.stackFromEnd};
        secondaryInstance = new AdOverlayHandler();
    }

    /**
     * Only the bit with value 8 of i is examined: when it is set, rewardedOptions is replaced by
     * null before forwarding, so i = 9 (binary 1001) discards the options while i = 7 keeps them.
     * The delegatingFlagSource argument is not forwarded and null goes in its place, so the
     * interstitial branch of addItemsFromJson never adds the delegate extra on this path.
     */
    public static void addItemsFromJsonWithDefault(AdOverlayHandler handler, Context context, ArrayList<AdRequest> adRequests, String jsonIds, RewardedOptions rewardedOptions, DelegatingFlagSource delegatingFlagSource, int i) {
        if ((i & 8) != 0) {
            rewardedOptions = null;
        }
        handler.addItemsFromJson(context, adRequests, jsonIds, rewardedOptions, null);
    }

    // Returns a segment to the pool unless it is shared or the pool is full.
    public static void recycle(BufferSegment segment) {
        // Precondition: the segment must already be unlinked from any chain; a segment with either
        // neighbour still set is rejected with IllegalArgumentException before the lock is taken.
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException();
        }
        // A segment flagged shared is not pooled and is simply dropped.
        if (!segment.shared) {
            synchronized (AdOverlayHandler.class) {
                long j = poolByteCount;
                // Cap check: with 57344 bytes pooled, 57344 + 8192 = 65536 is not over the limit
                // and the segment is accepted; with 65536 already pooled it is dropped.
                if (j + 8192 > 65536) {
                    return;
                }
                poolByteCount = j + 8192;
                // Pushes onto the head and resets pos and limit to 0, so obtain later hands out an
                // empty segment.
                segment.next = poolHead;
                segment.limit = 0;
                segment.pos = 0;
                poolHead = segment;
            }
        }
    }

    // Takes a segment from the pool, or creates one if the pool is empty.
    public static BufferSegment obtain() {
        // Pops the head under the same lock as recycle; clearing next leaves the returned segment
        // detached, which recycle requires when the segment comes back.
        synchronized (AdOverlayHandler.class) {
            BufferSegment segment = poolHead;
            if (segment != null) {
                poolHead = segment.next;
                segment.next = null;
                poolByteCount -= 8192;
                return segment;
            }
        }
        // Empty pool: a new segment is allocated outside the lock and poolByteCount is left
        // unchanged, since only pooled segments are counted.
        return new BufferSegment();
    }

    /**
     * Takes the direct path only when field k equals 4 and c is null: it notifies the optional
     * click and event listeners, then launches through AdLauncher without starting AdActivity. Any
     * other parcel goes through an explicit intent, with z passed on as the
     * shouldCallOnOverlayOpened extra.
     */
    public static final void openAdOverlay(Context context, AdOverlayInfoParcel adOverlayInfoParcel, boolean z) {
        if (adOverlayInfoParcel.k == 4 && adOverlayInfoParcel.c == null) {
            // Both listeners are optional; each is called only when non-null, the click listener
            // first.
            AdClickListener clickListener = adOverlayInfoParcel.b;
            if (clickListener != null) {
                clickListener.onAdClicked();
            }
            zzdfd adEventListener = adOverlayInfoParcel.u;
            if (adEventListener != null) {
                adEventListener.zzbK();
            }
            // The activity from d may be null; in that case, or when launcherInfo does not set
            // useActivityContext, the caller's context is kept.
            Activity activity = adOverlayInfoParcel.d.zzi();
            LauncherIntentInfo launcherInfo = adOverlayInfoParcel.a_4;
            if (launcherInfo != null && launcherInfo.useActivityContext && activity != null) {
                context = activity;
            }
            AdLauncher adOverlayLauncher = AdServices.instance.launcher;
            // launcherInfo may be null here; the extras argument is then null as well, so no null
            // launcherInfo is dereferenced.
            AdLauncher.launch(context, launcherInfo, adOverlayInfoParcel.i, launcherInfo != null ? launcherInfo.launcherExtras : null);
            return;
        }
        Intent intent = new Intent();
        // The class name is resolved in the caller's package, so AdActivity must be declared in
        // this app's manifest for the intent to resolve.
        intent.setClassName(context, "com.google.android.gms.ads.AdActivity");
        intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", adOverlayInfoParcel.m.zzd);
        intent.putExtra("shouldCallOnOverlayOpened", z);
        Bundle bundle = new Bundle(1);
        // The parcel is nested in a one-entry Bundle, and that Bundle is stored under the same
        // key; both key strings must match, character for character, what the receiving activity
        // reads.
        bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", adOverlayInfoParcel);
        intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application; an Activity context keeps the new screen in the
        // caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        IntentUtils intentUtils = AdServices.instance.intentUtils;
        IntentUtils.startIntent(context, intent);
    }

    /**
     * Reads FlagDefaults.holder on every call, so once the holder's value is replaced, the new
     * value is returned; nothing is cached here.
     */
    @Override
    public Object zza() {
        FlagHolder holder = FlagDefaults.holder;
        return holder.get();
    }

    /**
     * The four logging methods ignore their message and arguments, so nothing reaches any log
     * through this Logger.
     */
    @Override
    public void logVerbose(String message, Object... args) { }

    @Override
    public void logDebug(String message, Object... args) { }

    @Override
    public void logInfo(String message, Object... args) { }

    @Override
    public void logWarning(String message, Object... args) { }

    /**
     * Loading entry point: like loadAds, prepareAds, fetchAds, requestAds, refreshAds and
     * reloadAds, it ends in AdShowHelper.buildAndLoadAds; the decoded string and the tag local are
     * discarded.
     */
    @Override
    public void preloadAds(Activity activity) {
        StringDecoder.decode("", "");
        String tag = WhatScanPolicyUtils.tag;
        AdShowHelper.buildAndLoadAds(activity);
    }

    /**
     * When skipAd is true, no ad is requested and runnable runs at once on the calling thread, or
     * is skipped if null. When skipAd is false, runnable goes to AdShowHelper.showAdThen, which
     * decides when it runs.
     */
    @Override
    public void showAdUnlessSkipped(Activity activity, boolean skipAd, Runnable runnable) {
        StringDecoder.decode("", "");
        String tag = WhatScanPolicyUtils.tag;
        if (!skipAd) {
            AdShowHelper.showAdThen(activity, StringDecoder.decode("", ""), runnable);
        } else if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Unlike showAdThen, this passes a decoded placement string rather than
     * AdShowHelper.defaultPlacement.
     */
    @Override
    public void showPlacementAdThen(Activity activity, Runnable runnable) {
        StringDecoder.decode("", "");
        String tag = WhatScanPolicyUtils.tag;
        AdShowHelper.showAdThen(activity, StringDecoder.decode("", ""), runnable);
    }

    /**
     * showAdAndContinue and showAdBeforeAction make the same call with defaultPlacement, so the
     * three are interchangeable.
     */
    @Override
    public void showAdThen(Activity activity, Runnable runnable) {
        StringDecoder.decode("", "");
        String tag = WhatScanPolicyUtils.tag;
        AdShowHelper.showAdThen(activity, AdShowHelper.defaultPlacement, runnable);
    }

    @Override
    public void loadAds(Activity activity) {
        StringDecoder.decode("", "");
        String tag = WhatScanPolicyUtils.tag;
        AdShowHelper.buildAndLoadAds(activity);
    }

    /**
     * Display entry point shared with displayAd, presentAd, showPendingAd, showLoadedAd,
     * showNextAd and showQueuedAd, all of which only call AdShowHelper.showDefaultAd.
     */
    @Override
    public void showAd(Activity activity) {
        StringDecoder.decode("", "");
        String tag = WhatScanPolicyUtils.tag;
        AdShowHelper.showDefaultAd(activity);
    }

    @Override
    public void showAdAndContinue(Activity activity, Runnable runnable) {
        StringDecoder.decode("", "");
        String tag = WhatScanPolicyUtils.tag;
        AdShowHelper.showAdThen(activity, AdShowHelper.defaultPlacement, runnable);
    }

    @Override
    public void prepareAds(Activity activity) {
        StringDecoder.decode("", "");
        String tag = WhatScanPolicyUtils.tag;
        AdShowHelper.buildAndLoadAds(activity);
    }

    @Override
    public void displayAd(Activity activity) {
        StringDecoder.decode("", "");
        String tag = WhatScanPolicyUtils.tag;
        AdShowHelper.showDefaultAd(activity);
    }

    // Uses the drawable's backing array directly when it covers the whole buffer, otherwise copies the data.
    @Override
    public ResourceHolder transcode(ResourceHolder resource, TranscodeOptions options) {
        // The data comes from the decoder of the drawable's frame loader and is viewed through
        // asReadOnlyBuffer, so the reads below cannot change the source buffer's position or
        // contents.
        ByteBuffer buffer = ((AnimatedDrawable) resource.get()).state.frameLoader.decoder.getData().asReadOnlyBuffer();
        AtomicReference bufferRef = ByteBufferHelper.bufferRef;
        ByteBufferHelper.SafeArray safeArray;
        // SafeArray records the backing array, arrayOffset and limit, and is built only for a
        // buffer that is writable and array-backed; otherwise it stays null.
        if (!buffer.isReadOnly() && buffer.hasArray()) {
            byte[] array = buffer.array();
            int arrayOffset = buffer.arrayOffset();
            int limit = buffer.limit();
            safeArray = new ByteBufferHelper.SafeArray(array, arrayOffset, limit);
        } else {
            safeArray = null;
        }
        byte[] bytes;
        // Sharing requires the view to start at array index 0 and end at the array's end. Offset 0
        // with limit 1000 on a 1000-byte array shares the array, while limit 900 or offset 16
        // forces a copy.
        if (safeArray != null && safeArray.offset == 0 && safeArray.limit == safeArray.data.length) {
            bytes = buffer.array();
        } else {
            ByteBuffer copyBuffer = buffer.asReadOnlyBuffer();
            // Copy path: the array is sized to limit. The cast to Buffer calls position(0) through
            // the Buffer method, avoiding the ByteBuffer override that newer JDKs add and older
            // runtimes lack. get then copies bytes 0 to limit - 1, whatever the source position
            // was.
            bytes = new byte[copyBuffer.limit()];
            ((Buffer) copyBuffer).position(0);
            copyBuffer.get(bytes);
        }
        return new ByteArrayResource(bytes);
    }

    @Override
    public void presentAd(Activity activity) {
        StringDecoder.decode("", "");
        String tag = WhatScanPolicyUtils.tag;
        AdShowHelper.showDefaultAd(activity);
    }

    @Override
    public void showPendingAd(Activity activity) {
        StringDecoder.decode("", "");
        String tag = WhatScanPolicyUtils.tag;
        AdShowHelper.showDefaultAd(activity);
    }

    @Override
    public void showAdBeforeAction(Activity activity, Runnable runnable) {
        StringDecoder.decode("", "");
        String tag = WhatScanPolicyUtils.tag;
        AdShowHelper.showAdThen(activity, AdShowHelper.defaultPlacement, runnable);
    }

    @Override
    public void showLoadedAd(Activity activity) {
        StringDecoder.decode("", "");
        String tag = WhatScanPolicyUtils.tag;
        AdShowHelper.showDefaultAd(activity);
    }

    /**
     * An ad is requested only when isDarkTheme() on the ConnectivityChecker instance is true,
     * suppressed is false and ShareHelper.showCount is below 2, so counts 0 and 1 pass and 2 does
     * not. No Runnable is passed, and if any condition fails nothing happens.
     */
    @Override
    public void showAdIfEligible(Activity activity, boolean suppressed) {
        StringDecoder.decode("", "");
        String tag = WhatScanPolicyUtils.tag;
        if (ConnectivityChecker.getInstance(activity).isDarkTheme()
            && !suppressed
            && ShareHelper.showCount < 2) {
            AdShowHelper.showAdThen(activity, StringDecoder.decode("", ""), null);
        }
    }

    @Override
    public void fetchAds(Activity activity) {
        StringDecoder.decode("", "");
        String tag = WhatScanPolicyUtils.tag;
        AdShowHelper.buildAndLoadAds(activity);
    }

    @Override
    public void showNextAd(Activity activity) {
        StringDecoder.decode("", "");
        String tag = WhatScanPolicyUtils.tag;
        AdShowHelper.showDefaultAd(activity);
    }

    @Override
    public void requestAds(Activity activity) {
        StringDecoder.decode("", "");
        String tag = WhatScanPolicyUtils.tag;
        AdShowHelper.buildAndLoadAds(activity);
    }

    @Override
    public void showQueuedAd(Activity activity) {
        StringDecoder.decode("", "");
        String tag = WhatScanPolicyUtils.tag;
        AdShowHelper.showDefaultAd(activity);
    }

    // A listener added here is started immediately.
    @Override
    public void addCallback(LifecycleCallback callback) {
        // The callback is not stored, so it gets no later events, and removeCallback below is
        // empty as well.
        callback.onStart();
    }

    @Override
    public void refreshAds(Activity activity) {
        StringDecoder.decode("", "");
        String tag = WhatScanPolicyUtils.tag;
        AdShowHelper.buildAndLoadAds(activity);
    }

    @Override
    public void removeCallback(LifecycleCallback callback) {
    }

    @Override
    public void reloadAds(Activity activity) {
        StringDecoder.decode("", "");
        String tag = WhatScanPolicyUtils.tag;
        AdShowHelper.buildAndLoadAds(activity);
    }

    /**
     * Parses str as a JSON array and appends to list one AdRequest per element whose prefix
     * matches. The six case-sensitive startsWith checks are tried in order and the first match
     * wins. The prefix is then removed with replace, which strips every occurrence, not only the
     * leading one. An element that matches no prefix adds nothing, and in the guarded branches
     * neither does one that leaves an empty id.
     */
    public void addItemsFromJson(Context context, ArrayList<AdRequest> list, String str, RewardedOptions rewardedOptions, DelegatingFlagSource delegating) {
        try {
            JSONArray jSONArray = new JSONArray(str);
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                String tag = jSONArray.getString(i);
                GdprHelper.checkNotNullWithMessage(tag, StringDecoder.decode("", ""));
                if (StringsKt.startsWith(tag, StringDecoder.decode("", ""), false)) {
                    String tagId = StringsKt.replace(tag, StringDecoder.decode("", ""), "", false);
                    GdprHelper.checkParameterNotNull(list, StringDecoder.decode("", ""));
                    if (!TextUtils.isEmpty(tagId)) {
                        // The stripped id goes into the AdBundle, while the AdRequest keeps the
                        // full prefixed tag.
                        AdBundle bundle = new AdBundle(tagId, 4);
                        if (rewardedOptions != null && !GdprHelper.areEqual("", "")) {
                            ((Bundle) bundle.extras).putString(StringDecoder.decode("", ""), "");
                        }
                        list.add(new AdRequest(AdsConfig.bannerAdapterName, tag, bundle));
                    }
                } else if (StringsKt.startsWith(tag, StringDecoder.decode("", ""), false)) {
                    String tagId2 = StringsKt.replace(tag, StringDecoder.decode("", ""), "", false);
                    GdprHelper.checkParameterNotNull(list, StringDecoder.decode("", ""));
                    if (!TextUtils.isEmpty(tagId2)) {
                        AdBundle bundle2 = new AdBundle(tagId2, 4);
                        if (rewardedOptions != null && !GdprHelper.areEqual("", "")) {
                            ((Bundle) bundle2.extras).putString(StringDecoder.decode("", ""), "");
                        }
                        // Only this interstitial branch reads delegating; when it is present, its
                        // delegate value is stored as a string extra.
                        if (delegating != null) {
                            ((Bundle) bundle2.extras).putString(StringDecoder.decode("", ""), (String) delegating.delegate);
                        }
                        list.add(new AdRequest(AdsConfig.interstitialAdapterName, tag, bundle2));
                    }
                } else if (StringsKt.startsWith(tag, StringDecoder.decode("", ""), false)) {
                    String tagId3 = StringsKt.replace(tag, StringDecoder.decode("", ""), "", false);
                    GdprHelper.checkParameterNotNull(list, StringDecoder.decode("", ""));
                    if (!TextUtils.isEmpty(tagId3)) {
                        AdBundle bundle3 = new AdBundle(tagId3, 4);
                        if (rewardedOptions != null && !GdprHelper.areEqual("", "")) {
                            ((Bundle) bundle3.extras).putString(StringDecoder.decode("", ""), "");
                        }
                        list.add(new AdRequest(AdsConfig.appOpenAdapterName, tag, bundle3));
                    }
                } else if (StringsKt.startsWith(tag, StringDecoder.decode("", ""), false)) {
                    String tagId4 = StringsKt.replace(tag, StringDecoder.decode("", ""), "", false);
                    // This branch alone also checks that context is non-null before building the
                    // request.
                    GdprHelper.checkParameterNotNull(context, StringDecoder.decode("", ""));
                    StringDecoder.decode("", "");
                    GdprHelper.checkParameterNotNull(list, StringDecoder.decode("", ""));
                    if (!TextUtils.isEmpty(tagId4)) {
                        AdBundle bundle4 = new AdBundle(tagId4, 4);
                        if (rewardedOptions != null && !GdprHelper.areEqual("", "")) {
                            ((Bundle) bundle4.extras).putString(StringDecoder.decode("", ""), "");
                        }
                        list.add(new AdRequest(AdsConfig.rewardedInterstitialAdapterName, tag, bundle4));
                    }
                } else if (StringsKt.startsWith(tag, StringDecoder.decode("", ""), false)) {
                    // Hands the stripped id to a new AdSource built from context, and lets
                    // AdSource.add append to list with the full tag and rewardedOptions; this
                    // branch has no TextUtils.isEmpty guard of its own.
                    AdSource.add(list, new AdSource(context, StringsKt.replace(tag, StringDecoder.decode("", ""), "", false)), tag, rewardedOptions);
                } else if (StringsKt.startsWith(tag, StringDecoder.decode("", ""), false)) {
                    String tagId5 = StringsKt.replace(tag, StringDecoder.decode("", ""), "", false);
                    GdprHelper.checkParameterNotNull(list, StringDecoder.decode("", ""));
                    if (!TextUtils.isEmpty(tagId5)) {
                        AdBundle bundle5 = new AdBundle(tagId5, 4);
                        // With rewardedOptions present, the amount is stored only when non-zero,
                        // and an integer 1 is always added; for amount 0 the bundle gets the 1 but
                        // no amount entry. Without options, no extras are added here.
                        if (rewardedOptions != null) {
                            if (rewardedOptions.amount != 0) {
                                ((Bundle) bundle5.extras).putInt(StringDecoder.decode("", ""), rewardedOptions.amount);
                            }
                            if (!GdprHelper.areEqual("", "")) {
                                ((Bundle) bundle5.extras).putString(StringDecoder.decode("", ""), "");
                            }
                            ((Bundle) bundle5.extras).putInt(StringDecoder.decode("", ""), 1);
                        }
                        list.add(new AdRequest(AdsConfig.rewardedAdapterName, tag, bundle5));
                    }
                }
            }
        } catch (JSONException e) {
            // Parsing errors are only printed; the method returns normally and keeps the entries
            // added before the failing element.
            e.printStackTrace();
        }
    }
}
