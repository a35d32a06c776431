/*
 * After a short pause, shows a tile-achieved reward dialog. A config flag chooses between two
 * dialog versions, and a reward type is picked at random from the activity's list.
 */
package de.dralelia.brainstorm.gamenumbers

import androidx.lifecycle.Lifecycle
import de.dralelia.brainstorm.gamenumbers.ui.reward.DialogTileAchievedReward2048Game
import de.dralelia.brainstorm.gamenumbers.ui.reward.DialogTileAchievedReward2048GameV2
import de.dralelia.brainstorm.helpers.ConfigRepository
import kotlinx.coroutines.delay

internal suspend fun Main2048Activity.showTileAchievedDialog(
    tileValue: Int
) {
    // The checks run after the 300 ms wait. If the game ended or the activity left RESUMED during
    // that time, no dialog appears.
    delay(300)

    // Check if game is over or activity is not in resumed state
    if (viewBinding.gameView.game.isGameOver() ||
        !lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
        return
    }

    // Show dialog
    val dialogV2 = ConfigRepository.isTileDoneDialogV2()

    if (dialogV2) {
        // V2 also receives the colors for half and double the value; for 64, these are 32 and 128.
        DialogTileAchievedReward2048GameV2.newInstance(
            tileValue,
            viewBinding.gameView.getTileColor(tileValue),
            viewBinding.gameView.getTileColor(tileValue / 2),
            viewBinding.gameView.getTileColor(tileValue * 2),
            rewardTypes.random()
        ).show(supportFragmentManager, "DialogTileAchieved")
    } else {
        DialogTileAchievedReward2048Game.newInstance(
            tileValue,
            viewBinding.gameView.getTileColor(tileValue),
            rewardTypes.random()
        ).show(supportFragmentManager, "DialogTileAchieved")
    }
}
