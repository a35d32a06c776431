/*
 * Sells extra clean boosters for coins when the clean-booster dialog is confirmed. A click logs a
 * use-coins event for the clean-booster screen and records the spend with the start time. On a
 * Main2048Activity host it also deducts the clean booster price, shows the new coin balance and
 * adds the bought amount to the clean booster count. That count is written to BoosterRepository
 * and to the activity, and the booster views are refreshed. The dialog is dismissed whether or not
 * the purchase steps ran.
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
import de.dralelia.brainstorm.gamenumbers.ui.DialogAddCleanBooster;
import de.dralelia.brainstorm.helpers.analytics.AnalyticsHelper;
import de.dralelia.brainstorm.models.player.QuickBrainPlayer;

import java.util.Arrays;
import java.util.Collections;

public final class AddCleanBoosterClickListener implements View.OnClickListener {
    public final DialogAddCleanBooster dialog;
    /**
     * Stored as a long and passed unchanged to the spend tracking call.
     */
    public final long startTime;
    public final int boosterCount;

    public AddCleanBoosterClickListener(DialogAddCleanBooster dialogAddCleanBooster, long startTime, int boosterCount) {
        this.dialog = dialogAddCleanBooster;
        this.startTime = startTime;
        this.boosterCount = boosterCount;
    }

    @Override
    public final void onClick(View v) {
        DialogAddCleanBooster dialogAddCleanBooster = this.dialog;
        String screen = ((Main2048Activity) dialogAddCleanBooster.requireActivity()).getScreenClassName();
        // The same static USE_COINS object is given the clean-booster screen and the "btn" type on
        // each click before being wrapped.
        Event event = Event.USE_COINS;
        event.setScreen(Screen.BOOSTER_CLEAN_2048);
        event.setType("btn");
        AnalyticsEvent analyticsEvent = new MonitoringEvent.ClickUseCoins2048ForCleanBooster(event, Collections.<String, Object>singletonMap("selected_game", screen)).serialize();
        AnalyticsImpl analytics = AnalyticsManager.analytics;
        // Sending is skipped when AnalyticsManager has no implementation set; the event object is
        // still created.
        if (analytics != null) {
            analytics.track(analyticsEvent);
        }
        // Recorded before the host check, so the spend is tracked even if the purchase block is
        // skipped.
        AnalyticsHelper.trackSpendVirtualCurrency(4, this.startTime);
        if (dialogAddCleanBooster.getActivity() instanceof Main2048Activity) {
            Main2048Activity activity = (Main2048Activity) dialogAddCleanBooster.getActivity();
            // The deduction uses the activity's current clean booster price at click time.
            QuickBrainPlayer.removeGold(activity.getCleanBoosterPrice());
            BaseLayout2048WithTitleBinding baseLayout$value = activity.getBaseViewBinding();
            // Turns the post-deduction coin balance into plain text, e.g. 75 becomes "75", for the
            // title bar counter.
            String s = String.format("%s", Arrays.copyOf(new Object[]{Integer.valueOf(QuickBrainPlayer.getCoins())}, 1));
            baseLayout$value.coinsCount.setText(s);
            // Adds the purchased amount to the count held now, e.g. 1 held and 3 bought gives 4,
            // and stores that total under BoosterViewType.Clean.
            int counter$value = activity.getCleanBoosterCount() + this.boosterCount;
            BoosterRepository.INSTANCE.setCount(counter$value, BoosterViewType.Clean);
            activity.setCleanBoosterCount(counter$value);
            activity.updateBoosterViews();
        }
        // Runs after the purchase block, or directly when the host is not a Main2048Activity.
        dialogAddCleanBooster.dismiss();
    }
}
