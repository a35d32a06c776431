/*
 * Sells extra back boosters for coins when the confirm button in the back-booster dialog is
 * pressed. A click logs a use-coins event tagged with the host screen and records the spend. If
 * the dialog sits on a Main2048Activity, it also takes the price from the player's gold, refreshes
 * the coin label and raises the back booster count in both the repository and the activity, then
 * redraws the booster views. The dialog closes afterwards in every case.
 */
package dialogs;

import android.view.View;

import com.aldatra.analytics.AnalyticsEvent;
import com.aldatra.core.view.booster.BoosterViewType;
import com.dralelia.numbergame.data.BoosterRepository;

import de.dralelia.brainstorm.analytics.AnalyticsManager;
import de.dralelia.brainstorm.analytics.base.AnalyticsImpl;
import de.dralelia.brainstorm.analytics.monitoring.Event;
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent;
import de.dralelia.brainstorm.analytics.monitoring.Screen;
import de.dralelia.brainstorm.databinding.BaseLayout2048WithTitleBinding;
import de.dralelia.brainstorm.gamenumbers.Main2048Activity;
import de.dralelia.brainstorm.gamenumbers.ui.DialogAddBackBooster;
import de.dralelia.brainstorm.helpers.analytics.AnalyticsHelper;
import de.dralelia.brainstorm.models.player.QuickBrainPlayer;

import java.util.Arrays;
import java.util.Collections;

public final class AddBackBoosterClickListener implements View.OnClickListener {
    public final DialogAddBackBooster dialog;
    /**
     * Kept as an int but widened to long in onClick before it is handed to the spend tracking
     * call.
     */
    public final int startTime;
    public final int boosterCount;

    public AddBackBoosterClickListener(DialogAddBackBooster dialogAddBackBooster, int startTime, int boosterCount) {
        this.dialog = dialogAddBackBooster;
        this.startTime = startTime;
        this.boosterCount = boosterCount;
    }

    @Override
    public final void onClick(View v) {
        long startTime = (long) this.startTime;
        DialogAddBackBooster dialogAddBackBooster = this.dialog;
        // The host activity's screen class name becomes the selected_game value attached to the
        // click event.
        String screen = ((Main2048Activity) dialogAddBackBooster.requireActivity()).getScreenClassName();
        // USE_COINS is one shared static object, so every click sets its screen and type again
        // before it is wrapped into the monitoring event.
        Event event = Event.USE_COINS;
        event.setScreen(Screen.BOOSTER_BACK_2048);
        event.setType("btn");
        AnalyticsEvent analyticsEvent = new MonitoringEvent.ClickUseCoins2048ForBackBooster(event, Collections.<String, Object>singletonMap("selected_game", screen)).serialize();
        AnalyticsImpl analytics = AnalyticsManager.analytics;
        // When no analytics implementation is installed, the click event is built but not sent.
        if (analytics != null) {
            analytics.track(analyticsEvent);
        }
        // Spend tracking runs before the activity check below, so it is recorded even when no
        // purchase steps follow.
        AnalyticsHelper.trackSpendVirtualCurrency(4, startTime);
        if (dialogAddBackBooster.getActivity() instanceof Main2048Activity) {
            Main2048Activity activity = (Main2048Activity) dialogAddBackBooster.getActivity();
            // The price is read from the activity when the click happens, not when the listener is
            // built.
            QuickBrainPlayer.removeGold(activity.getBackBoosterPrice());
            BaseLayout2048WithTitleBinding baseLayout$value = activity.getBaseViewBinding();
            // Formats the balance after the deduction, so 120 remaining coins show as "120";
            // copying with length 1 keeps the single-element argument array unchanged.
            String s = String.format("%s", Arrays.copyOf(new Object[]{Integer.valueOf(QuickBrainPlayer.getCoins())}, 1));
            baseLayout$value.coinsCount.setText(s);
            // The new total is the current count plus the amount bought, e.g. 2 held plus 3 bought
            // gives 5. The same value goes to the repository and to the activity before the views
            // are redrawn.
            int counter$value = activity.getBackBoosterCount() + this.boosterCount;
            BoosterRepository.INSTANCE.setCount(counter$value, BoosterViewType.Back);
            activity.setBackBoosterCount(counter$value);
            activity.updateBoosterViews();
        }
        dialogAddBackBooster.dismiss();
    }
}
