/*
 * Asks for an app review once, the first time the daily quests key is written in the quest
 * preferences file. A preference listener is registered when the view model is created and removed
 * in onCleared. On the first matching write it posts a ReviewCommand. The command is an in-app
 * review launcher when the review manager reports one is available, and a rate-us dialog
 * otherwise.
 */
package de.dralelia.brainstorm.ui.levels

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.ProductDetails
import com.aldatra.utils.Event
import com.aldatra.utils.rating.InAppReviewManager
import de.dralelia.brainstorm.abstracts.viewmodel.BaseBillingViewModel
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.quest.repository.SharedPrefsQuestRepositoryImpl
import de.dralelia.brainstorm.ui.levels.models.EventBannerViewItem

class LevelsViewModel(
    application: Application
) : BaseBillingViewModel(application) {

    /**
     * Guards the prompt so each view model instance posts at most one review command.
     */
    var reviewRequested = false
    val reviewManager: InAppReviewManager = InAppReviewManager(application)

    val reviewCommands = MutableLiveData<Event<ReviewCommand>>()
    val eventBanners = MutableLiveData<Event<EventBannerViewItem>>()
    val specialOfferEvent = MutableLiveData<Event<ProductDetails>>()

    /**
     * Any write to the daily quests key in the quest repository's file triggers this, whatever value is written;
     * other keys are ignored.
     */
    private val prefsListener = OnSharedPreferenceChangeListener { _: SharedPreferences?, key: String? ->
        if (!reviewRequested && key == SharedPrefsQuestRepositoryImpl.KEY_QUESTS) {
            // The flag is set before posting, so later writes to the quests key post nothing.
            reviewRequested = true

            val reviewLauncher = ReviewLauncher(this)
            reviewCommands.postValue(
                Event(
                    if (reviewManager.isReviewAvailable) {
                        ReviewCommand.RateUsReviewCommand(reviewLauncher)
                    } else {
                        ReviewCommand.RateUsDialogCommand
                    }
                )
            )
        }
    }

    init {
        // This must use the same file name as the quest repository, or the listener would never
        // see the quests key.
        PrefsHelper.app.getSharedPreferences(SharedPrefsQuestRepositoryImpl.SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE)
            .registerOnSharedPreferenceChangeListener(prefsListener)
    }

    override fun onCleared() {
        super.onCleared()
        // Without unregistering, the preferences file would keep calling this listener after the
        // view model is cleared.
        PrefsHelper.app.getSharedPreferences(SharedPrefsQuestRepositoryImpl.SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE)
            .unregisterOnSharedPreferenceChangeListener(prefsListener)
    }

    /**
     * The review command carries the launcher because the review flow needs an Activity, which the
     * view model does not hold.
     */
    sealed class ReviewCommand {
        class RateUsReviewCommand(val launcher: ReviewLauncher) : ReviewCommand()
        data object RateUsDialogCommand : ReviewCommand()
    }
}
