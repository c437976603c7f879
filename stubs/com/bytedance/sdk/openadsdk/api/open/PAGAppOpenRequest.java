// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk, not served here): an app open ad request.
package com.bytedance.sdk.openadsdk.api.open;

public class PAGAppOpenRequest {
}
