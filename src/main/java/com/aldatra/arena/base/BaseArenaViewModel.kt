/*
 * Base arena view model that holds ad request streams for BaseArenaFragment to forward, and sends
 * analytics through the external manager.
 */
package com.aldatra.arena.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.aldatra.analytics.Monitoring
import com.aldatra.arena.analytics.MonitoringScreen
import com.aldatra.arena.external.ArenaExternalManager
import com.aldatra.utils.Event

abstract class BaseArenaViewModel(
    application: Application,
    val arenaExternalManager: ArenaExternalManager
) : AndroidViewModel(application), ArenaScreenAnalytics {

    /**
     * Rewarded and banner requests carry a placement string, which the fragment passes unchanged
     * to the activity.
     */
    val rewardedAdRequests = MutableLiveData<Event<String>>()
    val interstitialBannerRequests = MutableLiveData<Event<String>>()
    val interstitialPreloadRequests = MutableLiveData<Event<Unit>>()

    fun trackMonitoring(monitoring: Monitoring) {
        // When analytics is null, the record is serialized but not sent.
        arenaExternalManager.analytics?.track(monitoring.serialize())
    }

    /**
     * This default makes BaseArenaFragment skip screen tracking unless a subclass returns a real
     * screen.
     */
    override fun getCurrentScreen(): MonitoringScreen = MonitoringScreen.NotAScreen.instance

}
