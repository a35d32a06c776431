/*
 * Routes a click to one of three calls on the profile fragment's view model. The integer given at
 * construction picks the call, so one listener class can serve several views.
 */
package com.aldatra.arena.ui.profile;

import android.view.View;

public final class ArenaProfileClickListener implements View.OnClickListener {
    public final int action;
    public final ArenaProfileFragment fragment;

    public ArenaProfileClickListener(ArenaProfileFragment arenaProfileFragment, int i) {
        this.action = i;
        this.fragment = arenaProfileFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Action 0 goes to the game and 1 goes back. Any other value, negatives included, opens
        // settings.
        switch (this.action) {
            case 0:
                this.fragment.getViewModel().goToGame();
                return;
            case 1:
                this.fragment.getViewModel().onBackClicked();
                return;
            default:
                this.fragment.getViewModel().goToSettings();
                return;
        }
    }
}
