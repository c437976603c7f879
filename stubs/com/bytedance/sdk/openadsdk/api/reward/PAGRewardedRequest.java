// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk, not served here): a rewarded ad request.
package com.bytedance.sdk.openadsdk.api.reward;

public class PAGRewardedRequest {
}
