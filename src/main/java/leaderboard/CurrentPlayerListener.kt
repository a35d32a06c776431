/*
 * Handles the result of a Play Games task and reports it to a LeaderboardsGameServicesManager. The
 * action code given at construction tells which request the task came from. On success, silent
 * sign-in passes the account to onConnected. Sign-out always ends in onDisconnected. Any other
 * code treats the result as the current Player.
 */
package leaderboard

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.games.Player
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import de.dralelia.brainstorm.data.playservices.LeaderboardsGameServicesManager

import timber.log.Timber

class CurrentPlayerListener<T>(
    private val manager: LeaderboardsGameServicesManager,
    private val action: Int = METHOD_CURRENT_PLAYER
) : OnCompleteListener<T> {

    override fun onComplete(task: Task<T>) {
        val manager = this.manager
        val action = this.action

        when (action) {
            // On failure the exception is logged and the manager is marked disconnected.
            METHOD_SIGN_IN_SILENTLY -> if (task.isSuccessful) {
                Timber.d("signInSilently(): success")
                manager.onConnected(task.result as GoogleSignInAccount)
            } else {
                Timber.e(task.exception)
                manager.onDisconnected()
            }
            // Disconnects whether or not sign-out succeeded; success only changes the log text.
            METHOD_SIGN_OUT -> {
                val success = task.isSuccessful
                Timber.d("signOut(): %s", if (success) "success" else "failed")
                manager.onDisconnected()
            }
            else -> if (task.isSuccessful) {
                // Stored in the static currentPlayer even when null, but posted to playerLiveData
                // only when present; a failed task changes neither.
                val player = task.result as Player?
                LeaderboardsGameServicesManager.currentPlayer = player
                if (player != null) {
                    manager.playerLiveData.value = player
                }
            }
        }
    }

    companion object {

        const val METHOD_SIGN_OUT = 0
        const val METHOD_SIGN_IN_SILENTLY = 1
        const val METHOD_CURRENT_PLAYER = 2
    }
}
