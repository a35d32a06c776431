/*
 * One click listener class serves all buttons of DailyQuestsDialog, and the action code fixed at
 * construction picks the response. Code 0 regenerates the quests and 1 finishes them, each then
 * reloading the list. Codes 2 and 3 log an event and dismiss the dialog,
 * and 3 then opens the reward dialog. Any other code reloads the quests.
 */
package de.dralelia.brainstorm.ui.quests;

import android.view.View;

import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent;

public final class DailyQuestsClickListener implements View.OnClickListener {
    // Selects which of the dialog's buttons this listener handles.
    public final int action;
    public final DailyQuestsDialog dialog;

    public DailyQuestsClickListener(DailyQuestsDialog dailyQuestsDialog, int i) {
        this.action = i;
        this.dialog = dailyQuestsDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DailyQuestsDialog dailyQuestsDialog = this.dialog;
        switch (this.action) {
            case 0:
                // Runs in the lifecycle scope, which is cancelled when the dialog is destroyed.
                dailyQuestsDialog.regenerateQuestsAndReload();
                return;
            case 1:
                dailyQuestsDialog.finishDailiesAndReload();
                return;
            case 2:
                dailyQuestsDialog.logEvent(MonitoringEvent.ClickDailyQuestsConfirm.Companion.getInstance().serialize());
                dailyQuestsDialog.dismiss();
                return;
            case 3:
                // The claim event is logged before dismiss, while the dialog is still attached.
                dailyQuestsDialog.logEvent(MonitoringEvent.ClickDailyQuestsClaim.Companion.getInstance().serialize());
                dailyQuestsDialog.dismiss();
                // The reward dialog goes on the parent fragment manager, so it does not belong to
                // the dialog that was just dismissed.
                new RewardDialog().show(dailyQuestsDialog.getParentFragmentManager(), "XXX");
                return;
            default:
                dailyQuestsDialog.loadQuests();
                return;
        }
    }
}
