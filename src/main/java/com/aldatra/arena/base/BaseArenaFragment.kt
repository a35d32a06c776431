/*
 * Base fragment that links an arena view model to the hosting activity. On resume it tracks the
 * view model's current screen. Once the view exists, it forwards the view model's ad requests to
 * BaseArenaActivityInterface through observers tied to viewLifecycleOwner.
 */
package com.aldatra.arena.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.aldatra.arena.analytics.MonitoringScreen
import com.aldatra.utils.extensions.observeEvent

abstract class BaseArenaFragment : Fragment {

    constructor() : super()

    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    abstract val viewModel: BaseArenaViewModel

    /**
     * Final, so every subclass tracks its screen on each resume. It is skipped only when
     * getCurrentScreen returns the NotAScreen singleton.
     */
    final override fun onResume() {
        super.onResume()
        viewModel.apply {
            if (getCurrentScreen() != MonitoringScreen.NotAScreen.instance) {
                trackMonitoring(getCurrentScreen())
            }
        }
    }

    /**
     * Subclasses that override this must call super, or no ad request reaches the activity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.apply {
            // Preload events carry Unit, so the payload is ignored.
            interstitialPreloadRequests.observeEvent(viewLifecycleOwner) {
                // The cast happens at delivery time and fails with ClassCastException if the host
                // does not implement the interface.
                val contentActivityInterface = requireActivity() as BaseArenaActivityInterface
                contentActivityInterface.preloadInterstitial()
            }

            // Each rewardedAdRequests value is forwarded to showRewardedAd.
            rewardedAdRequests.observeEvent(viewLifecycleOwner) {
                val contentActivityInterface = requireActivity() as BaseArenaActivityInterface
                contentActivityInterface.showRewardedAd(it)
            }

            // Each interstitialBannerRequests value is forwarded to showInterstitialBanner.
            interstitialBannerRequests.observeEvent(viewLifecycleOwner) {
                val contentActivityInterface = requireActivity() as BaseArenaActivityInterface
                contentActivityInterface.showInterstitialBanner(it)
            }
        }
    }

}
