/*
 * Asks whether to leave or stay. Leave only dismisses the dialog. Stay first calls onContinueGame
 * on the host when it implements IMain2048Activity, then dismisses.
 */
package de.dralelia.brainstorm.gamenumbers.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import de.dralelia.brainstorm.R;

import de.dralelia.brainstorm.abstracts.BaseDialog;
import de.dralelia.brainstorm.gamenumbers.IMain2048Activity;
import de.dralelia.brainstorm.util.ThemeUtil;

public class DialogRestartGame extends BaseDialog implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        // Clicks from any view other than the two buttons are ignored.
        switch (v.getId()) {
            case R.id.tt_leave_2048: {
                dismiss();
                break;
            }
            case R.id.tt_stay_2048: {
                FragmentActivity activity = requireActivity();
                if (activity instanceof IMain2048Activity) {
                    ((IMain2048Activity) activity).onContinueGame();
                }
                dismiss();
                break;
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131558508, container);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView leaveButton = view.findViewById(R.id.tt_leave_2048);
        TextView stayButton = view.findViewById(R.id.tt_stay_2048);

        // Only the stay button gets the tinted background; the leave button keeps its layout
        // appearance.
        stayButton.setBackground(ThemeUtil.applyTintColorListAttr(requireContext(), 2131231986, 2130968591));

        leaveButton.setOnClickListener(this);
        stayButton.setOnClickListener(this);
    }

}
