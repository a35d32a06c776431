/*
 * Fetches data for one leaderboard through a shared Play Games leaderboards client and publishes
 * each result on its own LiveData. loadData starts three independent requests: metadata, the
 * current player's public score and the top two public scores. Each success listener sets one
 * value, so the results can arrive in any order. A failed request sets nothing and leaves the
 * earlier value in place. The time span comes from GameRatingManager, and the billing behaviour
 * comes from the base class.
 */
package de.dralelia.brainstorm.ui.gameover

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.aldatra.utils.Event
import com.android.billingclient.api.ProductDetails
import com.google.android.gms.games.leaderboard.LeaderboardScore
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer
import com.google.android.gms.games.leaderboard.LeaderboardVariant

import de.dralelia.brainstorm.abstracts.viewmodel.BaseBillingViewModel
import de.dralelia.brainstorm.data.playservices.LeaderboardsGameServicesManager
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.ui.gameover.ratings.GameRatingManager
import timber.log.Timber

class ScoresViewModel(application: Application) : BaseBillingViewModel(application) {
    /**
     * Read once when the ViewModel is built, so later remote-config changes do not reach this
     * instance.
     */
    val isRemoteFlagEnabled: Boolean = ConfigRepository.isRedesignFlowWrongAnswerEnabled()
    val leaderboardsManager: LeaderboardsGameServicesManager?

    val scoresEvent: MutableLiveData<Event<ProductDetails>> = MutableLiveData<Event<ProductDetails>>()
    /**
     * The leaderboard's variants (an empty list when none were loaded).
     */
    val achievementsEvent: MutableLiveData<List<LeaderboardVariant>> = MutableLiveData<List<LeaderboardVariant>>()

    /**
     * The current player's score; null when the player has none.
     */
    val rankEvent: MutableLiveData<LeaderboardScore?> = MutableLiveData<LeaderboardScore?>()

    /**
     * The top players; null when no page was loaded.
     */
    val shareEvent: MutableLiveData<LeaderboardScoreBuffer?> = MutableLiveData<LeaderboardScoreBuffer?>()


    init {
        this.leaderboardsManager =
            LeaderboardsGameServicesManager.getInstance(application)
    }

    /**
     * Loads the leaderboard's variants, the current player's score and the top two players into
     * the LiveData above. Does nothing while no leaderboards client is connected.
     */
    fun loadData(leaderboardId: String, forceRefresh: Boolean) {
        val client = leaderboardsManager?.leaderboardsClient ?: return
        val timeSpan = GameRatingManager.getLeaderboardTimeSpan()
        // Play Services task listeners added without an executor run on the main thread, which
        // lets these callbacks assign .value directly.
        client.loadLeaderboardMetadata(leaderboardId, forceRefresh).addOnSuccessListener { data ->
            Timber.tag("ScoresViewModel").d("getCurrentGameScoreInformation() onSuccess")
            // A null buffer result, a null leaderboard or null variants all collapse to an empty
            // list, so observers never see null here.
            achievementsEvent.value = data?.get()?.variants ?: emptyList()
        }
        client.loadCurrentPlayerLeaderboardScore(leaderboardId, timeSpan, LeaderboardVariant.COLLECTION_PUBLIC)
            .addOnSuccessListener { data ->
                Timber.tag("ScoresViewModel").d("getCurrentPlayerLeaderboardScore() onSuccess")
                // A missing score posts null and replaces any score shown before.
                rankEvent.value = data?.get()
            }
        // maxResults 2 limits the page to at most two entries, for example the leader and the
        // runner-up.
        client.loadTopScores(leaderboardId, timeSpan, LeaderboardVariant.COLLECTION_PUBLIC, 2)
            .addOnSuccessListener { data ->
                Timber.tag("ScoresViewModel").d("getTopPlayers() onSuccess")
                // The scores buffer is posted as it comes, and null when the result or its data is
                // null.
                shareEvent.value = data?.get()?.scores
            }
    }

    companion object
}
