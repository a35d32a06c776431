/*
 * Shows a non-cancelable alert at the end of a game, built from three values that newInstance
 * packs into the fragment arguments. onCreateDialog reads them back, using the message as title
 * and the answer above the formatted score as body.
 */
package de.dralelia.brainstorm.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import de.dralelia.brainstorm.R;
import de.dralelia.brainstorm.activities.PlayingActivity;

/**
 * End of a first-version quiz game: why it ended, the solved sum and the score. "Play again"
 * restarts the game, "Menu" leaves it. It can only be closed through these two buttons.
 */
public class FinishDialog extends DialogFragment {

    /**
     * Keys shared by newInstance and onCreateDialog; both must use the same strings.
     */
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_CORRECT_ANSWER = "correct_answer";
    private static final String ARG_SCORE = "score";

    /**
     * Values travel as arguments, not fields, so they survive the fragment being recreated after a
     * configuration change.
     */
    public static FinishDialog newInstance(String message, String correctAnswer, int score) {
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_CORRECT_ANSWER, correctAnswer);
        args.putInt(ARG_SCORE, score);
        FinishDialog dialog = new FinishDialog();
        dialog.setArguments(args);
        dialog.setCancelable(false);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // The score fills the quiz_score format string, for example 7 becomes its placeholder
        // value.
        String text = args.getString(ARG_CORRECT_ANSWER) + "\n"
                + getString(R.string.quiz_score, args.getInt(ARG_SCORE));
        // The play-again click casts the host to PlayingActivity, so showing this dialog from
        // another activity makes that click throw ClassCastException.
        return new AlertDialog.Builder(requireActivity())
                .setTitle(args.getString(ARG_MESSAGE))
                .setMessage(text)
                .setPositiveButton(R.string.quiz_play_again, (dialog, which) -> ((PlayingActivity) requireActivity()).restartGame())
                .setNegativeButton(R.string.quiz_menu, (dialog, which) -> requireActivity().finish())
                .create();
    }
}
