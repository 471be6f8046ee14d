/*
 * Callbacks for one rewarded ad placement: loading, showing, earning, dismissal and the two ways
 * it ends without an ad.
 */
package app.ads

import com.google.android.gms.ads.rewarded.RewardItem

/**
 * Hears the rewarded ad of RewardedVideoManager; type is the tag given to show.
 */
interface RewardedVideoListener {
    /**
     * isReady tells whether an ad can now be shown.
     */
    fun onAdLoaded(isReady: Boolean)

    fun onAdShowed(type: String)

    fun onUserEarnedReward(type: String, rewardItem: RewardItem)

    /** The ad was closed; rewardEarned is true when the reward was earned. */
    fun onAdDismissed(rewardEarned: Boolean)

    /** Show was asked while no ad was ready. */
    fun onAdFailedToShow()

    /** Loading gave up after its retries, so the placement is done without an ad. */
    fun onAdCompleted(type: String)
}
