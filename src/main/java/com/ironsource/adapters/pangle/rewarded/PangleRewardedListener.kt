/*
 * Takes both the load and the interaction callbacks from the Pangle SDK for one rewarded load and
 * passes them on to the mediation listener. A load success or failure also updates the owning
 * adapter's rewardedAd and adLoaded through a weak reference, and skips that update if the adapter
 * is no longer reachable. Show, click, reward and dismiss events only forward to listener, and a
 * reward failure is only logged.
 */
package com.ironsource.adapters.pangle.rewarded

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.logger.IronLog
import java.lang.ref.WeakReference
import unnamed.EventUtils

class PangleRewardedListener(
    val listener: RewardedVideoAdListener,
    val adapterRef: WeakReference<PangleRewardedAdapter>
): PAGRewardedAdLoadListener, PAGRewardedAdInteractionListener {
    override fun onAdLoaded(ad: PAGRewardedAd) {
        IronLog.ADAPTER_CALLBACK.j()
        adapterRef.get()?.rewardedAd = ad
        // The state is set before listener is told, so a show requested from that notification
        // finds the ad ready.
        adapterRef.get()?.adLoaded = true

        listener.l()
    }

    override fun onError(code: Int, message: String) {
        EventUtils.logFormattedFailure(
            arrayOf<Any?>(code, message),
            2,
            "Failed to load - error code = %s, message = %s",
            IronLog.ADAPTER_CALLBACK
        )
        // rewardedAd is left as it was, because a false adLoaded alone makes y refuse to show.
        adapterRef.get()?.adLoaded = false

        // 20001 is reported as no fill
        val errorType = when(code) {
            20001 -> {
                AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL
            }

            else -> AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL
        }
        // For example, code 20001 is reported as NO_FILL and any other code as INTERNAL. Both keep
        // the original code and message.
        listener.d(
            errorType,
            code,
            message
        )
    }

    override fun onAdShowed() {
        IronLog.ADAPTER_CALLBACK.j()
        listener.c()
    }

    override fun onAdClicked() {
        IronLog.ADAPTER_CALLBACK.j()
        listener.onAdClicked()
    }

    override fun onUserEarnedReward(rewardItem: PAGRewardItem) {
        IronLog.ADAPTER_CALLBACK.j()
        listener.n()
    }

    /**
     * Only logged. Listener gets no callback for this case, so it sees only the later close.
     */
    override fun onUserEarnedRewardFail(code: Int, message: String) {
        EventUtils.logFormattedFailure(
            arrayOf<Any?>(code, message),
            2,
            "Failed to reward - error code = %s, message = %s",
            IronLog.ADAPTER_CALLBACK
        )
    }

    override fun onAdDismissed() {
        IronLog.ADAPTER_CALLBACK.j()
        listener.onAdClosed()
    }
}
