/*
 * Runs the rewarded ad flow for one slot: d checks the slot ID, the value of C() and the flag from
 * PangleAdapter.e(), then builds a PangleRewardedListener that holds a weak reference back to this
 * adapter and posts a RewardedLoadRunnable to the main thread. When that listener gets a loaded
 * ad, it stores the ad and sets adLoaded. y checks both before it posts a RewardedShowRunnable. m
 * hands the slot ID and bidding callback to PangleAdapter.c. a clears the ad, the listener and the
 * flag, so a show after it fails until a new load succeeds.
 */
package com.ironsource.adapters.pangle.rewarded

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest
import com.ironsource.adapters.pangle.PangleAdapter
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdListener
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.bidding.BiddingDataCallback
import com.ironsource.mediationsdk.logger.IronLog
import com.ironsource.mediationsdk.model.NetworkSettings
import com.unity3d.mediation.adapters.levelplay.LevelPlayBaseRewardedVideo
import java.lang.ref.WeakReference
import unnamed.EventUtils
import unnamed.RewardedLoadRunnable
import unnamed.RewardedShowRunnable

class PangleRewardedAdapter(
    networkSettings: NetworkSettings
) : LevelPlayBaseRewardedVideo<PangleAdapter>(networkSettings) {
    /**
     * Both the load and the show runnables go through this handler, so that work runs on the main
     * thread whichever thread calls d or y.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    
    /**
     * Written by PangleRewardedListener.onAdLoaded through its weak reference and cleared only by
     * a.
     */
    var rewardedAd: PAGRewardedAd? = null
    var rewardedListener: PangleRewardedListener? = null
    /**
     * Becomes true only in onAdLoaded. It goes back to false at the start of d, on a load error
     * and in a. y needs this flag and a non-null rewardedAd together.
     */
    var adLoaded = false

    override fun d(data: AdData, context: Context, listener: AdapterAdListener) {
        // The cast throws ClassCastException for any other listener type, and every later callback
        // in this method relies on it.
        listener as RewardedVideoAdListener

        val slotId = data.c("slotID")
        EventUtils.logFormatted(arrayOf<Any?>(slotId), 1, "slotId = %s", IronLog.ADAPTER_API)
        // Null and empty slot IDs both fail with 1002 before any field changes, so a previously
        // loaded ad stays showable.
        if (slotId.isNullOrEmpty()) {
            val errorMessage = "Missing param - slotID"
            IronLog.INTERNAL.d(errorMessage)
            listener.d(
                AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL,
                1002,
                errorMessage
            )
            return
        }

        val adapter = C()
        // Each failed check reports and returns before state is touched, so the checks can be
        // reordered only if that holds.
        if (adapter == null) {
            IronLog.INTERNAL.d("network adapter is null")
            listener.d(
                AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL,
                1000,
                "network adapter is null"
            )
            return
        }

        val isChildUser = PangleAdapter.e()
        // When PangleAdapter.e() returns true, the load fails with 20002 and no request is built.
        if (isChildUser) {
            val errorMessage = "Child user - " + "Pangle_COPPA indicates the user is a child. Pangle SDK V71 or higher does not support child users."
            IronLog.INTERNAL.d(errorMessage)
            listener.d(
                AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL,
                20002,
                errorMessage
            )
            return
        }

        // Reset before the new request so that y cannot show the previous ad while this load is
        // pending. rewardedAd itself is kept until it is overwritten.
        adLoaded = false
        // Each load gets a fresh listener. Through the weak reference its callbacks skip the field
        // updates once this adapter is gone, but they still notify listener.
        rewardedListener = PangleRewardedListener(
            listener = listener,
            adapterRef = WeakReference(this)
        )
        // The request carries data.a as its ad string.
        val rewardedRequest = PAGRewardedRequest().apply {
            setAdString(data.a)
        }

        // The request is issued on the main thread
        mainHandler.post(RewardedLoadRunnable(
            23.toByte(),
            rewardedRequest,
            this,
            slotId
        ))
    }

    /**
     * Unlike d, this path does not require a slot ID. A null data or a missing key passes a null
     * slotId on to PangleAdapter.c, and the log prints an empty string for it.
     */
    override fun m(data: AdData?, context: Context, callback: BiddingDataCallback) {
        val slotId = data?.c("slotID")
        IronLog.ADAPTER_API.k("slotId = ${slotId.orEmpty()}")

        val adapter = C()
        if (adapter == null) {
            IronLog.INTERNAL.d("network adapter is null")
            callback.b("network adapter is null")
            return
        }

        PangleAdapter.c(
            context,
            slotId,
            callback
        )
    }

    /**
     * The checks run in a fixed order: a null C() gives 1000, a true PangleAdapter.e() gives
     * 20002, and no loaded ad gives 1001. Each is reported through listener.a and returns before
     * anything is posted.
     */
    override fun y(data: AdData, context: Activity, listener: AdapterAdListener) {
        listener as RewardedVideoAdListener
        IronLog.ADAPTER_API.j()
        val adapter = C()
        if (adapter == null) {
            IronLog.INTERNAL.d("network adapter is null")
            listener.a(
                1000,
                "network adapter is null"
            )
            return
        }

        val isChildUser = PangleAdapter.e()
        if (isChildUser) {
            val errorMessage = "Child user - " + "Pangle_COPPA indicates the user is a child. Pangle SDK V71 or higher does not support child users."
            IronLog.INTERNAL.d(errorMessage)
            listener.a(
                20002,
                errorMessage
            )
            return
        }

        // For example, after a load succeeds and a is then called, rewardedAd is null and this
        // reports 1001.
        if (rewardedAd == null || !adLoaded) {
            listener.a(
                1001,
                "No ad to show"
            )
            return
        }

        // The ad is shown on the main thread
        mainHandler.post(RewardedShowRunnable(
            this,
            context,
            20.toByte()
        ))
    }

    /**
     * Nothing is posted here. After this call, y fails with 1001 until d runs again and its load
     * succeeds.
     */
    override fun a(data: AdData) {
        IronLog.ADAPTER_API.j()
        
        rewardedAd = null
        rewardedListener = null
        adLoaded = false
    }
}
