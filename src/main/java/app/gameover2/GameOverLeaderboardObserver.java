/*
 * LiveData observer that gives the game-over fragment's leaderboard results to its
 * RatingPlayersView. callbackId fixes what the observed value is: 0 is the current player's
 * LeaderboardScore, 1 is a LeaderboardScoreBuffer of top players, and any other id is a List of
 * leaderboard variants. Each case logs under the "GameOverFragment" tag, then reads the fragment's
 * binding and does nothing when the binding is null. The cast in each case must match the data the
 * observer was registered on, or onChanged throws ClassCastException.
 */
package app.gameover2;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;

import de.dralelia.brainstorm.abstracts.GooglePlayServicesActivity;
import de.dralelia.brainstorm.databinding.FragmentGameOverBinding;
import de.dralelia.brainstorm.ui.gameover.finish.GameOverFragment;
import de.dralelia.brainstorm.ui.gameover.ratings.RatingPlayersView;

import java.util.List;

import timber.log.Timber;

public final class GameOverLeaderboardObserver implements Observer {
    // Selects which leaderboard result this observer handles.
    public final int callbackId;
    public final GameOverFragment fragment;

    public GameOverLeaderboardObserver(GameOverFragment gameOverFragment, int i) {
        this.callbackId = i;
        this.fragment = gameOverFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        GooglePlayServicesActivity googlePlayServicesActivity;
        // Stays false unless a signed-in account is found in case 1.
        boolean isSignedIn = false;
        switch (this.callbackId) {
            case 0:
                LeaderboardScore leaderboardScore = (LeaderboardScore) obj;
                Timber.Forest.l("GameOverFragment");
                Timber.Forest.b("getCurrentPlayerLeaderboardScore onSuccess()");
                FragmentGameOverBinding fragmentGameOverBinding = this.fragment.binding;
                if (fragmentGameOverBinding != null) {
                    RatingPlayersView ratingPlayers = fragmentGameOverBinding.ratingPlayers;
                    Timber.Forest.l("RatingPlayersView");
                    Timber.Forest.b("updateCurrentPlayer()");
                    // A null score is skipped, so the view keeps what it already shows.
                    if (leaderboardScore != null) {
                        ratingPlayers.bindScore(leaderboardScore);
                        break;
                    }
                }
                break;
            case 1:
                LeaderboardScoreBuffer leaderboardScoreBuffer = (LeaderboardScoreBuffer) obj;
                Timber.Forest.l("GameOverFragment");
                Timber.Forest.b("getTopPlayers onSuccess()");
                FragmentGameOverBinding fragmentGameOverBinding2 = this.fragment.binding;
                if (fragmentGameOverBinding2 != null) {
                    RatingPlayersView ratingPlayers2 = fragmentGameOverBinding2.ratingPlayers;
                    FragmentActivity requireActivity = this.fragment.requireActivity();
                    // The sign-in state is three-valued: null when the host activity is not a
                    // GooglePlayServicesActivity, otherwise true or false.
                    if (requireActivity instanceof GooglePlayServicesActivity) {
                        googlePlayServicesActivity = (GooglePlayServicesActivity) requireActivity;
                    } else {
                        googlePlayServicesActivity = null;
                    }
                    Boolean bool = null;
                    if (googlePlayServicesActivity != null) {
                        Context context = googlePlayServicesActivity.getLeaderboardsManager().client;
                        // The player counts as signed in when GoogleSignIn returns a last
                        // signed-in account for the leaderboards manager's client context; a null
                        // account gives false.
                        if (GoogleSignIn.getLastSignedInAccount(context) != null) {
                            isSignedIn = true;
                        }
                        bool = Boolean.valueOf(isSignedIn);
                    }
                    // The buffer is passed along even when bool is null, so the view gets the top
                    // players whether or not the sign-in state is known.
                    ratingPlayers2.updateTopPlayers2(bool, leaderboardScoreBuffer);
                    break;
                }
                break;
            default:
                List list = (List) obj;
                Timber.Forest.l("GameOverFragment");
                Timber.Forest.b("getCurrentGameScoreInformation onSuccess()");
                FragmentGameOverBinding fragmentGameOverBinding3 = this.fragment.binding;
                if (fragmentGameOverBinding3 != null) {
                    // The list is handed over as received, with no null or empty check here.
                    fragmentGameOverBinding3.ratingPlayers.applyLeaderboardVariants(list);
                    break;
                }
                break;
        }
    }
}
