/*
 * Work posted for a game fragment without a timer. $r8$classId picks between ending the game with
 * a result and resuming play. Both cases first check that the fragment is still added, because the
 * runnable may run after the fragment has been detached.
 */
package app.gameplay.result;

import android.app.Activity;
import android.content.Intent;

import com.aldatra.courses.ui.game.model.GameResultModel;
import com.aldatra.gameplaywithouttimer.GameWithoutTimerBasePlayingFragment;

public final class GameResultRunnable implements Runnable {
    public final int $r8$classId;
    public final GameWithoutTimerBasePlayingFragment f$0;

    public GameResultRunnable(GameWithoutTimerBasePlayingFragment gameWithoutTimerBasePlayingFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = gameWithoutTimerBasePlayingFragment;
    }

    @Override
    public final void run() {
        int i = this.$r8$classId;
        GameWithoutTimerBasePlayingFragment gameWithoutTimerBasePlayingFragment = this.f$0;
        switch (i) {
            case 0:
                if (gameWithoutTimerBasePlayingFragment.isAdded()) {
                    Activity requireActivity = gameWithoutTimerBasePlayingFragment.requireActivity();
                    Intent intent = new Intent();
                    // The result pairs the fragment's gameResult with the level of its current
                    // complication and is stored under "game_result_tag" for the activity's caller
                    // to read.
                    intent.putExtra("game_result_tag", new GameResultModel(gameWithoutTimerBasePlayingFragment.gameResult, gameWithoutTimerBasePlayingFragment.getComplication().level));
                    // -1 is Activity.RESULT_OK, so the launching screen receives a successful
                    // result, and finishing straight after delivers it.
                    requireActivity.setResult(-1, intent);
                    requireActivity.finish();
                    return;
                }
                return;
            default:
                if (gameWithoutTimerBasePlayingFragment.isAdded()) {
                    // If the fragment is no longer added, nothing happens, so a late run cannot
                    // resume a detached game.
                    gameWithoutTimerBasePlayingFragment.continueGame();
                }
                return;
        }
    }
}
