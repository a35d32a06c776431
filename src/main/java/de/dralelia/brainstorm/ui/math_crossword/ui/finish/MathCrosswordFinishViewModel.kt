/*
 * Backs the math crossword finish screen. On a restart click it writes a new game session through
 * the repository on viewModelScope, then passes an Event to finishEvent, which the activity
 * observes so it can close with RESULT_OK.
 */
package de.dralelia.brainstorm.ui.math_crossword.ui.finish

import android.app.Application

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.aldatra.utils.Event

import dagger.hilt.android.lifecycle.HiltViewModel

import de.dralelia.brainstorm.abstracts.viewmodel.BaseViewModel
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.ui.math_crossword.data.MathCrosswordDataSourceRepository

import javax.inject.Inject

import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
@HiltViewModel
class MathCrosswordFinishViewModel @Inject constructor(
    application: Application
) : BaseViewModel(application) {

    val finishEvent = MutableLiveData<Event<Unit>>()
    /**
     * Resolved lazily, so the repository is first fetched on the first restart click.
     */
    private val repository by lazy { MathCrosswordDataSourceRepository.get() }

    override fun getMonitoringScreen(): MonitoringScreen = MonitoringScreen.MathCrosswordFinishScreen

    fun onRestartClick() {
        viewModelScope.launch {
            // The event is only sent after this call returns, so the activity closes after the new
            // session is written; if the call throws, no event follows.
            repository.createNewGameSessionAndWrite()
            finishEvent.value = Event(Unit)
        }
    }
}
