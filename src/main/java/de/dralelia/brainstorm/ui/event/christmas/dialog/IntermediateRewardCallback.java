/*
 * Kotlin function callback for the intermediate reward dialog that ignores its argument and fires
 * a one-shot Unit Event on the view model, with type choosing which LiveData receives it.
 */
package de.dralelia.brainstorm.ui.event.christmas.dialog;

import com.aldatra.utils.Event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntermediateRewardCallback implements Function1 {
    public final int type;
    public final QuestIntermediateRewardDialogViewModel viewModel;

    public IntermediateRewardCallback(QuestIntermediateRewardDialogViewModel questIntermediateRewardDialogViewModel, int type) {
        this.type = type;
        this.viewModel = questIntermediateRewardDialogViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            // Type 0 marks a pending claim; every other type value falls through to the default
            // and emits the claim event.
            case 0:
                this.viewModel.getPendingClaim().setValue(new Event<>(Unit.INSTANCE));
                return Unit.INSTANCE;
            default:
                this.viewModel.getClaimEvent().setValue(new Event<>(Unit.INSTANCE));
                return Unit.INSTANCE;
        }
    }
}
