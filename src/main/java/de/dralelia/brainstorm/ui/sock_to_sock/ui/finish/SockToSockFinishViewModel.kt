/*
 * Holds the finish screen's state: a fixed cross-promo list, one-shot exit and restart events, and
 * a lazily built data repository. The activity observes the list and both events and finishes
 * itself on either event. restartClick resets the repository before it fires restartEvent.
 */
package de.dralelia.brainstorm.ui.sock_to_sock.ui.finish

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import com.aldatra.utils.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.viewmodel.BaseViewModel
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.ui.sock_to_sock.data.SockToSockDataSourceRepository
import javax.inject.Inject

/**
 * Hilt supplies the Application, which goes to the base class and is also captured by the
 * repository factory.
 */
@StabilityInferred(parameters = 0)
@HiltViewModel
class SockToSockFinishViewModel @Inject constructor(application: Application) :
    BaseViewModel(application) {
    override fun getMonitoringScreen(): MonitoringScreen {
        return MonitoringScreen.SockToSockFinishScreen
    }

    companion object

    /**
     * Holds six entries, each with a package name, a display title and a drawable; the list is set
     * once at construction and nothing here replaces it.
     */
    val crossPromoItems: MutableLiveData<List<StsCrossPromoItem?>?> =
        MutableLiveData<List<StsCrossPromoItem?>?>(
            mutableListOf<StsCrossPromoItem>(
                StsCrossPromoItem(
                    "com.aldatra.moto.traffic.rider.simulator",
                    "Moto Bike",
                    R.drawable.ic_promo_motorbike
                ),
                StsCrossPromoItem(
                    "com.aldatra.apps.offline.mini.games",
                    "Offline Games",
                    R.drawable.ic_promo_offline_games
                ),
                StsCrossPromoItem(
                    "com.aldatra.brain.over",
                    "Brain Puzzle",
                    R.drawable.ic_promo_brain_puzzle
                ),
                StsCrossPromoItem(
                    "de.dralelia.game2048",
                    "Merge Blocks 2048",
                    R.drawable.ic_promo_2048
                ),
                StsCrossPromoItem(
                    "com.aldatra.find.difference",
                    "Find Differences",
                    R.drawable.ic_promo_find_diff
                ),
                StsCrossPromoItem(
                    "de.dralelia.slices.splitarea",
                    "Split Area",
                    R.drawable.ic_promo_split_area
                )
            )
        )

    /**
     * The activity finishes on each event delivered here.
     */
    val exitEvent: MutableLiveData<Event<Unit>> = MutableLiveData<Event<Unit>>()

    /**
     * JvmField exposes restartEvent as a plain Java field with no getter.
     */
    @JvmField
    val restartEvent: MutableLiveData<Event<Unit>> = MutableLiveData<Event<Unit>>()

    /**
     * The repository is created on the first read of value, as restartClick does.
     */
    val repository: Lazy<SockToSockDataSourceRepository> =
        lazy { SockToSockDataSourceRepository(application) }
}
