/*
 * Receives Play Games leaderboard results for the 2048 game-over screen and routes them into its
 * RatingPlayersView. The kind value fixes which result type obj must be. Kind 0 expects a
 * LeaderboardScore, kind 1 a LeaderboardScoreBuffer, and any other kind a List. An argument of the
 * wrong type throws ClassCastException, and every branch returns Unit.
 */
package de.dralelia.brainstorm.gamenumbers;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;

import de.dralelia.brainstorm.databinding.GameOverResourceLayout2048Binding;
import de.dralelia.brainstorm.ui.gameover.ratings.RatingPlayersView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

public final class GameOver2048Callback implements Function1 {
    /**
     * Chooses which result type invoke casts obj to and which view method receives it.
     */
    public final int kind;
    public final GameOver2048Activity activity;

    public GameOver2048Callback(GameOver2048Activity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        boolean z = false;
        GameOver2048Activity activity = this.activity;
        switch (this.kind) {
            case 0:
                LeaderboardScore leaderboardScore = (LeaderboardScore) obj;
                Timber.tag("GameOver2048Activity").d("getCurrentPlayerLeaderboardScore onSuccess()");
                RatingPlayersView ratingPlayersView = activity.getViewBinding().ratingPlayersView;
                Timber.tag("RatingPlayersView").d("updateCurrentPlayer()");
                // A null score leaves the current-player row as it was; only a non-null score is
                // bound.
                if (leaderboardScore != null) {
                    ratingPlayersView.bindScore(leaderboardScore);
                }
                return unit;
            case 1:
                LeaderboardScoreBuffer leaderboardScoreBuffer = (LeaderboardScoreBuffer) obj;
                Timber.tag("GameOver2048Activity").d("getTopPlayers onSuccess()");
                GameOverResourceLayout2048Binding binding = activity.getViewBinding();
                // The first argument to updateTopPlayers2 is true exactly when a last signed-in
                // Google account exists, and false otherwise.
                GoogleSignInAccount lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(activity);
                if (lastSignedInAccount != null) {
                    z = true;
                }
                binding.ratingPlayersView.updateTopPlayers2(Boolean.valueOf(z), leaderboardScoreBuffer);
                return unit;
            default:
                // The default branch passes the list through unchanged to
                // applyLeaderboardVariants.
                List list = (List) obj;
                Timber.tag("GameOver2048Activity").d("getCurrentGameScoreInformation onSuccess()");
                activity.getViewBinding().ratingPlayersView.applyLeaderboardVariants(list);
                return unit;
        }
    }
}
