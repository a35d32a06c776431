package de.dralelia.brainstorm.ui.gameover

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.aldatra.utils.Event
import com.android.billingclient.api.ProductDetails

import de.dralelia.brainstorm.abstracts.viewmodel.BaseBillingViewModel
import de.dralelia.brainstorm.data.playservices.LeaderboardsGameServicesManager
import de.dralelia.brainstorm.helpers.ConfigRepository

class ScoresViewModel(application: Application) : BaseBillingViewModel(application) {
    /**
     * Read once when the view model is built; later config changes do not update it.
     */
    val isRemoteFlagEnabled: Boolean = ConfigRepository.isRedesignFlowWrongAnswerEnabled()
    /**
     * Nullable in type; assigned once in init from getInstance.
     */
    val leaderboardsManager: LeaderboardsGameServicesManager?

    val scoresEvent: MutableLiveData<Event<ProductDetails>> = MutableLiveData<Event<ProductDetails>>()
    val achievementsEvent: MutableLiveData<Event<Unit>> = MutableLiveData<Event<Unit>>()
    val rankEvent: MutableLiveData<Event<Unit>> = MutableLiveData<Event<Unit>>()
    val shareEvent: MutableLiveData<Event<Unit>> = MutableLiveData<Event<Unit>>()


    /**
     * Runs after the property initializers above, so the field is set before any caller can reach
     * it.
     */
    init {
        this.leaderboardsManager =
            LeaderboardsGameServicesManager.getInstance(application)
    }

    /**
     * No members.
     */
    companion object
}
