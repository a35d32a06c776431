/*
 * Click handler for a playing fragment's math-hint controls; the action code fixed at construction
 * selects the behaviour. Both branches first report a hint click to analytics. Action 0 calls
 * onGameStarted, uses a hint from the repository and refreshes the hint display. Any other action
 * opens the hint dialog while the per-game attempt count is below the configured limit, and shows
 * a tooltip once the limit is reached.
 */
package de.dralelia.brainstorm.abstracts.gameplay;

import android.view.View;

import de.dralelia.brainstorm.R;
import de.dralelia.brainstorm.abstracts.gameplay.hint.MathHintDialogFragment;
import de.dralelia.brainstorm.analytics.AnalyticsManager;
import de.dralelia.brainstorm.analytics.base.AnalyticsImpl;
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent;
import de.dralelia.brainstorm.helpers.ConfigRepository;

public final class MathHintClickListener implements View.OnClickListener {
    public final int action;
    public final BasePlayingFragment fragment;

    public MathHintClickListener(BasePlayingFragment basePlayingFragment, int i) {
        this.action = i;
        this.fragment = basePlayingFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                BasePlayingFragment fragment = this.fragment;
                AnalyticsImpl analytics = AnalyticsManager.analytics;
                // Analytics may not be set up yet; tracking is then skipped and the hint logic
                // still runs.
                if (analytics != null) {
                    analytics.track(MonitoringEvent.ClickGamePlayMathHint.Companion.getInstance().serialize());
                }
                // The stored count drops by one only after a hint is used (the game stops its
                // timers and shows the answer); the new value is written asynchronously with apply.
                if (fragment.hasTimeLimit()) {
                    fragment.onGameStarted();
                    fragment.getHintsRepository().userHintsUse();
                    fragment.updateHintsUi();
                }
                return;
            }
            default: {
                BasePlayingFragment fragment = this.fragment;
                AnalyticsImpl analytics = AnalyticsManager.analytics;
                if (analytics != null) {
                    analytics.track(MonitoringEvent.ClickGamePlayMathHint.Companion.getInstance().serialize());
                }
                int maxHints = ConfigRepository.getMathHintsAllowedAttemptsPerGame();
                // Example with a limit of 3 and a time limit present: counts 0, 1 and 2 each open
                // the dialog and add one, and at count 3 the tooltip shows. Without a time limit,
                // nothing happens below the limit.
                if (fragment.getViewModel().getAttemptCount() < maxHints) {
                    if (fragment.hasTimeLimit()) {
                        new MathHintDialogFragment().show(fragment.getChildFragmentManager(), "MathHintDialogFragment");
                        fragment.getViewModel().setAttemptCount(fragment.getViewModel().getAttemptCount() + 1);
                        fragment.updateHintsUi();
                    }
                } else {
                    fragment.showTooltip(R.string.max_attempts_reached);
                }
                return;
            }
        }
    }
}
