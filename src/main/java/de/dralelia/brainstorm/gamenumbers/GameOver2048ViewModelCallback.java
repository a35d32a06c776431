package de.dralelia.brainstorm.gamenumbers;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

/**
 * Unwraps Play Games results into LiveData: kind 0 top scores, 1 current player score, anything
 * else leaderboard variants.
 */
public final class GameOver2048ViewModelCallback implements Function1 {
    public final int kind;
    public final GameOver2048ViewModel model;

    public GameOver2048ViewModelCallback(GameOver2048ViewModel model, int i) {
        this.kind = i;
        this.model = model;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        GameOver2048ViewModel model = this.model;
        AnnotatedData annotatedData = (AnnotatedData) obj;
        switch (kind) {
            case 0:
                Timber.Forest forest = Timber.Forest;
                forest.tag("GameOver2048ViewModel");
                forest.b("getTopPlayers() onSuccess");
                MutableLiveData mutableLiveData = model.topScores;
                LeaderboardsClient.LeaderboardScores data;
                LeaderboardScoreBuffer scoreBuffer = null;
                // A missing result or missing payload posts null, which observers must handle.
                if (!(annotatedData == null || (data = (LeaderboardsClient.LeaderboardScores) annotatedData.get()) == null)) {
                    scoreBuffer = data.getScores();
                }
                mutableLiveData.setValue(scoreBuffer);
                return Unit.INSTANCE;
            case 1:
                Timber.Forest forest2 = Timber.Forest;
                forest2.tag("GameOver2048ViewModel");
                forest2.b("getCurrentPlayerLeaderboardScore() onSuccess");
                // Null is posted when the result is absent, clearing any earlier score.
                model.currentPlayerScore.setValue(annotatedData != null ? (LeaderboardScore) annotatedData.get() : null);
                return Unit.INSTANCE;
            default:
                Timber.Forest forest3 = Timber.Forest;
                forest3.tag("GameOver2048ViewModel");
                forest3.b("getCurrentGameScoreInformation() onSuccess");
                MutableLiveData mutableLiveData2 = model.leaderboardMetadata;
                Leaderboard leaderboard;
                List list = null;
                if (!(annotatedData == null || (leaderboard = (Leaderboard) annotatedData.get()) == null)) {
                    list = leaderboard.getVariants();
                }
                // Variants are never posted as null; a missing leaderboard posts an empty list.
                mutableLiveData2.setValue(list == null ? EmptyList.INSTANCE : list);
                return Unit.INSTANCE;
        }
    }
}
