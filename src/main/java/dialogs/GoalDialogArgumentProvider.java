/*
 * Supplies one integer argument of a GoalDialog on demand, chosen by id: 0 reads tile_extra, 1
 * reads tile_color_extra and any other value reads next_tile_color_extra. requireArguments throws
 * when the dialog has no arguments bundle. A key missing from the bundle yields 0. The result is
 * boxed because Function0 returns Object.
 */
package dialogs;

import androidx.fragment.app.Fragment;

import de.dralelia.brainstorm.gamenumbers.ui.GoalDialog;

import kotlin.jvm.functions.Function0;

/**
 * The bundle is read each time invoke runs, so the value always reflects the dialog's current
 * arguments.
 */
public final class GoalDialogArgumentProvider implements Function0 {
    // Selects which dialog argument is read.
    public final int id;
    public final GoalDialog dialog;

    public GoalDialogArgumentProvider(GoalDialog goalDialog, int id) {
        this.id = id;
        this.dialog = goalDialog;
    }

    @Override
    public final Object invoke() {
        Fragment goalDialog = this.dialog;
        switch (this.id) {
            case 0:
                GoalDialog.Companion companion = GoalDialog.Companion;
                return Integer.valueOf(goalDialog.requireArguments().getInt("tile_extra"));
            case 1:
                GoalDialog.Companion companion2 = GoalDialog.Companion;
                return Integer.valueOf(goalDialog.requireArguments().getInt("tile_color_extra"));
            default:
                GoalDialog.Companion companion3 = GoalDialog.Companion;
                return Integer.valueOf(goalDialog.requireArguments().getInt("next_tile_color_extra"));
        }
    }
}
