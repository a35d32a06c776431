/*
 * A Function0 that builds the quest-list adapter for one of two daily-quest dialogs when invoked.
 * invoke() casts the stored dialog to the type that variant expects and wraps it in that adapter's
 * callback object.
 */
package de.dralelia.brainstorm.ui.quests;

import de.dralelia.brainstorm.abstracts.BaseDialog;

import kotlin.jvm.functions.Function0;

public final class QuestsAdapterFactory implements Function0 {
    // 0 builds the adapter for DailyQuestsDialog, any other value the one for DailyQuestsDialogV2.
    public final int variant;
    public final BaseDialog dialog;

    public QuestsAdapterFactory(BaseDialog baseDialog, int i) {
        this.variant = i;
        this.dialog = baseDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BaseDialog baseDialog = this.dialog;
        switch (this.variant) {
            case 0:
                // The cast throws ClassCastException if the dialog passed to the constructor does
                // not match the variant, so the two arguments must agree.
                return new QuestsAdapter(new DailyQuestsDialogQuestsAdapterListener((DailyQuestsDialog) baseDialog));
            default:
                return new QuestsAdapterV2(new QuestAdapterClickListener((DailyQuestsDialogV2) baseDialog));
        }
    }
}
