/*
 * Holds a reward dialog's monitoring screen and a claimed flag, with a factory that passes the
 * Application into the constructor.
 */
package de.dralelia.brainstorm.gamenumbers.ui.reward

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import de.dralelia.brainstorm.abstracts.viewmodel.BaseViewModel
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen

class TileAchievedClaimRewardDialogViewModel(application: Application) : BaseViewModel(application) {

    override fun getMonitoringScreen(): MonitoringScreen = MonitoringScreen.ClaimReward2048Screen

    /**
     * Mutable flag that starts false; nothing in this class sets it.
     */
    var rewardClaimed: Boolean = false

    class TileAchievedClaimRewardDialogViewModelFactory(
        private val application: Application
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds this ViewModel, so requesting any other class fails
         * only when the caller uses the result.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return TileAchievedClaimRewardDialogViewModel(application) as T
        }
    }
}
