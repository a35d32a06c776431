/*
 * Runnable that picks the quest list position to scroll to and posts it to the view model's
 * navigation LiveData. It finds the first QuestItem whose quest is not completed and aims one row
 * above it so the previous item stays in view; with no open quest it aims at the last row.
 */
package de.dralelia.brainstorm.ui.event.christmas;

import de.dralelia.brainstorm.ui.event.christmas.list.EventQuestsModule;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class QuestScrollPositionUpdater implements Runnable {
    public final EventQuestsViewModel viewModel;

    public QuestScrollPositionUpdater(EventQuestsViewModel eventQuestsViewModel) {
        this.viewModel = eventQuestsViewModel;
    }

    @Override
    public final void run() {
        EventQuestsViewModel eventQuestsViewModel = this.viewModel;
        List list = (List) eventQuestsViewModel.getQuestItemsLiveData().getValue();
        int position = 0;
        int index;
        // A null list leaves index at 0, which later yields position 0.
        if (list != null) {
            Iterator iterator = list.iterator();
            index = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    // Reaching the end means no open quest was found, including lists made only of
                    // non-QuestItem entries; -1 signals this case below.
                    index = -1;
                    break;
                }
                EventQuestsModule eventQuestsModule = (EventQuestsModule) iterator.next();
                // stop at the first quest that is not completed yet
                if (eventQuestsModule instanceof EventQuestsModule.QuestItem
                        && !((EventQuestsModule.QuestItem) eventQuestsModule).getEventItem().getQuest().isCompleted()) {
                    break;
                }
                index++;
            }
        } else {
            index = 0;
        }
        if (index < 0) {
            // The list is read a second time here; if it is null now, position stays 0.
            List currentList = (List) eventQuestsViewModel.getQuestItemsLiveData().getValue();
            if (currentList != null) {
                position = CollectionsKt.getLastIndex(currentList);
            }
        } else {
            // Example: an open quest at index 3 posts 2; an open quest at index 0 gives max(-1, 0)
            // = 0.
            position = Math.max(index - 1, 0);
        }
        eventQuestsViewModel.getNavigationLiveData().postValue(position);
    }
}
