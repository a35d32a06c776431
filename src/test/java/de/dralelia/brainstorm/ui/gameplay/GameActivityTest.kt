package de.dralelia.brainstorm.ui.gameplay

import android.view.View
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.models.game.Complication
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.models.game.TrueFalseGame
import de.dralelia.brainstorm.ui.gameover.GameOverActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * J04: a classic game started as the games list starts it, answered right once, then wrong - game over.
 */
@RunWith(RobolectricTestRunner::class)
class GameActivityTest {

    private fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    @Test
    fun trueFalseRightAnswerScoresWrongAnswerEndsTheGame() {
        // Frames (the question's timer bar) run only as the clock moves, not all at once.
        ShadowChoreographer.setPaused(true)
        val caller = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // The games list's own screen needs ids still being pinned elsewhere; 10 s a question.
        GameActivity.start(caller, GameType.TRUE_FALSE, Complication(10, 10))
        val intent = shadowOf(caller).nextStartedActivity

        val game = Robolectric.buildActivity(GameActivity::class.java, intent).setup().get()
        idle(3500) // the 3-2-1 countdown
        val fragment = game.supportFragmentManager.findFragmentById(R.id.content) as PlayingTrueFalseFragment
        val trueButton = fragment.requireView().findViewById<View>(R.id.answer_true)
        val falseButton = fragment.requireView().findViewById<View>(R.id.answer_false)
        fun statementTrue() = (fragment.questionGame as TrueFalseGame).correct

        (if (statementTrue()) trueButton else falseButton).performClick()
        assertEquals(1, fragment.player.points)
        assertNull(shadowOf(game).nextStartedActivity)

        (if (statementTrue()) falseButton else trueButton).performClick()
        idle(4000)

        assertEquals(GameOverActivity::class.java.name, shadowOf(game).nextStartedActivity.component?.className)
        assertEquals(1L, GameType.TRUE_FALSE.bestScore2)
    }
}
