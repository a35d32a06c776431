package com.aldatra.arena.ui.profile;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import com.aldatra.arena.analytics.MonitoringEvent;

/**
 * One listener class serves several profile buttons, and action selects the behaviour: 0, 1, or
 * any other value.
 */
public final class ArenaProfileClickListener implements View.OnClickListener {
    public final int action;
    public final ArenaProfileFragment fragment;

    public ArenaProfileClickListener(ArenaProfileFragment arenaProfileFragment, int i) {
        this.action = i;
        this.fragment = arenaProfileFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The action selects which profile button this listener handles
        switch (this.action) {
            case 0: {
                ArenaProfileViewModel viewModel = this.fragment.getViewModel();
                viewModel.logEvent(MonitoringEvent.ClickArenaStartBattle.INSTANCE);
                viewModel.navigate(new ActionOnlyNavDirections(2131361854));
                return;
            }
            case 1:
                this.fragment.getViewModel().handleClick();
                return;
            // Every action other than 0 and 1 lands here, so a new button code needs its own case.
            default: {
                ArenaProfileViewModel viewModel = this.fragment.getViewModel();
                viewModel.logEvent(MonitoringEvent.ClickArenaAvatars.INSTANCE);
                viewModel.navigate(new ActionOnlyNavDirections(2131361853));
                return;
            }
        }
    }
}
