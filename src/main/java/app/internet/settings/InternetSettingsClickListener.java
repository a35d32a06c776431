/*
 * Click handling for an internet settings dialog. Selector 0 sends an event and then navigates
 * back, while any other $r8$classId value only navigates back. Both reach the view model through
 * the fragment's getViewModel.
 */
package app.internet.settings;

import android.view.View;

import com.aldatra.utils.Event;

import de.dralelia.brainstorm.ui.brainover.internet.InternetSettingsDialogFragment;
import de.dralelia.brainstorm.ui.brainover.internet.InternetSettingsViewModel;

import kotlin.Unit;
import kotlin.reflect.KProperty;

public final class InternetSettingsClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final InternetSettingsDialogFragment f$0;

    public InternetSettingsClickListener(InternetSettingsDialogFragment obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final void onClick(View v) {
        int i = this.$r8$classId;
        switch (i) {
            case 0:
                InternetSettingsDialogFragment fragment = this.f$0;
                KProperty[] delegatedProperties = InternetSettingsDialogFragment.$$delegatedProperties;
                InternetSettingsViewModel viewModel = fragment.getViewModel();
                // The Event wraps Unit, so it carries no data and only signals that this button
                // was pressed. It is set before navigateBack, so it goes out before the dialog is
                // left.
                viewModel.events.setValue(new Event(Unit.INSTANCE));
                viewModel.navigateBack();
                return;
            default:
                InternetSettingsDialogFragment internetSettingsDialogFragment = this.f$0;
                KProperty[] properties = InternetSettingsDialogFragment.$$delegatedProperties;
                // This path leaves the dialog without sending the event, so observers of events
                // cannot tell it apart from any other way back.
                internetSettingsDialogFragment.getViewModel().navigateBack();
                return;
        }
    }
}
