/*
 * Single click listener for the continue-game screen that dispatches on the clicked view's
 * resource id. Three ids forward to the fragment's ContinueGameListener as back, close and
 * continue clicks, and one starts the watch-video flow; any other id is ignored.
 */
package de.dralelia.brainstorm.ui.gameover.continuegame;

import android.animation.Animator;
import android.view.View;

import com.aldatra.analytics.AnalyticsEvent;

import de.dralelia.brainstorm.analytics.AnalyticsManager;
import de.dralelia.brainstorm.analytics.base.AnalyticsImpl;
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent;

public final class ContinueGameClickListener implements View.OnClickListener {
    public final ContinueGameFragment fragment;

    public ContinueGameClickListener(ContinueGameFragment continueGameFragment) {
        this.fragment = continueGameFragment;
    }

    @Override
    public final void onClick(View view) {
        ContinueGameListener continueGameListener;
        ContinueGameFragment continueGameFragment = this.fragment;
        // In the forwarding branches a null listener drops the click without any other effect.
        switch (view.getId()) {
            case 2131362022:
                continueGameListener = continueGameFragment.getListener();
                if (continueGameListener != null) {
                    continueGameListener.onBackClicked();
                    return;
                }
                return;
            case 2131362034:
                continueGameListener = continueGameFragment.getListener();
                if (continueGameListener != null) {
                    continueGameListener.onCloseClicked();
                    return;
                }
                return;
            case 2131362035:
                // A running progress animation, if any, is cancelled before the click is tracked
                // and the reward state is refreshed.
                Animator progressAnimator = continueGameFragment.getProgressAnimator();
                if (progressAnimator != null) {
                    progressAnimator.cancel();
                }
                AnalyticsEvent event = MonitoringEvent.ClickContinueGameWatchVideo.Companion.getInstance().serialize();
                // AnalyticsManager.analytics is a static field that can be null; the event is then
                // serialized but never tracked, and the refresh below still runs.
                AnalyticsImpl analyticsImpl = AnalyticsManager.analytics;
                if (analyticsImpl != null) {
                    analyticsImpl.track(event);
                }
                continueGameFragment.refreshRewardState();
                return;
            case 2131362740:
                continueGameListener = continueGameFragment.getListener();
                if (continueGameListener != null) {
                    continueGameListener.onContinueClicked();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
