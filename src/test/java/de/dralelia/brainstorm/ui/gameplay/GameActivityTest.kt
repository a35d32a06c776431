/*
 * Drives a true/false game end to end under Robolectric's paused main looper. Home is built from
 * the app's start intent, its play button leads to the games list, and the list's true/false card
 * supplies the intent that builds the game screen. Before each hop the test drains the shadow's
 * started-activity queue, so the intent read after a click is the one that click produced. Time
 * passes only through idle(), which advances the looper clock, so countdowns and timers run in the
 * order the test allows. The fragment's current question decides which button counts as right.
 */
package de.dralelia.brainstorm.ui.gameplay

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.dralelia.brainstorm.AppStart
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.models.game.TrueFalseGame
import de.dralelia.brainstorm.ui.gameover.GameOverActivity
import de.dralelia.brainstorm.ui.home.HomeActivity
import de.dralelia.brainstorm.ui.levels.LevelsActivity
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
 * J04: a classic game started from its games-list card with the shipped question time, answered
 * right once, then wrong - game over.
 */
@RunWith(RobolectricTestRunner::class)
class GameActivityTest {

    /**
     * Advances the main looper clock by ms and runs every task due by then; delayed work does not
     * run otherwise.
     */
    private fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    @Test
    fun trueFalseRightAnswerScoresWrongAnswerEndsTheGame() {
        val home = Robolectric.buildActivity(HomeActivity::class.java, AppStart.splash().single()).setup().get()
        idle(1000)
        val shadowHome = shadowOf(home)
        // Reading nextStartedActivity removes it, so this loop empties whatever home started on
        // its own during setup.
        while (shadowHome.nextStartedActivity != null) Unit
        home.findViewById<View>(R.id.play_button).performClick()
        val levels = Robolectric.buildActivity(LevelsActivity::class.java, shadowHome.nextStartedActivity).setup().get()
        idle(1000)
        val list = levels.findViewById<RecyclerView>(R.id.recycler_view)
        // An exact 1080 by 20000 layout lets the RecyclerView attach rows for all the cards, so
        // getChildAt can reach the true/false card; first throws if no child carries that tag.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        val shadowLevels = shadowOf(levels)
        while (shadowLevels.nextStartedActivity != null) Unit
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.getTag(R.id.tag_data) == GameType.TRUE_FALSE }.performClick()
        // Frames (the question's timer bar) run only as the clock moves, not all at once.
        ShadowChoreographer.setPaused(true)
        val intent = shadowLevels.nextStartedActivity

        val game = Robolectric.buildActivity(GameActivity::class.java, intent).setup().get()
        idle(3500) // the 3-2-1 countdown
        val fragment = game.supportFragmentManager.findFragmentById(R.id.content) as PlayingTrueFalseFragment
        val trueButton = fragment.requireView().findViewById<View>(R.id.answer_true)
        val falseButton = fragment.requireView().findViewById<View>(R.id.answer_false)
        // This is a function, not a value, so each call reads the question shown at that moment;
        // after the first answer it sees the next statement.
        fun statementTrue() = (fragment.questionGame as TrueFalseGame).correct

        (if (statementTrue()) trueButton else falseButton).performClick()
        assertEquals(1, fragment.player.points)
        // A right answer must not start any screen; the game goes on.
        assertNull(shadowOf(game).nextStartedActivity)

        (if (statementTrue()) falseButton else trueButton).performClick()
        // Gives the game four seconds of clock time to react to the wrong answer before the
        // started screen is checked.
        idle(4000)

        assertEquals(GameOverActivity::class.java.name, shadowOf(game).nextStartedActivity.component?.className)
        // The single right answer is stored as the best score for this game type.
        assertEquals(1L, GameType.TRUE_FALSE.bestScore2)
    }
}
