/*
 * Routes clicks on DailyQuestsDialogV2's buttons by an action code set in the constructor. Code 0
 * finishes today's quests and code 1 regenerates them, each then reloading the list. Code 2 logs
 * the confirm event and dismisses, and code 3 logs the claim event, dismisses and opens
 * RewardDialog. Every other code calls reloadQuests.
 */
package de.dralelia.brainstorm.ui.quests;

import android.view.View;

import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent;

public final class DailyQuestsV2ClickListener implements View.OnClickListener {
    // Selects which of the dialog's buttons this listener handles.
    public final int action;
    public final DailyQuestsDialogV2 dialog;

    public DailyQuestsV2ClickListener(DailyQuestsDialogV2 dailyQuestsDialogV2, int i) {
        this.action = i;
        this.dialog = dailyQuestsDialogV2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DailyQuestsDialogV2 dailyQuestsDialogV2 = this.dialog;
        switch (this.action) {
            case 0:
                dailyQuestsDialogV2.finishDailiesAndReload();
                return;
            case 1:
                dailyQuestsDialogV2.regenerateQuestsAndReload();
                return;
            case 2:
                dailyQuestsDialogV2.logEvent(MonitoringEvent.ClickDailyQuestsConfirm.Companion.getInstance().serialize());
                dailyQuestsDialogV2.dismiss();
                return;
            case 3:
                // The event is logged first, while the dialog is still attached.
                dailyQuestsDialogV2.logEvent(MonitoringEvent.ClickDailyQuestsClaim.Companion.getInstance().serialize());
                dailyQuestsDialogV2.dismiss();
                // Shown through the parent fragment manager, so the new dialog stays independent
                // of the dismissed one.
                new RewardDialog().show(dailyQuestsDialogV2.getParentFragmentManager(), "XXX");
                return;
            default:
                dailyQuestsDialogV2.reloadQuests();
                return;
        }
    }
}
