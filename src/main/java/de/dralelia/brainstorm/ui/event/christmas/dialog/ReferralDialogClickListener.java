package de.dralelia.brainstorm.ui.event.christmas.dialog;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.aldatra.utils.Event;

import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent;

import kotlinx.coroutines.BuildersKt;

/**
 * One listener for two buttons chosen by type. Type 0 shares, and any other value finishes the
 * page.
 */
public final class ReferralDialogClickListener implements View.OnClickListener {
    public final int type;
    public final RewardReferralDialogFragment fragment;

    public ReferralDialogClickListener(RewardReferralDialogFragment rewardReferralDialogFragment, int type) {
        this.type = type;
        this.fragment = rewardReferralDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        RewardReferralDialogFragment rewardReferralDialogFragment = this.fragment;
        switch (this.type) {
            case 0: {
                RewardReferralDialogFragment.Companion companion = RewardReferralDialogFragment.Companion;
                RewardReferralDialogViewModel viewModel = (RewardReferralDialogViewModel) rewardReferralDialogFragment.viewModel$delegate.getValue();
                viewModel.logEvent(MonitoringEvent.ClickReferralDialogShare.INSTANCE);
                // The share runs in viewModelScope and is cancelled if the view model is cleared.
                // The 3 marks the two null arguments as defaults.
                BuildersKt.c(ViewModelKt.getViewModelScope(viewModel), null, null,
                        new RewardReferralDialogViewModel$onShareClick$1(viewModel, null), 3);
                return;
            }
            default: {
                RewardReferralDialogFragment.Companion companion = RewardReferralDialogFragment.Companion;
                ((RewardReferralDialogViewModel) rewardReferralDialogFragment.viewModel$delegate.getValue()).shareEvent.setValue(new Event<>(NavigationViewCommand.FinishPage.INSTANCE));
                return;
            }
        }
    }
}
