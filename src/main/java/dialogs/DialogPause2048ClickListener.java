/*
 * Handles clicks on the 2048 pause dialog's buttons, with one listener instance per button chosen
 * by its id. Each branch first logs a monitoring event for that button through the dialog's view
 * model. It then posts the matching command, wrapped in an Event, to the view model's commands
 * holder. The click does not act on the game itself; whatever observes the commands carries out
 * close, home, continue, restart or how-to-play.
 */
package dialogs;

import android.view.View;

import com.aldatra.utils.Event;

import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent;
import de.dralelia.brainstorm.gamenumbers.ui.DialogPause2048;
import de.dralelia.brainstorm.gamenumbers.ui.DialogPause2048ViewModel;

public final class DialogPause2048ClickListener implements View.OnClickListener {
    // Selects which pause dialog button this listener handles.
    public final int id;
    /**
     * Read on every click, so the view model is taken from the dialog at click time rather than
     * captured at construction.
     */
    public final DialogPause2048 dialog;

    public DialogPause2048ClickListener(DialogPause2048 dialogPause2048, int id) {
        this.id = id;
        this.dialog = dialogPause2048;
    }

    @Override
    public final void onClick(View v) {
        DialogPause2048 pause2048 = this.dialog;
        // Id 0 closes, 1 goes home, 2 continues and 3 restarts; every other value opens
        // how-to-play.
        switch (this.id) {
            case 0:
                DialogPause2048.Companion companion = DialogPause2048.Companion;
                DialogPause2048ViewModel viewModel = pause2048.getViewModel();
                // Monitoring is logged before the command is posted, so the click is recorded even
                // if handling the command tears the dialog down.
                viewModel.trackMonitoring(MonitoringEvent.ClickClosePause2048Dialog.Companion.getInstance());
                viewModel.getCommands().setValue(new Event(DialogPause2048ViewModel.Command.Close.INSTANCE));
                return;
            case 1:
                DialogPause2048.Companion companion2 = DialogPause2048.Companion;
                DialogPause2048ViewModel viewModel2 = pause2048.getViewModel();
                viewModel2.trackMonitoring(MonitoringEvent.ClickHomePause2048Dialog.Companion.getInstance());
                // A fresh Event wrapper is created per click, so pressing Home twice posts two
                // separate command events.
                viewModel2.getCommands().setValue(new Event(DialogPause2048ViewModel.Command.Home.INSTANCE));
                return;
            case 2:
                DialogPause2048.Companion companion3 = DialogPause2048.Companion;
                DialogPause2048ViewModel viewModel3 = pause2048.getViewModel();
                viewModel3.trackMonitoring(MonitoringEvent.ClickContinuePause2048Dialog.Companion.getInstance());
                // Continue follows the same track-then-post order as the other buttons, with its
                // own monitoring event.
                viewModel3.getCommands().setValue(new Event(DialogPause2048ViewModel.Command.Continue.INSTANCE));
                return;
            case 3:
                DialogPause2048.Companion companion4 = DialogPause2048.Companion;
                DialogPause2048ViewModel viewModel4 = pause2048.getViewModel();
                viewModel4.trackMonitoring(MonitoringEvent.ClickRestartPause2048Dialog.Companion.getInstance());
                // Restart only posts a command here; resetting the game is left to whoever
                // observes the commands.
                viewModel4.getCommands().setValue(new Event(DialogPause2048ViewModel.Command.Restart.INSTANCE));
                return;
            // Catches any id other than 0 to 3, so both 4 and -1 lead to the how-to-play command.
            default:
                DialogPause2048.Companion companion5 = DialogPause2048.Companion;
                DialogPause2048ViewModel viewModel5 = pause2048.getViewModel();
                viewModel5.trackMonitoring(MonitoringEvent.ClickHowToPlayPause2048Dialog.Companion.getInstance());
                viewModel5.getCommands().setValue(new Event(DialogPause2048ViewModel.Command.HowToPlay.INSTANCE));
                return;
        }
    }
}
