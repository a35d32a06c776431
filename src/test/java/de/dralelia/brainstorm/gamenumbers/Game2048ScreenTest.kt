package de.dralelia.brainstorm.gamenumbers

import android.view.KeyEvent
import android.view.View
import com.dralelia.numbergame.game.MainView
import com.dralelia.numbergame.game.Tile
import com.dralelia.numbergame.gamesettings.GameModeType
import de.dralelia.brainstorm.AppStart
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.gamenumbers.levels.Levels2048Activity
import de.dralelia.brainstorm.gamenumbers.ui.DialogUseCoinsForMoveBack
import de.dralelia.brainstorm.models.player.QuickBrainPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * J11: the 2048 screen as the mode list opens it - a move, its undo for coins, then a full board ends the game.
 */
@RunWith(RobolectricTestRunner::class)
class Game2048ScreenTest {

    private fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    @Test
    fun moveUndoForCoinsThenGameOver() {
        AppStart.splash()
        val levels = Robolectric.buildActivity(Levels2048Activity::class.java).setup().get()
        levels.startGame(GameModeType.FOUR)
        idle(500)
        val activity = Robolectric.buildActivity(Main2048Activity::class.java, shadowOf(levels).nextStartedActivity)
            .setup().get()
        idle(500)
        val game = activity.findViewById<MainView>(R.id.game_view).game
        fun board() = game.grid.tiles().map { "${it.x},${it.y}=${it.value}" }.sorted()
        val before = board()

        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
        assertEquals(4L, game.score)

        QuickBrainPlayer.addGold(1000)
        activity.findViewById<View>(R.id.undo).performClick()
        idle(500)
        val dialog = activity.supportFragmentManager.findFragmentByTag("DialogUseCoins") as DialogUseCoinsForMoveBack
        val coins = QuickBrainPlayer.getCoins()
        dialog.requireDialog().findViewById<View>(R.id.move_back_btn).performClick()
        idle(500)

        assertEquals(before, board())
        assertEquals(0L, game.score)
        assertEquals(coins - dialog.coinCost.toInt(), QuickBrainPlayer.getCoins())

        game.grid.clearGrid()
        for (x in 0 until 4) for (y in 0 until 4) game.grid.insertTile(Tile(x, y, if ((x + y) % 2 == 0) 2 else 4))
        game.updateState()
        idle(500)

        // The board is lost; with the shipped config the continue offer opens over the board.
        assertEquals(true, game.isGameOver())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("continue_game_dialog"))
    }
}
