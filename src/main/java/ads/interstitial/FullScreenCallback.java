/*
 * Relays a rewarded ad's full-screen show events to the listener of the owning RewardedAd, logging
 * each event with the owner's tag. A click carries an AdInfo built from owner.customData.
 * Dismissal and a failure to show end the same way: the volume is restored unless
 * owner.suppressAppOpen is set, the listener hears onAdDismissed, and the owner is destroyed with
 * the activity held here.
 */
package ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenContentCallback;

import app.log2.Logger;
import device.volume.VolumeLimiter;
import model.AdInfo;
import strings.StringDecoder;

/** The rewarded ad's show events, handed to its loader (the twin of app.ads2.RewardedFullScreenCallback). */
public class FullScreenCallback extends FullScreenContentCallback {
    public final Context context;
    public final RewardedAd owner;
    public final Activity activity;

    public FullScreenCallback(Context context, RewardedAd owner, Activity activity) {
        this.context = context;
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {
        Logger.getInstance().log(owner.tag + ":onAdClicked");
        owner.listener.onAdClicked(context, new AdInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""), owner.customData, null));
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Logger.getInstance().log(owner.tag + ":onAdShowedFullScreenContent");
        owner.listener.onAdShown(context);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Logger.getInstance().log(owner.tag + ":onAdDismissedFullScreenContent");
        // The volume is restored before the listener is told, so whatever the listener starts next
        // runs at the restored volume.
        if (!owner.suppressAppOpen) {
            VolumeLimiter.getInstance().restoreVolume(context);
        }
        owner.listener.onAdDismissed(context);
        owner.destroy(activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError error) {
        Logger.getInstance().log(owner.tag + ":onAdFailedToShowFullScreenContent:" + error.getCode() + " -> " + error.getMessage());
        if (!owner.suppressAppOpen) {
            VolumeLimiter.getInstance().restoreVolume(context);
        }
        // A failed show is reported as a dismissal rather than a failure, so the caller takes the
        // same path it takes after an ad that was shown.
        owner.listener.onAdDismissed(context);
        owner.destroy(activity);
    }
}
