package de.dralelia.brainstorm.ui.brainover.promo

import android.app.Application
import androidx.lifecycle.MutableLiveData
import de.dralelia.brainstorm.abstracts.viewmodel.BaseNavigationViewModel

/**
 * State of the final promo page: the fragment opens the store listing or closes the host activity
 * on each action it observes.
 */
class FinalBrainOverPromoViewModel(application: Application) : BaseNavigationViewModel(application) {

    sealed class Action {
        data object OpenStore : Action()
        data object Close : Action()
    }

    val action = MutableLiveData<Action>()
}
