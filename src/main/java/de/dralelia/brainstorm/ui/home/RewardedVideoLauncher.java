/*
 * Kotlin no-argument callback that shows a rewarded video ad for the home activity each time it is
 * invoked, then returns Unit.
 */
package de.dralelia.brainstorm.ui.home;

import com.aldatra.ads.rewarded.ironsource.IronSourceRewardedVideoManager;

import de.dralelia.brainstorm.analytics.AnalyticsManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RewardedVideoLauncher implements Function0 {
    public final HomeActivity activity;

    public RewardedVideoLauncher(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        HomeActivity activity = this.activity;
        // A new IronSource manager is built on every call from an activity string resource and the
        // static analytics instance, and show is given null.
        new IronSourceRewardedVideoManager(activity, activity.getString(2132017186), AnalyticsManager.analytics).show(null);
        return Unit.INSTANCE;
    }
}
