package de.dralelia.brainstorm.ui.brainover.hint;

import android.view.View;

/**
 * Index 0 is the feedback link: the dialog sends feedback from its lifecycle scope. Any other index
 * does nothing.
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
                this.fragment.sendFeedback();
                return;
            }
            default: {
                return;
            }
        }
    }
}
