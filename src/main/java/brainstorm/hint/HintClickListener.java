/*
 * Serves three click actions of a MathHintDialogFragment with one listener type: the kind set at
 * construction picks which navigation command the click posts, kind 0 CloseDialog, kind 1 GoToShop
 * and any other kind WatchVideo. Each click wraps that command's INSTANCE in a new Event and sets
 * it on the dialog view model's navigationCommands.
 */
package brainstorm.hint;

import android.view.View;

import com.aldatra.utils.Event;

import de.dralelia.brainstorm.abstracts.gameplay.hint.MathHintDialogFragment;
import de.dralelia.brainstorm.abstracts.gameplay.hint.MathHintViewModel;

public final class HintClickListener implements View.OnClickListener {
    public final int kind;
    public final MathHintDialogFragment fragment;

    public HintClickListener(MathHintDialogFragment mathHintDialogFragment, int kind) {
        this.kind = kind;
        this.fragment = mathHintDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The companion read has no effect; viewModelLazy.getValue() is resolved on each
                // click, so the fragment's view model is reached lazily rather than at
                // construction.
                MathHintDialogFragment.Companion companion = MathHintDialogFragment.companion;
                ((MathHintViewModel) this.fragment.viewModelLazy.getValue()).navigationCommands.setValue(new Event<>(MathHintViewModel.NavigationViewCommand.CloseDialog.INSTANCE));
                return;
            case 1:
                MathHintDialogFragment.Companion companion2 = MathHintDialogFragment.companion;
                ((MathHintViewModel) this.fragment.viewModelLazy.getValue()).navigationCommands.setValue(new Event<>(MathHintViewModel.NavigationViewCommand.GoToShop.INSTANCE));
                return;
            default:
                MathHintDialogFragment.Companion companion3 = MathHintDialogFragment.companion;
                ((MathHintViewModel) this.fragment.viewModelLazy.getValue()).navigationCommands.setValue(new Event<>(MathHintViewModel.NavigationViewCommand.WatchVideo.INSTANCE));
                return;
        }
    }
}
