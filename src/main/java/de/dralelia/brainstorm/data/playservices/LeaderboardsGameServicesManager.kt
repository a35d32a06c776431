/*
 * Wraps Google Play Games sign-in and leaderboard access behind one process-wide instance. The
 * sign-in client is built once at construction. A connected account must then be handed to
 * onConnected, which creates the leaderboard and player clients and asks for the current player;
 * onDisconnected or signOut drops them again. Every leaderboard call goes through
 * leaderboardsClient with a null-checked call, so these calls start nothing before onConnected
 * gets a non-null account or after a disconnect. Sign-in and player task results go to
 * CurrentPlayerListener, and score submissions that open a board go to ScoreSubmitListener.
 */
package de.dralelia.brainstorm.data.playservices

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.games.Games
import com.google.android.gms.games.LeaderboardsClient
import com.google.android.gms.games.Player
import com.google.android.gms.games.PlayersClient
import com.google.android.gms.games.leaderboard.LeaderboardVariant
import com.google.android.gms.games.leaderboard.ScoreSubmissionData
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import leaderboard.CurrentPlayerListener
import leaderboard.ScoreSubmitListener
import timber.log.Timber

class LeaderboardsGameServicesManager(
    val application: Application
) {

    companion object {
        /**
         * Request code passed to startActivityForResult when the leaderboard screen is launched,
         * so the activity can match the result.
         */
        private const val REQUEST_LEADERBOARD = 5001

        /**
         * Volatile so that a thread reading instance outside the lock sees a fully published
         * object; the second null check inside synchronized keeps two threads from each creating
         * one.
         */
        @Volatile
        private var instance: LeaderboardsGameServicesManager? = null
        /**
         * Held by the companion, so it is shared by the whole class rather than kept per instance;
         * onDisconnected resets it to null.
         */
        var currentPlayer: Player? = null

        /**
         * Only the first call's application is used; later calls return the existing instance
         * whatever they pass.
         */
        fun getInstance(application: Application): LeaderboardsGameServicesManager {
            return instance ?: synchronized(this) {
                instance ?: run {
                    val newInstance = LeaderboardsGameServicesManager(application)
                    instance = newInstance
                    newInstance
                }
            }
        }
    }

    /**
     * Compared in onConnected so that reporting the same account again neither rebuilds the
     * clients nor requests the player again.
     */
    var signedInAccount: GoogleSignInAccount? = null

    val signInClient: GoogleSignInClient?
    var leaderboardsClient: LeaderboardsClient? = null
        private set
    private var playersClient: PlayersClient? = null

    /**
     * Observable player for the UI; onDisconnected clears it to null.
     */
    val playerLiveData = MutableLiveData<com.google.android.gms.games.Player?>()

    init {
        // Removes any Play services availability error notification already showing for this app.
        GoogleApiAvailability.getInstance().cancelAvailabilityErrorNotifications(application)

        val signInOption =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build()

        signInClient = GoogleSignIn.getClient(application, signInOption)
    }

    fun onConnected(account: GoogleSignInAccount?) {
        Timber.d("onConnected(): connected to Google APIs")
        // Skips all work when the same account, or null twice in a row, is reported. When the
        // account changes, the current-player request is started with CurrentPlayerListener in its
        // current-player mode. The unchecked cast to Task<Any>? lets that one listener type take
        // this task as well as the silent sign-in task.
        if (signedInAccount != account) {
            signedInAccount = account

            // update the clients
            if (account != null) {
                // Clients are rebuilt only for a non-null account.
                leaderboardsClient = Games.getLeaderboardsClient(application, account)
                playersClient = Games.getPlayersClient(application, account)
            }

            (playersClient?.currentPlayer as Task<Any>?)?.addOnCompleteListener(CurrentPlayerListener(this, CurrentPlayerListener.METHOD_CURRENT_PLAYER))
        }
    }

    fun onDisconnected() {
        Timber.d("onDisconnected()")

        leaderboardsClient = null
        playersClient = null

        // postValue lets this run from any thread, and observers are notified on the main thread.
        playerLiveData.postValue(null)

        signedInAccount = null
        currentPlayer = null
    }

    /**
     * Does nothing when not connected, because leaderboardsClient is then null. The result returns
     * with REQUEST_LEADERBOARD.
     */
    fun openScoreBoard(activity: Activity, leaderboardKeyId: String) {
        Timber.d("openScoreBoard")

        // Requests the all-time public ranking; the task is null when no client exists.
        val openLeaderboardTask = leaderboardsClient?.getLeaderboardIntent(
            leaderboardKeyId,
            LeaderboardVariant.TIME_SPAN_ALL_TIME,
            LeaderboardVariant.COLLECTION_PUBLIC
        )

        openLeaderboardTask?.addOnSuccessListener {
            // Launched only after the intent has been obtained, so a failed intent request opens
            // nothing.
            activity.startActivityForResult(it, REQUEST_LEADERBOARD)
        }
    }

    /**
     * Submits the score and, on success, hands the activity and leaderboard id to
     * ScoreSubmitListener. On failure the same submission starts again, with no delay or count,
     * until one succeeds or leaderboardsClient becomes null.
     */
    fun openAndSaveScoreInBoard(activity: Activity, score: Long, leaderboardKeyId: String) {
        Timber.d("openAndSaveScoreInBoard leaderboardsKeyResId = $leaderboardKeyId score = $score")

        val submitImmediateTask = leaderboardsClient?.submitScoreImmediate(leaderboardKeyId, score)

        submitImmediateTask?.addOnSuccessListener(ScoreSubmitListener(this, activity, leaderboardKeyId))
            ?.addOnFailureListener { _ ->
                openAndSaveScoreInBoard(activity, score, leaderboardKeyId)
            }
    }

    /**
     * Signs in without UI when the user signed in before; the result goes to onConnected or
     * onDisconnected.
     */
    fun signInSilently(activity: Activity) {
        (signInClient?.silentSignIn() as Task<Any>?)
            ?.addOnCompleteListener(activity, CurrentPlayerListener(this, CurrentPlayerListener.METHOD_SIGN_IN_SILENTLY))
    }

    /**
     * Submits without returning the task, so the caller cannot observe success or failure;
     * submitScoreImmediate returns it instead.
     */
    fun submitScore(score: Long, leaderboardKeyId: String) {
        leaderboardsClient?.submitScoreImmediate(leaderboardKeyId, score)
    }

    fun submitScoreImmediate(score: Long, leaderboardKeyId: String): Task<ScoreSubmissionData>? =
        leaderboardsClient?.submitScoreImmediate(leaderboardKeyId, score)

    fun startSignIn(activity: Activity, requestCode: Int) {
        // The chosen account comes back in the activity result for requestCode; this method does
        // not call onConnected.
        val signInIntent = signInClient?.signInIntent
        activity.startActivityForResult(signInIntent, requestCode)
    }

    /**
     * Signs the account out; once done, the clients and the current player are dropped as on a
     * disconnect.
     */
    fun signOut() {
        // addOnCompleteListener fires on failure as well as on success, so local state is cleared
        // either way.
        signInClient?.signOut()?.addOnCompleteListener { onDisconnected() }
    }
}
