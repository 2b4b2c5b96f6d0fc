// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.rewarded.RewardItem.
package com.google.android.gms.ads.rewarded

interface RewardItem {
    val amount: Int
    val type: String
}
