/*
 * Shows the tile-achieved reward dialog 300 ms after a tile is reached, unless the game has ended
 * by then. A config flag picks the dialog: the newer one also offers the coin amounts for half and
 * double the tile, and the older one shows only the tile's coins.
 */
package de.dralelia.brainstorm.gamenumbers

import de.dralelia.brainstorm.gamenumbers.ui.reward.BaseDialogTileAchievedReward2048
import de.dralelia.brainstorm.gamenumbers.ui.reward.DialogTileAchievedReward2048Game
import de.dralelia.brainstorm.gamenumbers.ui.reward.DialogTileAchievedReward2048GameV2
import de.dralelia.brainstorm.helpers.ConfigRepository
import kotlinx.coroutines.delay

suspend fun showTileAchievedRewardAfterDelay(activity: Main2048ActivityCoins, tile: Int) {
    // This is a suspending delay, so cancelling the calling coroutine during the wait means no
    // dialog is shown.
    delay(300L)
    // The game-over check runs after the wait, so a game that ends during the delay gets no reward
    // dialog.
    if (!activity.gameBinding.gameView.getGame().isGameOver()) {
        if (ConfigRepository.isTileDoneDialogV2()) {
            val coinsForTile = activity.gameBinding.gameView.getCoinsForTile(tile)
            val coinsForHalfTile = activity.gameBinding.gameView.getCoinsForTile(tile / 2)
            // shl(1) doubles the tile, so 256 gives 512 here, while tile / 2 above gives 128.
            val coinsForDoubleTile = activity.gameBinding.gameView.getCoinsForTile(tile.shl(1))
            DialogTileAchievedReward2048GameV2.newInstance(
                tile = tile,
                coinsForTile = coinsForTile,
                coinsForHalfTile = coinsForHalfTile,
                coinsForDoubleTile = coinsForDoubleTile,
                type = BaseDialogTileAchievedReward2048.RewardType.COINS
            ).X(activity.supportFragmentManager, "DialogTileAchieved")
        } else {
            val coinsForTile = activity.gameBinding.gameView.getCoinsForTile(tile)

            DialogTileAchievedReward2048Game.newInstance(
                tile = tile,
                coinsForTile = coinsForTile,
                type = BaseDialogTileAchievedReward2048.RewardType.COINS
            ).X(activity.supportFragmentManager, "DialogTileAchieved")
        }
    }
}
