/*
 * Receives the result of a rewarded ad load for its owning RewardedAd. On success it stores the ad
 * in the owner, attaches the full-screen callback and reports the load with an AdInfo carrying the
 * owner's customData; on failure it reports an AdError built from the error's code and message.
 */
package ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import admodel.AdError;
import app.log2.Logger;
import model.AdInfo;
import strings.StringDecoder;

/** The result of RewardedAd's load (the twin of app.ads2.RewardedLoadCallback). */
public class AdLoadCallback extends RewardedAdLoadCallback {
    public final RewardedAd owner;
    public final FullScreenCallback fullScreenCallback;
    public final Context context;

    public AdLoadCallback(RewardedAd owner, FullScreenCallback fullScreenCallback, Context context) {
        this.owner = owner;
        this.fullScreenCallback = fullScreenCallback;
        this.context = context;
    }

    @Override
    public void onAdLoaded(com.google.android.gms.ads.rewarded.RewardedAd ad) {
        // The ad is stored and given its full-screen callback before the listener hears of the
        // load, so a show started from onAdLoaded finds both in place.
        owner.ad = ad;
        ad.setFullScreenContentCallback(fullScreenCallback);
        Logger.getInstance().log(owner.tag + ":onAdLoaded");
        owner.listener.onAdLoaded(context, null, new AdInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""), owner.customData, null));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // With a tag T, code 3 and message m, this builds "T:onAdFailedToLoad errorCode:3 -> m",
        // which goes both to the log and to the listener.
        String message = owner.tag + ":onAdFailedToLoad errorCode:" + error.getCode() + " -> " + error.getMessage();
        Logger.getInstance().log(message);
        owner.listener.onAdFailed(context, new AdError(message));
    }
}
