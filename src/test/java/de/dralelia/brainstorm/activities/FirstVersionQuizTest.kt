/*
 * Drives the first-version quiz in Robolectric from the home screen's first menu button through
 * the levels screen into the playing screen, and answers by working out the shown question. Each
 * screen is built by hand from the intent the previous one started, since Robolectric does not
 * follow started activities. One test chains the whole game: a scored answer, a wrong answer that
 * opens the finish dialog, a replay, a timeout, and back to the levels screen to read the kept
 * best score. Every helper drives the same main looper: idle runs tasks that are already due, and
 * advance moves the clock forward.
 */
package de.dralelia.brainstorm.activities

import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import de.dralelia.brainstorm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * J32: the first-version quiz from its home screen: a right answer scores, a wrong one ends the
 * game and the score is kept; played again, the time running out ends it too.
 */
@RunWith(RobolectricTestRunner::class)
class FirstVersionQuizTest {

    /**
     * Runs main-looper tasks due within ms of now; with the default 0 only tasks already due run.
     */
    private fun idle(ms: Long = 0) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    // Tasks that post themselves again run only when the clock moves in steps.
    private fun advance(ms: Long) = repeat((ms / 100).toInt()) { idle(100) }

    /** "12 + 7 = ?" gives 19. */
    private fun solve(question: String): Int {
        // Takes the first "digits, one character, digits" match; the !! throws if the question has
        // no such part. For "12 + 7 = ?" this gives a = "12", op = "+", b = "7".
        val (a, op, b) = Regex("(\\d+) (.) (\\d+)").find(question)!!.destructured
        // Any operator other than + or - is treated as multiplication, so "4 x 3" and "4 * 3" both
        // give 12.
        return when (op) {
            "+" -> a.toInt() + b.toInt()
            "-" -> a.toInt() - b.toInt()
            else -> a.toInt() * b.toInt()
        }
    }

    /**
     * Idles first so the committed dialog fragment is attached before the lookup; the casts throw
     * if no fragment has that tag or its dialog is not an AlertDialog.
     */
    private fun finishDialog(game: PlayingActivity): AlertDialog {
        idle()
        val fragment = game.supportFragmentManager.findFragmentByTag("dialog_finish_game") as DialogFragment
        return fragment.dialog as AlertDialog
    }

    /**
     * Reads the title through appcompat's alert title view, so it matches what the dialog shows.
     */
    private fun title(dialog: AlertDialog) =
        dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()

    @Test
    fun rightAnswerScoresWrongAnswerEndsTheGameAndTheBestScoreIsKept() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        (home.findViewById<ViewGroup>(R.id.menu).getChildAt(0) as Button).performClick() // Play
        // The levels controller is kept so the test can later pause and resume it to make it read
        // the best score again.
        val levels = Robolectric.buildActivity(LevelsActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        // A fresh player starts with a best score of 0.
        assertEquals("Best: 0", levels.get().findViewById<TextView>(R.id.best_score).text.toString())

        levels.get().findViewById<Button>(R.id.mathematic_game).performClick()
        val game = Robolectric.buildActivity(PlayingActivity::class.java, shadowOf(levels.get()).nextStartedActivity)
            .setup().get()
        // Lets the playing screen post its first question before the buttons are read.
        idle()
        val buttons = listOf(R.id.btFirstAnswer, R.id.btSecondAnswer, R.id.btThirtyAnswer, R.id.btFourthyAnswer)
            .map { game.findViewById<Button>(it) }
        // Reads the question again on each call, because every answer brings a new question.
        fun right() = solve(game.findViewById<TextView>(R.id.tvAnswer).text.toString()).toString()

        // single also checks that exactly one of the four buttons shows the right result.
        buttons.single { it.text == right() }.performClick()
        assertEquals("1", game.findViewById<TextView>(R.id.tvCurrentScore).text.toString())

        // Any button whose text differs from the computed result counts as a wrong answer.
        buttons.first { it.text != right() }.performClick()
        val wrong = finishDialog(game)
        assertEquals(game.getString(R.string.wrong_answer), title(wrong))
        assertTrue(buttons.none { it.isEnabled })

        // Played again with no answer: the bar fills in four seconds and the game ends.
        wrong.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the replay the score is back to 0 and the buttons are enabled again.
        idle()
        assertEquals("0", game.findViewById<TextView>(R.id.tvCurrentScore).text.toString())
        assertTrue(buttons.all { it.isEnabled })
        // 4500 ms is half a second past the four seconds, run as 45 steps of 100 ms.
        advance(4500)
        val timeUp = finishDialog(game)
        assertEquals(game.getString(R.string.time_finished), title(timeUp))

        // The negative button is the menu button; it finishes the playing screen.
        timeUp.getButton(DialogInterface.BUTTON_NEGATIVE).performClick() // Menu
        idle()
        assertTrue(game.isFinishing)
        // Pause and resume make the levels screen show the best score again; 1 comes from the
        // first round, since the second round scored 0.
        levels.pause().resume()
        assertEquals("Best: 1", levels.get().findViewById<TextView>(R.id.best_score).text.toString())
    }
}
