/*
 * Shows the tile-achieved reward dialog 300 ms after a tile is reached, unless the game has ended
 * by then. A config flag picks the dialog: the newer one also shows the colours of the half and
 * double tiles, and the older one only the tile; both offer coins.
 */
package de.dralelia.brainstorm.gamenumbers

import de.dralelia.brainstorm.gamenumbers.ui.reward.BaseDialogTileAchievedReward2048
import de.dralelia.brainstorm.gamenumbers.ui.reward.DialogTileAchievedReward2048Game
import de.dralelia.brainstorm.gamenumbers.ui.reward.DialogTileAchievedReward2048GameV2
import de.dralelia.brainstorm.helpers.ConfigRepository
import kotlinx.coroutines.delay

suspend fun showTileAchievedRewardAfterDelay(activity: Main2048ActivityCoinsRedesign, tile: Int) {
    // This is a suspending delay, so cancelling the calling coroutine during the wait means no
    // dialog is shown.
    delay(300L)
    // The game-over check runs after the wait, so a game that ends during the delay gets no reward
    // dialog.
    if (!activity.viewBinding.gameView.game.isGameOver()) {
        if (ConfigRepository.isTileDoneDialogV2()) {
            val tileColor = activity.viewBinding.gameView.getTileColor(tile)
            val halfTileColor = activity.viewBinding.gameView.getTileColor(tile / 2)
            // shl(1) doubles the tile, so 256 gives 512 here, while tile / 2 above gives 128.
            val doubleTileColor = activity.viewBinding.gameView.getTileColor(tile.shl(1))
            DialogTileAchievedReward2048GameV2.newInstance(
                tileValue = tile,
                tileColor = tileColor,
                previousTileColor = halfTileColor,
                nextTileColor = doubleTileColor,
                rewardType = BaseDialogTileAchievedReward2048.RewardType.COINS
            ).let { activity.supportFragmentManager.beginTransaction().add(it, "DialogTileAchieved").commitAllowingStateLoss() }
        } else {
            val tileColor = activity.viewBinding.gameView.getTileColor(tile)

            DialogTileAchievedReward2048Game.newInstance(
                tileValue = tile,
                tileColor = tileColor,
                rewardType = BaseDialogTileAchievedReward2048.RewardType.COINS
            ).let { activity.supportFragmentManager.beginTransaction().add(it, "DialogTileAchieved").commitAllowingStateLoss() }
        }
    }
}
