/*
 * One click listener class serves three gameplay buttons of the timed fragment, chosen by kind.
 * Kind 0 uses a math hint directly. Kind 1 opens the math hint dialog up to a configured limit.
 * Any other value ends the current timer wait by running tick at once. The fragment owns all the
 * state read or changed here: the hint repository, the dialog counter, the handler and its tick
 * runnable.
 */
package de.dralelia.brainstorm.ui.memo;

import android.content.SharedPreferences;
import android.view.View;

import de.dralelia.brainstorm.abstracts.gameplay.MathHintsRepository;
import de.dralelia.brainstorm.abstracts.gameplay.hint.MathHintDialogFragment;
import de.dralelia.brainstorm.analytics.AnalyticsManager;
import de.dralelia.brainstorm.analytics.base.AnalyticsImpl;
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent;
import de.dralelia.brainstorm.helpers.ConfigRepository;

public final class MemoClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseTimerPlayingFragment target;

    public MemoClickListener(BaseTimerPlayingFragment baseTimerPlayingFragment, int i) {
        this.kind = i;
        this.target = baseTimerPlayingFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    BaseTimerPlayingFragment fragment = this.target;
                    AnalyticsImpl analytics = AnalyticsManager.analytics;
                    // The static analytics field may be null; the click still goes on, only
                    // without logging.
                    if (analytics != null) {
                        analytics.logEvent(MonitoringEvent.ClickGamePlayMathHint.INSTANCE.serialize());
                    }
                    if (fragment.isHintAvailable()) {
                        fragment.applyMathHint();
                        MathHintsRepository repository = (MathHintsRepository) fragment.mathHintsRepository.getValue();
                        // The new count comes from the current one, so 3 stored hints become 2. It
                        // is written only after isHintAvailable passes, and apply saves it to disk
                        // asynchronously.
                        int hintsLeft = repository.getHintsCount() - 1;
                        SharedPreferences.Editor editor = repository.preferences.edit();
                        editor.putInt("math_user_hints", hintsLeft);
                        editor.apply();
                        fragment.updateHintViews();
                    }
                    return;
                }
            case 1:
                {
                    BaseTimerPlayingFragment fragment = this.target;
                    AnalyticsImpl analytics = AnalyticsManager.analytics;
                    if (analytics != null) {
                        analytics.logEvent(MonitoringEvent.ClickGamePlayMathHint.INSTANCE.serialize());
                    }
                    // The dialog counter is checked before availability. With a limit of 3, for
                    // example, the fourth click shows a message whether or not a hint is
                    // available, and the counter rises only when a dialog is actually shown.
                    if (fragment.hintDialogsShown < ConfigRepository.getMaxMathHintDialogs()) {
                        if (fragment.isHintAvailable()) {
                            new MathHintDialogFragment().show(fragment.getChildFragmentManager(), "MathHintDialogFragment");
                            fragment.hintDialogsShown++;
                            fragment.updateHintViews();
                        }
                    } else {
                        fragment.showMessage(2132018019);
                    }
                    return;
                }
            default:
                {
                    BaseTimerPlayingFragment fragment = this.target;
                    // Removing the pending tick first stops the earlier scheduled tick from also
                    // firing after this immediate one.
                    fragment.handler.removeCallbacks(fragment.tickAction);
                    fragment.tick();
                    return;
                }
        }
    }
}
