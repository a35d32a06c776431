/*
 * Runs one arena battle screen. Battle progress lives in a LiveData that each competitor step
 * replaces with a new ArenaBattle, and the finish event tells the screen the competitor is done.
 * Both competitor routines and the save run in viewModelScope, so clearing the view model cancels
 * them. startCompetitor keeps its job in competitorJob, while startCompetitorMiniBattle hands its
 * job back to the caller.
 */
package com.aldatra.arena.ui.battle

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.aldatra.arena.analytics.Action
import com.aldatra.arena.analytics.MonitoringAction
import com.aldatra.arena.analytics.MonitoringScreen
import com.aldatra.arena.base.BaseArenaNavigationViewModel
import com.aldatra.arena.external.ArenaExternalManager
import com.aldatra.arena.model.domain.ArenaBattle
import com.aldatra.arena.model.domain.ArenaBattleExperienceResult
import com.aldatra.arena.model.domain.ArenaBattleResult
import com.aldatra.utils.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale
import javax.inject.Inject
import kotlin.random.Random

@HiltViewModel
class ArenaBattleViewModel @Inject constructor(
    application: Application,
    arenaExternalManager: ArenaExternalManager,
    private val battleManager: ArenaBattleManager,
    val savedStateHandle: SavedStateHandle,
) : BaseArenaNavigationViewModel(application, arenaExternalManager) {
    override fun getCurrentScreen(): MonitoringScreen = MonitoringScreen.ArenaBattleScreen.instance

    /**
     * Starts from a default ArenaBattle; competitor steps never mutate it in place.
     */
    private val mutableBattle = MutableLiveData(ArenaBattle())
    val battle: MutableLiveData<ArenaBattle> get() = mutableBattle

    /**
     * Both competitor routines post a fresh Event here when they end.
     */
    private val mutableFinishEvent = MutableLiveData<Event<Unit>>()
    val finishEvent: LiveData<Event<Unit>> get() = mutableFinishEvent

    init {
        // Asks the host to preload the interstitial as soon as the view model is created.
        interstitialPreloadRequests.value = Event(Unit)
    }

    var competitorDelay: Long = 0
    /**
     * Set only by startCompetitor; each call overwrites the previous reference.
     */
    var competitorJob: Job? = null

    /**
     * Locale.ROOT keeps the lowercased state name the same on every device locale, for example
     * under Turkish casing rules.
     */
    fun trackBattleComplete(result: ArenaBattleResult, level: Int) =
        trackMonitoring(
            MonitoringAction.ArenaBattleComplete(
                action = Action.ARENA_LEVEL_PASSED,
                params = mapOf(
                    "level" to level.toString(),
                    "state" to result.name.lowercase(Locale.ROOT)
                )
            )
        )

    // Navigates to the game over screen whether saving succeeded or not
    fun saveResults(result: ArenaBattleExperienceResult) {
        viewModelScope.launch {
            // Navigation waits until this suspend call returns.
            battleManager.saveBattleResult(result, arenaExternalManager)
            navigateTo(
                directions = ArenaBattleFragmentDirections.actionArenaBattleFragmentToArenaGameOverFragment(
                    result
                )
            )
        }
    }

    /**
     * Changes no scores and only fires the finish event after the delay; the caller cancels it
     * through the returned Job.
     */
    fun startCompetitorMiniBattle(delayDuration: Long): Job {
        return viewModelScope.launch {
            delay(delayDuration)
            mutableFinishEvent.value = Event(Unit)
        }
    }

    // Simulates ten competitor answers; a wrong answer waits an extra errorDelay
    fun startCompetitor(delayDuration: Long, percent: Int, errorDelay: Long = 0L) {
        competitorJob = viewModelScope.launch {
            delay(delayDuration)
            for (i in 0..9) {
                // nextFloat is in [0, 1), so percent 70 wins with a chance of 0.7. Percent 0 never
                // wins and 100 always wins.
                val win = (Random.nextFloat() < percent / 100f)
                // If the value is null, run is skipped and the value stays null. The first three
                // fields are copied and exactly one of wins or losses grows by one.
                mutableBattle.value = mutableBattle.value?.run {
                    ArenaBattle(
                        component1(),
                        component2(),
                        component3(),
                        if (win) competitorWins + 1 else competitorWins,
                        if (win) competitorLosses else competitorLosses + 1,
                    )
                }
                // There is no pause after the tenth answer. With delayDuration 1000, errorDelay
                // 500 and three misses among the first nine answers, finish fires after
                // 10×1000+3×500 = 11500 ms.
                if (i < 9) delay(if (win) delayDuration else delayDuration + errorDelay)
                else mutableFinishEvent.value = Event(Unit)
            }
        }
    }

    companion object
}
