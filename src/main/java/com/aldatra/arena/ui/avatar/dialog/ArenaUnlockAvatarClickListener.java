/*
 * Turns a click into one of two calls on the view model of the given ArenaUnlockAvatarDialog. The
 * int fixed at construction picks the call: 0 posts a new Event to unlockStatus, and any other
 * value calls unlockAvatar.
 */
package com.aldatra.arena.ui.avatar.dialog;

import android.view.View;

import com.aldatra.utils.Event;

import kotlin.Unit;

public final class ArenaUnlockAvatarClickListener implements View.OnClickListener {
    public final int clickType;
    public final ArenaUnlockAvatarDialog dialog;

    /**
     * clickType 0 closes the dialog; any other value takes the watch-video path.
     */
    public ArenaUnlockAvatarClickListener(ArenaUnlockAvatarDialog arenaUnlockAvatarDialog, int i) {
        this.clickType = i;
        this.dialog = arenaUnlockAvatarDialog;
    }

    @Override
    public final void onClick(View view) {
        ArenaUnlockAvatarViewModel viewModel = this.dialog.getViewModel();
        switch (this.clickType) {
            case 0:
                // Each click sets a fresh Event that wraps Unit, so the signal carries no payload.
                viewModel.getUnlockStatus().setValue(new Event<>(Unit.INSTANCE));
                return;
            default:
                viewModel.unlockAvatar();
                return;
        }
    }
}
