/*
 * Prepares the referral share for its dialog. A share click writes a drawable to the image cache
 * inside a coroutine. Only if that yields a URI does it emit one ShareQuest command, which carries
 * the URI and the referral message for the fragment to consume.
 */
package de.dralelia.brainstorm.ui.event.christmas.dialog

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.aldatra.utils.Event
import com.aldatra.utils.sharing.ImageShareManager
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.viewmodel.BaseViewModel
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.util.SharingUtils
import kotlinx.coroutines.launch

class RewardReferralDialogViewModel(application: Application, private val imageShareManager: ImageShareManager) : BaseViewModel(application) {

    override fun getMonitoringScreen(): MonitoringScreen {
        return MonitoringScreen.EventQuestReferralScreen
    }

    /**
     * The Event wrapper lets the dialog fragment consume each emission once.
     */
    val shareEvent = MutableLiveData<Event<NavigationViewCommand>>()

    fun onShareClick() {
        viewModelScope.launch {
            // Assigning value rather than posting is valid because viewModelScope runs on the main
            // thread. Nothing is shared when the image could not be written.
            shareEvent.value =
                SharingUtils.saveImageToCacheAndGetUri(
                    imageShareManager,
                    R.drawable.reward_referral, "referral.jpg",
                    isWhiteBg = true
                )?.let {
                    // Pairs the cached image URI with the localized referral message followed by a
                    // fixed store link.
                    Event(
                        NavigationViewCommand.ShareQuest(
                            it,
                            getApplication<Application>().getString(R.string.eventShareReferralMessage) + " https://play.google.com/store/apps/details?id=de.dralelia.brainstorm&referrer=utm_source%3Dweeklyshare%26utm_medium%3Dshare%26utm_campaign%3Dfriendinvite"
                        )
                    )
                } ?: return@launch
        }
    }

    /**
     * The factory ignores modelClass and always builds this view model with a fresh image share
     * manager for the application, so the cast to T is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    class RewardReferralDialogViewModelFactory(private val application: Application) :
        ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            with(application) {
                return RewardReferralDialogViewModel(
                    this,
                    ImageShareManager(this)
                ) as T
            }
        }
    }

    companion object

}
