/*
 * Callback, run with an ignored argument, that brings premium game access on the home screen up to
 * date and reports whether the user is in the subscription flow. On the first page launch, a
 * subscribed user or one for whom isDelBasidSet is true gets the config's premium availability map
 * stored as open levels. It then collects the games the config marks as not available, sets the
 * Firebase user property subscription_flow to "true" or "false", and refreshes the activity's
 * games.
 */
package de.dralelia.brainstorm.ui.home;

import de.dralelia.brainstorm.helpers.ConfigRepository;
import de.dralelia.brainstorm.helpers.PrefsHelper;
import de.dralelia.brainstorm.helpers.ads.LaunchesPageManager;
import de.dralelia.brainstorm.helpers.analytics.AnalyticsHelper;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

public final class SubscriptionFlowCheck implements Function1 {
    public final HomeActivity activity;

    public SubscriptionFlowCheck(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        HomeActivity activity = this.activity;
        // getLaunchesCount() == 1 limits the levels write to the first launch; on later launches
        // the stored levels are left untouched.
        if (((LaunchesPageManager) activity.launchesPageManager.getValue()).getLaunchesCount() == 1
                && (PrefsHelper.isSubscribed() || PrefsHelper.isDelBasidSet())) {
            Timber.Forest forest = Timber.Forest;
            forest.tag("HomeActivity");
            forest.d("isFirstPageLaunch and user premium, need open games");
            PrefsHelper.setLevelsOpen(ConfigRepository.getPremiumGamesAvailability());
        }
        EnumMap gamesOpenState = ConfigRepository.getPremiumGamesAvailability();
        Map lockedGames = new LinkedHashMap<>();
        // Only entries whose value is false are copied; for example, with two games mapped to true
        // and one to false, lockedGames holds one entry and the flag becomes true.
        for (Map.Entry entry : (Set<Map.Entry>) gamesOpenState.entrySet()) {
            if (!(Boolean) entry.getValue()) {
                lockedGames.put(entry.getKey(), entry.getValue());
            }
        }
        // Users with at least one locked game take part in the subscription flow
        boolean isSubscriptionFlowUser = !lockedGames.isEmpty();
        String value = String.valueOf(isSubscriptionFlowUser);
        AnalyticsHelper.getFirebaseAnalytics().setUserProperty("subscription_flow", value);
        Timber.Forest forest = Timber.Forest;
        forest.tag("AnalyticsHelper");
        forest.d("isSubscriptionFlowUser = " + isSubscriptionFlowUser);
        // The refresh runs on every call, whatever the flag turned out to be.
        activity.refreshGames();
        return Unit.INSTANCE;
    }
}
