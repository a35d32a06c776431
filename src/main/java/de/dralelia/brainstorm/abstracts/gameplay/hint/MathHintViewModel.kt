/*
 * Turns the three buttons of the math hint dialog into NavigationViewCommand values published on
 * one LiveData, which the view observes to close, play a video or open the shop.
 */
package de.dralelia.brainstorm.abstracts.gameplay.hint

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import de.dralelia.brainstorm.abstracts.viewmodel.BaseViewModel
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import kotlinx.parcelize.Parcelize

class MathHintViewModel(application: Application) : BaseViewModel(application) {

    override fun getMonitoringScreen(): MonitoringScreen = MonitoringScreen.DialogGetMathHintScreen

    /**
     * The command is stored as a plain value with no Event wrapper, so any observer that
     * subscribes later receives the last command again.
     */
    val navigationCommands = MutableLiveData<NavigationViewCommand>()

    fun onCloseClick() {
        navigationCommands.value = NavigationViewCommand.CloseDialog
    }

    fun onAdClick() {
        navigationCommands.value = NavigationViewCommand.WatchVideo
    }

    fun onGoldClick() {
        navigationCommands.value = NavigationViewCommand.GoToShop
    }

    @Parcelize
    sealed class NavigationViewCommand : Parcelable {

        data object WatchVideo : NavigationViewCommand()

        data object GoToShop : NavigationViewCommand()

        data object CloseDialog : NavigationViewCommand()
    }
}
