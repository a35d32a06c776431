/*
 * Function0 that sets up rewarded video for ContinueGameFragment: it builds an IronSource manager
 * from the fragment's activity, a string resource and the static analytics instance, stores it on
 * the fragment, connects it to the rewarded view model and starts loading an ad.
 */
package de.dralelia.brainstorm.ui.gameover.continuegame;

import com.aldatra.ads.rewarded.ironsource.IronSourceRewardedVideoManager;

import de.dralelia.brainstorm.analytics.AnalyticsManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RewardedVideoInitializer implements Function0 {
    public final ContinueGameFragment fragment;

    public RewardedVideoInitializer(ContinueGameFragment continueGameFragment) {
        this.fragment = continueGameFragment;
    }

    @Override
    public final Object invoke() {
        ContinueGameFragment continueGameFragment = this.fragment;
        // requireActivity throws IllegalStateException if the fragment is not attached, so invoke
        // must run while it is.
        IronSourceRewardedVideoManager ironSourceRewardedVideoManager = new IronSourceRewardedVideoManager(continueGameFragment.requireActivity(), continueGameFragment.getString(2132017186), AnalyticsManager.analytics);
        continueGameFragment.setRewardedVideoManager(ironSourceRewardedVideoManager);
        // The status callback is set before loadAd so that load results reach the view model.
        ironSourceRewardedVideoManager.setStatusCallback(continueGameFragment.rewardedViewModel);
        ironSourceRewardedVideoManager.loadAd();
        return Unit.INSTANCE;
    }
}
