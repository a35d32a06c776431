package dialogs;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import de.dralelia.brainstorm.gamenumbers.ui.GoalDialog;

/**
 * Handles clicks on GoalDialog buttons, and every id ends the same way: the dialog is dismissed.
 * Each branch does the same thing, so the id stored at construction does not change what a click
 * does.
 */
public final class GoalDialogClickListener implements View.OnClickListener {
    // Selects which dialog button this listener handles.
    public final int id;
    public final GoalDialog dialog;

    /**
     * The id is kept even though every branch of onClick dismisses the dialog.
     */
    public GoalDialogClickListener(GoalDialog goalDialog, int id) {
        this.id = id;
        this.dialog = goalDialog;
    }

    @Override
    public final void onClick(View v) {
        DialogFragment goalDialog = this.dialog;
        switch (this.id) {
            case 0:
                GoalDialog.Companion companion = GoalDialog.Companion;
                goalDialog.dismiss();
                return;
            default:
                GoalDialog.Companion companion2 = GoalDialog.Companion;
                goalDialog.dismiss();
                return;
        }
    }
}
