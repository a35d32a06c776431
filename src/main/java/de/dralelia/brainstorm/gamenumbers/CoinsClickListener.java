/*
 * Handles taps that ask for coins via a rewarded video in the 2048 activity. The kind value
 * chooses one of two flows that share the same per-game limit check. Kind 0 always logs the click,
 * then needs both spare attempts and an active game. Any other kind checks the limit first and
 * logs only when a video will be offered. When the limit is reached, both flows show a toast.
 */
package de.dralelia.brainstorm.gamenumbers;

import android.view.View;
import android.widget.Toast;

import com.aldatra.analytics.AnalyticsEvent;

import de.dralelia.brainstorm.R;
import de.dralelia.brainstorm.analytics.AnalyticsManager;
import de.dralelia.brainstorm.analytics.base.AnalyticsImpl;
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent;
import de.dralelia.brainstorm.helpers.ConfigRepository;

public final class CoinsClickListener implements View.OnClickListener {
    /**
     * Selects the flow in onClick: 0 is the game-state-aware path, and every other value takes the
     * default path.
     */
    public final int kind;
    public final Main2048ActivityCoins coins;

    public CoinsClickListener(Main2048ActivityCoins coins, int i) {
        this.kind = i;
        this.coins = coins;
    }

    @Override
    public final void onClick(View view) {
        Main2048ActivityCoins main2048ActivityCoins = this.coins;
        AnalyticsImpl analyticsImpl;
        switch (this.kind) {
            case 0:
                Main2048ActivityCoins.Companion companion = Main2048ActivityCoins.Companion;
                // In this branch the click is tracked before any check, so it is logged even when
                // no video follows.
                AnalyticsEvent serialize = MonitoringEvent.ClickAdsGetCoins.Companion.getInstance().serialize();
                analyticsImpl = AnalyticsManager.analytics;
                if (analyticsImpl != null) {
                    analyticsImpl.track(serialize);
                }
                // Suppose the limit is 3 and the reward counter is 2: a video may be offered. With
                // a counter of 3, the toast is shown instead.
                if (main2048ActivityCoins.getViewModel().getRewardCounter() < ConfigRepository.getCoinsForRewardedVideoAttemptsPerGame2048()) {
                    // If the game is not active, the tap ends silently, with neither video nor
                    // toast.
                    if (main2048ActivityCoins.getViewBinding().gameView.getGame().isActive()) {
                        main2048ActivityCoins.showCoinsRewardVideo(ConfigRepository.getCoinsForVideo2048());
                        return;
                    }
                    return;
                }
                // A duration of 0 equals Toast.LENGTH_SHORT.
                Toast.makeText(main2048ActivityCoins, R.string.do_not_have_more_coins_for_this_game, 0).show();
                return;
            default:
                Main2048ActivityCoins.Companion companion2 = Main2048ActivityCoins.Companion;
                // Unlike kind 0, this path skips the game-active check and tracks only after the
                // limit test passes.
                if (main2048ActivityCoins.getViewModel().getRewardCounter() < ConfigRepository.getCoinsForRewardedVideoAttemptsPerGame2048()) {
                    AnalyticsEvent serialize2 = MonitoringEvent.ClickAdsGetCoins.Companion.getInstance().serialize();
                    analyticsImpl = AnalyticsManager.analytics;
                    if (analyticsImpl != null) {
                        analyticsImpl.track(serialize2);
                    }
                    main2048ActivityCoins.showCoinsRewardVideo(ConfigRepository.getCoinsForVideo2048());
                    return;
                }
                Toast.makeText(main2048ActivityCoins, R.string.do_not_have_more_coins_for_this_game, 0).show();
                return;
        }
    }
}
