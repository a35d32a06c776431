package de.dralelia.brainstorm.ui.brainover.hint;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;

/**
 * Index 0 starts the dialog's first-button work in the lifecycle scope. Any other index goes to
 * the view model's second-button handler.
 */
public final class HintDialogClickListener
implements View.OnClickListener {
    // Selects which of the dialog's buttons this listener serves
    public final int index;
    public final HintDialogFragment fragment;

    public HintDialogClickListener(HintDialogFragment hintDialogFragment, int n) {
        this.index = n;
        this.fragment = hintDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                // Launched in the lifecycle scope so it is cancelled when the dialog goes away.
                BuildersKt.c(LifecycleOwnerKt.getLifecycleScope(this.fragment), null, null, new HintDialogFragment$configureViews$1$1(this.fragment, null), 3);
                return;
            }
            default: {
                ((HintViewModel)this.fragment.viewModelDelegate.getValue()).onSecondButtonClick();
                return;
            }
        }
    }
}
