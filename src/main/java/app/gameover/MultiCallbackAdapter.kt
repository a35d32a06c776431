/*
 * One object serves three callback interfaces, and each interface casts the wrapped target to the
 * type it needs. A success result goes to a SuccessCallback, a keypad press drives the answer
 * entry of a game fragment, and a finished download goes to a task handler list. A target of the
 * wrong type for the callback being used throws ClassCastException.
 */
package app.gameover

import com.aldatra.gameplaywithouttimer.GameWithoutTimerPlayingInputGameFragment
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.ModelManager
import com.google.android.gms.tasks.OnSuccessListener
import de.dralelia.brainstorm.ui.gameshulte.OnNumberClickListener
import java.io.File

// Shared listener: [target] is the wrapped receiver, [kind] selects the success branch.
class MultiCallbackAdapter(
    val target: Any,
    val kind: Int
) : OnSuccessListener<Any?>, OnNumberClickListener, FileDownloadTask.Callback {

    public override fun onSuccess(o: Any?) {
        // Both branches do the same thing, so every kind value forwards the result unchanged.
        when (kind) {
            0 -> (target as SuccessCallback).invoke(o)
            else -> (target as SuccessCallback).invoke(o)
        }
    }

    /**
     * This does nothing unless input is enabled and a game is set. The key edits the typed text,
     * and the result is then judged against the answer.
     */
    public override fun onNumberClicked(number: Int) {
        (target as GameWithoutTimerPlayingInputGameFragment).let { instance ->
            if (instance.inputEnabled && instance.currentGame != null) {
                // -2 is the delete key
                if (number == -2) {
                    // Deleting on empty text leaves it empty, so later checks see an empty answer.
                    if (instance.typedAnswer.length > 0) {
                        instance.typedAnswer = instance.typedAnswer.substring(
                            0,
                            instance.typedAnswer.length - 1
                        )
                    }
                } else {
                    // Appending an Int adds its decimal text, so pressing 4 and then 2 gives "42".
                    instance.typedAnswer += number
                }
                val currentAnswerString = instance.typedAnswer
                var correctAnswerString = instance.currentGame!!.answer.toString()
                // Empty text skips the equality check. It also falls through to the prompt branch,
                // since any answer has at least one digit.
                if (!currentAnswerString.isEmpty()) {
                    val userAnswer = currentAnswerString.toInt()
                    if (instance.currentGame!!.answer == userAnswer) {
                        instance.showAnswerResult(currentAnswerString, true)
                        return
                    }
                }
                // With answer 42, typed "43" has equal length, is not equal and is shown as wrong.
                // Typed "4" is shorter, so entry continues.
                if (correctAnswerString.length <= currentAnswerString.length) {
                    instance.showAnswerResult(currentAnswerString, false)
                } else {
                    // Re-enables the keypad and redraws it so the user can type the next digit.
                    val adapter = instance.inputView!!.numbersAdapter
                    adapter.buttonsEnabled = true
                    adapter.notifyDataSetChanged()
                    val question =
                        String.format(instance.currentGame!!.question, instance.typedAnswer)
                    instance.questionView?.text = question
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    public override fun onComplete(file: File) {
        // The unchecked cast means the target must hold a list of task handlers. A wrong element
        // type only fails when an element is used.
        ModelManager.TaskHandler.b(target as List<ModelManager.TaskHandler>, file)
    }
}
