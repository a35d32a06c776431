package de.dralelia.brainstorm.ui.multiplayer.locale

import android.widget.TextView
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.ui.gameover.GameOverActivity
import de.dralelia.brainstorm.ui.gameplay.PlayingQuickGameFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * J18: one round of the split-screen game: the first player answers right, the second wrong, and
 * the round ends on the game-over screen.
 */
@RunWith(RobolectricTestRunner::class)
class LocaleMultiplayerActivityTest {

    // Tasks that post themselves again (the countdowns) run only when the clock moves in steps.
    private fun idle(ms: Long) = repeat((ms / 100).toInt()) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    @Test
    fun roundEndsOnTheGameOverScreen() {
        ShadowChoreographer.setPaused(true)
        // Nothing in the app starts the local game; the host starts it.
        val game = Robolectric.buildActivity(LocaleMultiplayerActivity::class.java).setup().get()
        idle(3500) // the 3-2-1 countdown of both boards
        val (first, second) = listOf(R.id.container_game_1, R.id.container_game_2)
            .map { game.supportFragmentManager.findFragmentById(it) as PlayingQuickGameFragment }
        fun answers(board: PlayingQuickGameFragment) =
            listOf(R.id.answer_button_1, R.id.answer_button_2, R.id.answer_button_3, R.id.answer_button_4)
                .map { board.requireView().findViewById<TextView>(it) }

        answers(first)[first.rightAnswerIndex].performClick()
        assertEquals(1, first.player.points)

        answers(second)[(second.rightAnswerIndex + 1) % 4].performClick()
        idle(4000)

        assertEquals(GameOverActivity::class.java.name, shadowOf(game).nextStartedActivity.component?.className)
    }
}
