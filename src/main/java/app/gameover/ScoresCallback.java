/*
 * Success callbacks for three Play Games leaderboard requests made by ScoresViewModel, with
 * $r8$classId choosing which one runs. Each logs its success under the "ScoresViewModel" tag and
 * then unwraps the AnnotatedData into one of the view model's LiveData fields: leaderboard
 * variants into achievementsEvent, the player's score into rankEvent, and the top scores into
 * shareEvent. Every case accepts a null result or a null payload and returns Unit.
 * LiveData.setValue must be called on the main thread, so these callbacks have to be delivered
 * there.
 */
package app.gameover;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;

import de.dralelia.brainstorm.ui.gameover.ScoresViewModel;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

public final class ScoresCallback implements Function1 {
    public final int $r8$classId;
    public final ScoresViewModel f$0;

    public ScoresCallback(ScoresViewModel scoresViewModel, int i) {
        this.$r8$classId = i;
        this.f$0 = scoresViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        int i = this.$r8$classId;
        AnnotatedData data = (AnnotatedData) o;
        switch (i) {
            case 0: {
                Timber.Forest forest = Timber.Forest;
                forest.l("ScoresViewModel");
                forest.b("getCurrentGameScoreInformation() onSuccess");
                MutableLiveData achievementsEvent = this.f$0.achievementsEvent;
                Leaderboard leaderboard;
                Object variants;
                // A missing result and a Leaderboard that is null both lead to null variants.
                if (data != null && (leaderboard = (Leaderboard) data.get()) != null) {
                    variants = leaderboard.getVariants();
                } else {
                    variants = null;
                }
                // Null variants are replaced by an empty list, so achievementsEvent observers are
                // never sent null. For example, a result whose get() returns null posts EmptyList.
                achievementsEvent.setValue(variants == null ? EmptyList.INSTANCE : variants);
                return Unit.INSTANCE;
            }
            case 1: {
                Timber.Forest forest = Timber.Forest;
                forest.l("ScoresViewModel");
                forest.b("getCurrentPlayerLeaderboardScore() onSuccess");
                // Unlike the variants case there is no fallback here, so a missing result or score
                // is posted as null and rankEvent observers must handle null.
                this.f$0.rankEvent.setValue(data != null ? (LeaderboardScore) data.get() : null);
                return Unit.INSTANCE;
            }
            default: {
                Timber.Forest forest = Timber.Forest;
                forest.l("ScoresViewModel");
                forest.b("getTopPlayers() onSuccess");
                MutableLiveData shareEvent = this.f$0.shareEvent;
                LeaderboardsClient.LeaderboardScores leaderboardScores;
                LeaderboardScoreBuffer scoreBuffer;
                if (data != null && (leaderboardScores = (LeaderboardsClient.LeaderboardScores) data.get()) != null) {
                    scoreBuffer = leaderboardScores.getScores();
                } else {
                    scoreBuffer = null;
                }
                // The score buffer can be null as well, and it is posted as it is, with no empty
                // substitute.
                shareEvent.setValue(scoreBuffer);
                return Unit.INSTANCE;
            }
        }
    }
}
