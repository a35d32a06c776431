/*
 * Runs LevelPlay initialization for interstitial, banner and rewarded formats on an IO coroutine,
 * one attempt at a time, limited to 30 seconds. The outcome goes to initState: true when
 * initLevelPlay returns no error, false on an error or a timeout. Errors are also recorded in
 * Crashlytics as an IOException with the error message, and timeouts are tracked as a monitoring
 * action.
 */
package de.dralelia.brainstorm.helpers.ads

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.unity3d.mediation.LevelPlay
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.analytics.monitoring.MonitoringAction
import java.io.IOException
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

@Singleton
class IronSourceInitManager(
    private val context: Context
) {
    /**
     * Starts false and is written with postValue because every write comes from the IO coroutine,
     * not the main thread.
     */
    val initState = MutableLiveData(false)

    /**
     * SupervisorJob keeps a failed init job from cancelling the scope, so later startInit calls
     * can still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var initJob: Job? = null

    fun startInit() {
        // An initialization that is still running is left alone
        if (initJob?.isActive == true) return

        initJob?.cancel()
        initJob = scope.launch {
            try {
                // The 30000 ms limit covers the whole init; on expiry TimeoutCancellationException
                // lands in the catch below.
                withTimeout(IronSourceLoadingTimeout) {
                    val trace = Firebase.performance.newTrace("iron_source_init")
                    trace.start()
                    val error = com.aldatra.ads.AdsHelper.initLevelPlay(
                        context,
                        listOf(
                            LevelPlay.AdFormat.INTERSTITIAL,
                            LevelPlay.AdFormat.BANNER,
                            LevelPlay.AdFormat.REWARDED
                        )
                    )
                    trace.stop()
                    initState.postValue(error == null)
                    error?.run {
                        FirebaseCrashlytics.getInstance().recordException(
                            IOException(errorMessage)
                        )
                    }
                }
            } catch (e: TimeoutCancellationException) {
                AnalyticsManager.analytics?.track(MonitoringAction.IronSourceInitTimeout.serialize())
                initState.postValue(false)
            } finally {
                // Clearing the job in finally lets the next startInit call start a new
                // attempt after success, failure or timeout.
                initJob = null
            }
        }
    }

    companion object {
        private const val IronSourceLoadingTimeout = 30000L
    }

}
