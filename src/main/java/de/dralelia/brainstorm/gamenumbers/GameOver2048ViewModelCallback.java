/*
 * Each call logs which request succeeded and stores the received AnnotatedData, still wrapped, in
 * one of three view-model holders chosen by kind. It always returns Unit, so it can serve as a
 * Kotlin Function1 result callback.
 */
package de.dralelia.brainstorm.gamenumbers;

import com.google.android.gms.games.AnnotatedData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

/**
 * Hands Play Games results to the view model's LiveData, as the view model stores them: kind 0 top
 * scores, 1 current player score, anything else the leaderboard with its variants.
 */
public final class GameOver2048ViewModelCallback implements Function1 {
    /**
     * Kind is fixed at construction, so each instance always writes to the same holder.
     */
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
        // The cast happens before the switch, so a non-AnnotatedData argument throws
        // ClassCastException before anything is logged or stored.
        AnnotatedData annotatedData = (AnnotatedData) obj;
        switch (kind) {
            case 0:
                Timber.tag("GameOver2048ViewModel").d("getTopPlayers() onSuccess");
                model.getTopScores().setValue(annotatedData);
                return Unit.INSTANCE;
            case 1:
                Timber.tag("GameOver2048ViewModel").d("getCurrentPlayerLeaderboardScore() onSuccess");
                model.getCurrentPlayerScore().setValue(annotatedData);
                return Unit.INSTANCE;
            default:
                Timber.tag("GameOver2048ViewModel").d("getCurrentGameScoreInformation() onSuccess");
                model.getLeaderboardMetadata().setValue(annotatedData);
                return Unit.INSTANCE;
        }
    }
}
