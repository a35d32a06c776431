/*
 * Posts a navigation command from the quest game-over screen to its fragment's view model when a
 * button is clicked. The mode value given at construction picks the command: mode 0 opens the
 * quest list for the model's event type, and any other mode restarts the game.
 */
package de.dralelia.brainstorm.ui.gameover.finish.quest;

import android.view.View;

import com.aldatra.utils.Event;

public final class QuestGameOverClickListener implements View.OnClickListener {
    public final int mode;
    public final QuestGameOverFragment fragment;

    public QuestGameOverClickListener(QuestGameOverFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        QuestGameOverFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                {
                    QuestGameOverFragment.Companion companion = QuestGameOverFragment.Companion;
                    QuestGameOverViewModel model = fragment.getViewModel();
                    // The event type is read from the same model at click time, so the quest list
                    // opens for whatever event the model holds now.
                    model.getPendingEvents().setValue(new Event<>(new QuestGameOverViewModel.NavigationViewCommand.OpenQuests(model.getEventType())));
                    return;
                }
            default:
                {
                    QuestGameOverFragment.Companion companion = QuestGameOverFragment.Companion;
                    // RestartGame is a single shared instance and carries no data, so every
                    // non-zero mode sends the same command.
                    fragment.getViewModel().getPendingEvents().setValue(new Event<>(QuestGameOverViewModel.NavigationViewCommand.RestartGame.INSTANCE));
                    return;
                }
        }
    }
}
