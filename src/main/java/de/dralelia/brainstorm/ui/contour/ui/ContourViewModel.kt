/*
 * Runs the contour game: each stage is one contour to trace without leaving it. A failed trace
 * plays the lose animation and restarts the stage; after three failures in a row the lose screen
 * is shown. A traced contour passes the stage, and after the last stage the finish screen follows.
 */
package de.dralelia.brainstorm.ui.contour.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.aldatra.utils.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.viewmodel.BaseViewModel
import de.dralelia.brainstorm.ui.contour.data.ContourDataSourceRepository
import de.dralelia.brainstorm.ui.contour.data.ContourStages
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class ContourViewModel @Inject constructor(application: Application) : BaseViewModel(application) {

    private val repository = ContourDataSourceRepository(application)

    private var stage = repository.stage
    private var failedAttempts = 0

    val stageLevel = MutableLiveData<String>()
    val contourSvgData = MutableLiveData<String>()
    val levelCompleteEvent = MutableLiveData<Event<Unit>>()
    val loseEvent = MutableLiveData<Event<Unit>>()
    val showRewardedForContinueData = MutableLiveData<Event<Int>>()
    val closeScreenEvent = MutableLiveData<Event<Unit>>()
    val showBannerAdsForRewardByNameData = MutableLiveData<Event<Unit>>()
    val showLoseScreenEvent = MutableLiveData<Event<Unit>>()
    val showTutorialEvent = MutableLiveData<Event<Unit>>()
    /**
     * Carries the number of stages passed when the last one is done.
     */
    val showFinishEvent = MutableLiveData<Event<Int>>()
    val isRewardedVideoAvailable = MutableLiveData(false)

    init {
        if (stage >= ContourStages.STAGE_COUNT) stage = 0
        // The rules are shown once, before the first stage.
        if (stage == 0) showTutorialEvent.value = Event(Unit)
        resetStage()
    }

    /**
     * Shows the current stage's contour again from the start.
     */
    fun resetStage() {
        stageLevel.value = getApplication<Application>().getString(R.string.contour_level, stage + 1)
        contourSvgData.value = ContourStages.pathData(stage)
    }

    fun showContourProgress() {
        showTutorialEvent.value = Event(Unit)
    }

    fun stageComplete() {
        failedAttempts = 0
        levelCompleteEvent.value = Event(Unit)
        stage += 1
        repository.stage = stage
        viewModelScope.launch {
            // Leaves the complete animation time to play before the next contour.
            delay(COMPLETE_DELAY_MILLIS)
            if (stage >= ContourStages.STAGE_COUNT) {
                showFinishEvent.value = Event(stage)
            } else {
                resetStage()
            }
        }
    }

    fun stageFailed() {
        failedAttempts += 1
        if (failedAttempts >= MAX_ATTEMPTS) {
            showLoseScreenEvent.value = Event(Unit)
        } else {
            loseEvent.value = Event(Unit)
        }
    }

    /**
     * Runs when the lose screen is closed: the stage starts again with all attempts.
     */
    fun configureObservers() {
        failedAttempts = 0
        resetStage()
    }

    fun onRewardedVideoCompleted(completed: Boolean) {
        if (completed) configureObservers()
    }

    companion object {
        private const val MAX_ATTEMPTS = 3
        private const val COMPLETE_DELAY_MILLIS = 1200L
    }
}
