/*
 * Handles the buttons of RewardDialog. Code 0 logs the open-chest event and switches the dialog's
 * view flipper to its second child. It then disables the tapped view, makes the content view
 * visible and passes a dialog-specific object with the lifecycle scope to BuildersKt. Any other
 * code dismisses the dialog.
 */
package de.dralelia.brainstorm.ui.quests;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.aldatra.analytics.AnalyticsEvent;

import de.dralelia.brainstorm.analytics.AnalyticsManager;
import de.dralelia.brainstorm.analytics.base.AnalyticsImpl;
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent;

import kotlinx.coroutines.BuildersKt;

public final class RewardDialogClickListener implements View.OnClickListener {
    // 0 opens the chest, any other value closes the dialog.
    public final int action;
    public final RewardDialog dialog;

    public RewardDialogClickListener(RewardDialog rewardDialog, int i) {
        this.action = i;
        this.dialog = rewardDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RewardDialog rewardDialog = this.dialog;
        switch (this.action) {
            case 0:
                AnalyticsEvent event = MonitoringEvent.ClickDailyQuestsRewardOpenChest.INSTANCE.serialize();
                AnalyticsImpl analytics = AnalyticsManager.analytics;
                // When AnalyticsManager.analytics is still null, the event is dropped and the
                // remaining steps run anyway.
                if (analytics != null) {
                    analytics.logEvent(event);
                }
                rewardDialog.getBinding().viewFlipper.setDisplayedChild(1);
                // Disabling the tapped view keeps a second tap from repeating these steps.
                view.setEnabled(false);
                // 0 is View.VISIBLE.
                rewardDialog.getBinding().contentView.setVisibility(0);
                BuildersKt.c(LifecycleOwnerKt.getLifecycleScope(rewardDialog), null, null, new RewardDialog$onViewCreated$2$1(rewardDialog, null), 3);
                return;
            default:
                rewardDialog.dismiss();
                return;
        }
    }
}
