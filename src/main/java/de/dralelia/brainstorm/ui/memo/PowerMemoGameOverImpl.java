/*
 * Holds the outcome of a finished power memo round (its game type, score and the board state to
 * resume from) and answers the game-over screen's questions, passing level, experience, minimum
 * score, name and leaderboard lookups on to the GameType. It is Parcelable, so it can be passed
 * between Android components. writeToParcel and ParcelCreator.createFromParcel must handle the
 * same fields in the same order: the enum name, then the score, then the nested continue state.
 */
package de.dralelia.brainstorm.ui.memo;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.shared.model.game.GameType;
import app.core.shared.services.events.GameOverResult;
import app.core.shared.ui.game.memo.BoardSize;

import de.dralelia.brainstorm.navigation.GotoPowerMemoryGamePlayCommand;
import de.dralelia.brainstorm.navigation.MainNavigatorCommand;
import de.dralelia.brainstorm.ui.gameover.GameOverInterface;

import kotlinx.android.parcel.Parcelize;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Parcelize
public final class PowerMemoGameOverImpl implements GameOverInterface {

    public static final Parcelable.Creator CREATOR = new ParcelCreator();

    public final GameType gameType;

    public final long score;

    public final PowerMemoInitialStateGame continuePowerMemo;

    public PowerMemoGameOverImpl(@NotNull GameType gameType, long score, @NotNull PowerMemoInitialStateGame continuePowerMemo) {
        this.gameType = gameType;
        this.score = score;
        this.continuePowerMemo = continuePowerMemo;
    }

    @Override
    @NotNull
    public String getGameName() {
        return gameType.getGameName();
    }

    @Override
    public boolean canContinue() {
        // Continuing needs both the game type's minimum score and a strictly positive score, so
        // with a minimum of 0 a score of 0 still returns false because of the second check.
        return score >= getMinScore() && score > 0L;
    }

    @Override
    @Nullable
    public MainNavigatorCommand getContinueCommand() {
        return new GotoPowerMemoryGamePlayCommand(continuePowerMemo);
    }

    @Override
    @NotNull
    public MainNavigatorCommand getNewGameCommand() {
        // A new game ignores the stored continue state and always starts from a BoardSize built
        // from 3, 3, 2, 2, with both int arguments set to 0.
        return new GotoPowerMemoryGamePlayCommand(new PowerMemoInitialStateGame(new BoardSize(3, 3, 2, 2), 0, 0));
    }

    @Override
    public long getScore() {
        return score;
    }

    @Override
    public int getLevel() {
        // The long score is cast to int before the lookup, so only its low 32 bits reach getLevel;
        // getExperience below does the same.
        return gameType.getLevel((int) score);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getLeaderBoardsId() {
        return gameType.mLeaderBoardsId;
    }

    @Override
    public boolean isScoreSupported() {
        return true;
    }

    @Override
    @NotNull
    public String getScoreText() {
        return String.valueOf(score);
    }

    @Override
    public int getExperience() {
        return gameType.getExperience((int) score);
    }

    @Override
    public long getMinScore() {
        return gameType.getMinScore();
    }

    @Override
    @NotNull
    public GameOverResult getGameOverResult() {
        return new GameOverResult.ScoreRecord(getGameName(), score);
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        // The enum is stored by its name so that createFromParcel can restore it with
        // GameType.valueOf. A parcel holding a name that no longer matches a constant would fail
        // when it is read.
        parcel.writeString(gameType.name());
        parcel.writeLong(score);
        // The nested state is written inline at this position, so the creator must read it back
        // here with PowerMemoInitialStateGame.CREATOR, right after the score.
        continuePowerMemo.writeToParcel(parcel, 0);
    }

    public static final class ParcelCreator implements Parcelable.Creator {

        @Override
        @NotNull
        public final Object createFromParcel(@NotNull Parcel parcel) {
            return new PowerMemoGameOverImpl(
                    GameType.valueOf(parcel.readString()),
                    parcel.readLong(),
                    (PowerMemoInitialStateGame) PowerMemoInitialStateGame.CREATOR.createFromParcel(parcel)
            );
        }

        @Override
        @NotNull
        public final Object[] newArray(int size) {
            return new PowerMemoGameOverImpl[size];
        }
    }
}
