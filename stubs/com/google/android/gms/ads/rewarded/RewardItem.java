// Stand-in for the Google Mobile Ads API's com.google.android.gms.ads.rewarded.RewardItem (not served):
// the reward a rewarded ad grants, its type and amount.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    String getType();

    int getAmount();
}
