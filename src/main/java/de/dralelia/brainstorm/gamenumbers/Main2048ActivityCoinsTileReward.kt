/*
 * Shows the tile-achieved coin reward dialog after a 300 ms pause. The remote config flag picks
 * the V2 dialog or the original one.
 */
package de.dralelia.brainstorm.gamenumbers

import de.dralelia.brainstorm.gamenumbers.ui.reward.BaseDialogTileAchievedReward2048
import de.dralelia.brainstorm.gamenumbers.ui.reward.DialogTileAchievedReward2048Game
import de.dralelia.brainstorm.gamenumbers.ui.reward.DialogTileAchievedReward2048GameV2
import de.dralelia.brainstorm.helpers.ConfigRepository
import kotlinx.coroutines.delay

internal suspend fun Main2048ActivityCoins.showTileAchievedReward(tile: Int) {
    delay(300L)
    // The game may end during the pause; then no dialog is shown.
    if (!viewBinding.gameView.game.isGameOver()) {
        if (ConfigRepository.isTileDoneDialogV2()) {
            // For tile 128 this passes the colours of 128, 64 and 256.
            DialogTileAchievedReward2048GameV2.newInstance(
                tile,
                viewBinding.gameView.getTileColor(tile),
                viewBinding.gameView.getTileColor(tile / 2),
                viewBinding.gameView.getTileColor(tile * 2),
                BaseDialogTileAchievedReward2048.RewardType.COINS
            ).let { supportFragmentManager.beginTransaction().add(it, "DialogTileAchieved").commitAllowingStateLoss() }
        } else {
            DialogTileAchievedReward2048Game.newInstance(
                tile,
                viewBinding.gameView.getTileColor(tile),
                BaseDialogTileAchievedReward2048.RewardType.COINS
            ).let { supportFragmentManager.beginTransaction().add(it, "DialogTileAchieved").commitAllowingStateLoss() }
        }
    }
}
