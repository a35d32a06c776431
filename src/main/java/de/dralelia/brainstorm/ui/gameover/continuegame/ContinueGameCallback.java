/*
 * Function1 callback for the continue-game screen whose type field selects which rewarded-ad event
 * it handles, acting on the fragment's button, its rewarded view model and its listener. Types 0
 * to 3 handle load failure, button disabling, reward refresh and availability updates; any other
 * value handles an earned reward.
 */
package de.dralelia.brainstorm.ui.gameover.continuegame;

import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

public final class ContinueGameCallback implements Function1 {
    public final int type;
    public final ContinueGameFragment fragment;

    public ContinueGameCallback(ContinueGameFragment continueGameFragment, int type) {
        this.type = type;
        this.fragment = continueGameFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ContinueGameFragment continueGameFragment = this.fragment;
        switch (this.type) {
            case 0:
                continueGameFragment.updateButtonState(Boolean.FALSE);
                // The toast appears only if the user had asked for a reward and the fragment is
                // still added, so getContext has a context to give; 0 is Toast.LENGTH_SHORT.
                if (continueGameFragment.rewardedViewModel.getRewardRequested() && continueGameFragment.isAdded()) {
                    Toast.makeText(continueGameFragment.getContext(), continueGameFragment.getString(2132018079), 0).show();
                }
                Timber.tag("ContinueGame").d("onRewardedVideoAdFailedToLoad");
                return Unit.INSTANCE;
            case 1:
                continueGameFragment.updateButtonState(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                // Refresh happens only for a pending request, and clearing the flag keeps one
                // request from being refreshed twice.
                if (continueGameFragment.rewardedViewModel.getRewardRequested()) {
                    continueGameFragment.refreshRewardState();
                    continueGameFragment.rewardedViewModel.setRewardRequested(false);
                }
                return Unit.INSTANCE;
            case 3:
                // obj must be a non-null Boolean, since unboxing null throws; 0 is View.VISIBLE
                // and 8 is View.GONE, so the button shows only when a video is available and the
                // flag is true.
                Boolean bool = (Boolean) obj;
                continueGameFragment.continueButton.setVisibility(continueGameFragment.isRewardedVideoAvailable() && bool.booleanValue() ? 0 : 8);
                return Unit.INSTANCE;
            default:
                Timber.tag("ContinueGame").d("onUserEarnedReward");
                ContinueGameListener continueGameListener = continueGameFragment.getListener();
                // Without a listener the earned reward is logged but not delivered.
                if (continueGameListener != null) {
                    continueGameListener.onRewardEarned();
                }
                return Unit.INSTANCE;
        }
    }
}
