/*
 * Parcelable bundle of the texts shown when a game ends. Two lines are derived by the ordinal of
 * gameType: questionText, usually the question with the right answer inserted in bold, and
 * answerMessage, built from the player's answer.
 */
package de.dralelia.brainstorm.data.gameover

import android.os.Parcelable
import android.text.Html
import android.text.Spanned
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.ui.gameover.GameOverInterface
import kotlinx.parcelize.Parcelize

@Parcelize
data class GameOverData(
    val message: String = "",
    val correctMessage: String = "",
    val question: String = "",
    val playerAnswer: String? = null,
    val rightAnswer: Int = 0,
    val prevBestScore: Long = 0L,
    val gameType: GameType,
    val gameFinishState: GameFinishState,
    val gameOverInterface: GameOverInterface,
    val hint: CharSequence = "",
    val tip: CharSequence = "",
    val primaryTitle: String = "",
    val secondaryTitle: String = "",
    val customPrimaryText: String = "",
    val customSecondaryText: String = "",
    val renovateProgressSummary: String? = null,
    val secondaryProgressSummary: String? = null
) : Parcelable {

    // The quest page shows the same pair of lines as the game-over page
    fun defaultPrimaryText(): CharSequence = questionText

    fun defaultSecondaryText(): CharSequence = answerMessage

    // Branches are keyed by the GameType ordinal
    val answerMessage: String
        get() = when (gameType.ordinal) {
            // For example, question "You said %s" with playerAnswer "7" gives "You said 7"; an
            // empty answer or TIME_OVER gives an empty line.
            2 -> if (playerAnswer.isNullOrEmpty() || gameFinishState == GameFinishState.TIME_OVER) {
                ""
            } else {
                String.format(question, playerAnswer)
            }
            else -> playerAnswer ?: ""
        }

    // Branches are keyed by the GameType ordinal
    val questionText: CharSequence
        get() = when (gameType.ordinal) {
            // Plain substitution without bold, for example "Answer: %d" with rightAnswer 4 gives
            // "Answer: 4".
            2 -> question.format(rightAnswer)
            7 -> question
            3 -> {
                var text = question
                if (text.contains("?")) {
                    // A ? marks where the answer goes, so "2 + ? = 5" with rightAnswer 3 shows a
                    // large bold 3 in its place.
                    text = text.replace("?", "%s")
                }
                text.formatBoldSpanned(rightAnswer)
            }
            4, 9 -> ""
            else -> question.formatBoldSpanned(rightAnswer)
        }

    private fun String.formatBoldSpanned(rightAnswer: Int): Spanned {
        // The answer is wrapped in HTML size and bold markup, and the formatted string is parsed
        // into a styled Spanned.
        return Html.fromHtml(String.format(this, "<font size =\"50\"><big><b>$rightAnswer</b></big></font>"))
    }
}
