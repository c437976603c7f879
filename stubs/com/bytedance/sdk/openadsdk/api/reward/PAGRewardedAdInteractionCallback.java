// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk, not served here): the newer form of a rewarded ad's show
// events (the app sets none; it only clears it).
package com.bytedance.sdk.openadsdk.api.reward;

public abstract class PAGRewardedAdInteractionCallback implements PAGRewardedAdInteractionListener {
}
