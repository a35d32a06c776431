/*
 * Holds leaderboard data and interstitial timing for the 2048 game-over screen across activity
 * recreation. loadData fetches the current player's score, the top four scores and the leaderboard
 * metadata through the Play Games LeaderboardsClient. Each result is posted to its own
 * MutableLiveData on success. Anything already loaded is skipped unless forceRefresh is set. When
 * its flag is on, trackScreen posts true to the interstitial request after 800 ms, and the
 * activity observes it through a distinctUntilChanged view. The nested factory supplies the
 * constructor arguments taken from the activity's launch extras.
 */
package de.dralelia.brainstorm.gamenumbers

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.google.android.gms.games.AnnotatedData
import com.google.android.gms.games.LeaderboardsClient
import com.google.android.gms.games.leaderboard.Leaderboard
import com.google.android.gms.games.leaderboard.LeaderboardScore
import com.google.android.gms.games.leaderboard.LeaderboardVariant
import de.dralelia.brainstorm.abstracts.viewmodel.BaseViewModel
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.analytics.monitoring.Screen
import de.dralelia.brainstorm.data.playservices.LeaderboardsGameServicesManager
import de.dralelia.brainstorm.ui.gameover.ratings.GameRatingManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class GameOver2048ViewModel(
    application: Application,
    private val biggestTile: Int,
    private val shouldShowInterstitial: Boolean
) : BaseViewModel(application) {

    private val showInterstitialRequest = MutableLiveData<Boolean>()

    /**
     * distinctUntilChanged drops repeated equal values, so the true posted on every resume reaches
     * an active observer once.
     */
    val showInterstitial: LiveData<Boolean> = showInterstitialRequest.distinctUntilChanged()

    private val leaderboardsManager =
        LeaderboardsGameServicesManager.getInstance(application)

    val leaderboardMetadata = MutableLiveData<AnnotatedData<Leaderboard>>()
    val currentPlayerScore = MutableLiveData<AnnotatedData<LeaderboardScore>>()
    val topScores = MutableLiveData<AnnotatedData<LeaderboardsClient.LeaderboardScores>>()

    /**
     * Tags the screen with the biggest tile as a string parameter.
     */
    override fun getMonitoringScreen(): MonitoringScreen {
        return MonitoringScreen.GameOver2048Screen(
            Screen.GAME_OVER_2048,
            mapOf("biggestTile" to biggestTile.toString())
        )
    }

    fun loadData(leaderboardName: String, forceRefresh: Boolean) {
        Timber.tag("GameOver2048ViewModel").d("loadData() forceRefresh = $forceRefresh")
        // When the client is null, every load below is skipped by the safe calls and the LiveData
        // keep their values.
        val leaderboardsClient = leaderboardsManager.leaderboardsClient
        // A null value means not yet loaded, so a load that never succeeded is retried on the next
        // call.
        if (forceRefresh || currentPlayerScore.value == null) {
            val timeSpan = GameRatingManager.getLeaderboardTimeSpan()
            leaderboardsClient?.loadCurrentPlayerLeaderboardScore(
                leaderboardName,
                timeSpan,
                LeaderboardVariant.COLLECTION_PUBLIC
            )?.addOnSuccessListener { currentPlayerScore.value = it }
        }
        if (forceRefresh || topScores.value == null) {
            val timeSpan = GameRatingManager.getLeaderboardTimeSpan()
            leaderboardsClient?.loadTopScores(
                leaderboardName,
                timeSpan,
                LeaderboardVariant.COLLECTION_PUBLIC,
                4
            )?.addOnSuccessListener { topScores.value = it }
        }
        if (forceRefresh || leaderboardMetadata.value == null) {
            // The true argument asks the client to reload metadata rather than use a cached copy.
            leaderboardsClient?.loadLeaderboardMetadata(leaderboardName, true)
                ?.addOnSuccessListener { leaderboardMetadata.value = it }
        }
    }

    override fun trackScreen() {
        super.trackScreen()
        if (shouldShowInterstitial) {
            viewModelScope.launch {
                // Runs in viewModelScope, so the request is dropped if the ViewModel is cleared
                // within the 800 ms.
                delay(800)
                showInterstitialRequest.value = true
            }
        }
    }

    /**
     * Needed because the ViewModel takes constructor arguments that the default factory cannot
     * supply.
     */
    class GameOver2048ViewModelFactory(
        private val application: Application,
        private val biggestTile: Int,
        private val shouldShowInterstitial: Boolean
    ) :  ViewModelProvider.NewInstanceFactory() {

        /**
         * Ignores modelClass and always builds a GameOver2048ViewModel, cast unchecked to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return GameOver2048ViewModel(
                application = application,
                biggestTile = biggestTile,
                shouldShowInterstitial = shouldShowInterstitial
            ) as T
        }
    }
}
