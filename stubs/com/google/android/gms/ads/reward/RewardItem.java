// Stand-in for Google Mobile Ads (play-services-ads) RewardItem, an ad service no registry serves
// here. This stand-in never grants one.
package com.google.android.gms.ads.reward;

/**
 * Lacks the library's getType and getAmount.
 */
public interface RewardItem {
}
