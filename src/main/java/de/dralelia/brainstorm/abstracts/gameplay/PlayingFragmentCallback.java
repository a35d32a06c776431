/*
 * Kotlin one-argument callback bound to a playing fragment; it ignores its argument and returns
 * Unit. Action 0 removes one shown hint from the session count, refreshes the hint view and
 * resumes the game. Any other action applies a hint result of -1 with 3600.
 */
package de.dralelia.brainstorm.abstracts.gameplay;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlayingFragmentCallback implements Function1 {
    public final int action;
    public final BasePlayingFragment fragment;

    public PlayingFragmentCallback(BasePlayingFragment basePlayingFragment, int i) {
        this.action = i;
        this.fragment = basePlayingFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0: {
                BasePlayingFragment fragment = this.fragment;
                fragment.gameSession.hintsShown--;
                fragment.updateHintsView();
                fragment.resumeGame();
                return Unit.INSTANCE;
            }
            default:
                this.fragment.applyHintResult(-1, 3600);
                return Unit.INSTANCE;
        }
    }
}
