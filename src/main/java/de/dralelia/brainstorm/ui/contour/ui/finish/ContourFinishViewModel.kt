/*
 * Handles the restart action for the finish screen. It clears stored progress through the
 * repository and then signals the activity through a one-shot event, so the reset always finishes
 * before the screen closes.
 */
package de.dralelia.brainstorm.ui.contour.ui.finish

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.aldatra.utils.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import de.dralelia.brainstorm.abstracts.viewmodel.BaseViewModel
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.ui.contour.data.ContourDataSourceRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ContourFinishViewModel @Inject constructor(
    application: Application,
) : BaseViewModel(application) {

    val restartEvent = MutableLiveData<Event<Unit>>()

    override fun getMonitoringScreen(): MonitoringScreen = MonitoringScreen.ContourFinishScreen

    /**
     * Lazy, so the repository is only built on the first restart click.
     */
    private val repository by lazy { ContourDataSourceRepository(application) }

    fun onRestartClick() {
        viewModelScope.launch {
            repository.resetProgress()
            // Set only after resetProgress returns, and wrapped in Event so that observeEvent
            // handles it once.
            restartEvent.value = Event(Unit)
        }
    }
}
