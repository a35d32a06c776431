/*
 * Click listener shared by the referral dialog's buttons, where type selects the action; it
 * fetches the fragment's view model on each click instead of keeping a reference to it.
 */
package de.dralelia.brainstorm.ui.event.christmas.dialog;

import android.view.View;

import com.aldatra.utils.Event;

import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent;

public final class ReferralDialogClickListener implements View.OnClickListener {
    public final int type;
    public final RewardReferralDialogFragment fragment;

    public ReferralDialogClickListener(RewardReferralDialogFragment rewardReferralDialogFragment, int type) {
        this.type = type;
        this.fragment = rewardReferralDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        RewardReferralDialogViewModel viewModel = this.fragment.getViewModel();
        switch (this.type) {
            // Type 0 records the share-click monitoring event before starting the share.
            case 0: {
                viewModel.trackMonitoring(MonitoringEvent.ClickReferralDialogShare.Companion.getInstance());
                // The share runs in viewModelScope and is cancelled if the view model is cleared.
                viewModel.onShareClick();
                return;
            }
            // Any other type emits FinishPage on the share event; setValue needs the main thread,
            // which onClick runs on.
            default: {
                viewModel.getShareEvent().setValue(new Event<>(NavigationViewCommand.FinishPage.INSTANCE));
                return;
            }
        }
    }
}
