/*
 * Base activity that links a screen to a Play Games leaderboard through a lazily created
 * LeaderboardsGameServicesManager. onCreate registers a player observer that calls onPlayerLoaded,
 * and each onResume tries a silent sign-in. When an interactive sign-in returns in
 * onActivityResult, the account goes to the manager and, depending on the request code, the
 * leaderboard is opened or the current score is submitted. A failed sign-in disconnects and shows
 * a single error dialog. Subclasses supply leaderboardResId and score, and NONE means no
 * leaderboard.
 */
package de.dralelia.brainstorm.abstracts

import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.games.leaderboard.ScoreSubmissionData
import com.google.android.gms.tasks.Task
import com.aldatra.remoteconfig.R
import de.dralelia.brainstorm.data.playservices.LeaderboardsGameServicesManager
import timber.log.Timber

abstract class GooglePlayServicesActivity : FullScreenActivity() {
    companion object {
        const val NONE = 0
    }

    @get:StringRes
    open val leaderboardResId: Int = NONE

    /**
     * This is an empty string when no leaderboard resource is set, so resource id 0 is never
     * resolved.
     */
    val leaderboardName: String
        get() = if (leaderboardResId != NONE) getString(leaderboardResId) else ""

    open val score: Long
        get() = 0L

    /**
     * It is lazy because an activity's application is not set until the activity is attached;
     * onCreate is the first place this class touches it.
     */
    val leaderboardsManager by lazy { LeaderboardsGameServicesManager.getInstance(application) }

    private var signInDialog: AlertDialog? = null

    /**
     * This is final so subclasses cannot bypass the sign-in handling; request codes outside 9001,
     * 9002 and 9003 are only passed to super.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            9001,
            9002,
            9003 -> {
                // For 9001 a successful result only reports the connection, while 9002 and 9003
                // also resume the action that needed sign-in. getResult throws ApiException on
                // failure, which sends control to the catch block.
                val signedInAccountTask = GoogleSignIn.getSignedInAccountFromIntent(data)
                try {
                    val account = signedInAccountTask.getResult(ApiException::class.java)
                    leaderboardsManager.onConnected(account)
                    if (requestCode == 9002) {
                        // sign-in was started to open the leaderboard
                        leaderboardsManager.openScoreBoard(this, leaderboardName)
                    } else if (requestCode == 9003 && leaderboardResId != NONE) {
                        // sign-in was started to submit the current score
                        leaderboardsManager.openAndSaveScoreInBoard(this, score, getString(leaderboardResId))
                    }
                } catch (e: ApiException) {
                    val message = getString(R.string.play_services_error_connection)
                    leaderboardsManager.onDisconnected()
                    // An existing dialog that is still showing makes this return, so no second
                    // dialog is stacked on top of it.
                    if (signInDialog != null
                        && signInDialog?.isShowing == true
                    ) {
                        return
                    }
                    // Any earlier dialog is dismissed before the new one, keeping at most
                    // one error dialog.
                    signInDialog?.dismiss()
                    signInDialog = AlertDialog.Builder(this)
                            .setMessage(message)
                            .setCancelable(true)
                            .setNeutralButton(android.R.string.ok, null)
                            .show()
                }
            }
        }
    }

    open fun onPlayerLoaded() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity is the lifecycle owner, so onPlayerLoaded runs only while the activity is
        // at least started, and the observer is removed on destroy.
        leaderboardsManager.playerLiveData.observe(
                this,
                Observer { onPlayerLoaded() }
        )
    }

    override fun onResume() {
        super.onResume()
        Timber.tag("GooglePlayActivity").d("onResume()")
        leaderboardsManager.signInSilently(this)
    }

    fun showLeaderboards() {
        leaderboardsManager.openScoreBoard(this, leaderboardName)
    }

    /**
     * This uses the given keyResId, not leaderboardResId. When keyResId is NONE it only logs a
     * warning and submits nothing.
     */
    fun submitScore(@StringRes keyResId: Int, score: Long) {
        if (keyResId != NONE) {
            leaderboardsManager.submitScore(score, getString(keyResId))
        } else {
            Timber.tag("GooglePlayActivity")
                    .w("submitScoreInBoard is not valid leaderboards key")
        }
    }


    /**
     * This has the same guard as submitScore but returns the submission task, or null when
     * keyResId is NONE, so callers must handle null.
     */
    fun submitScoreImmediate(@StringRes keyResId: Int, score: Long): Task<ScoreSubmissionData>? {
        return if (keyResId != NONE) {
            leaderboardsManager.submitScoreImmediate(score, getString(keyResId))
        } else {
            Timber.tag("GooglePlayActivity")
                    .w("submitScoreInBoardImmediate is not valid leaderboards key")
            null
        }
    }

}
