package com.aldatra.arena.ui.avatar.dialog;

import android.view.View;

import com.aldatra.arena.analytics.MonitoringEvent;
import com.aldatra.utils.Event;

import kotlin.Unit;
import kotlin.reflect.KProperty;

/**
 * One listener class for both dialog buttons, chosen by clickType.
 */
public final class ArenaUnlockAvatarClickListener implements View.OnClickListener {
    public final int clickType;
    public final ArenaUnlockAvatarDialog dialog;

    /**
     * clickType 0 unlocks; any other value takes the watch-video path.
     */
    public ArenaUnlockAvatarClickListener(ArenaUnlockAvatarDialog arenaUnlockAvatarDialog, int i) {
        this.clickType = i;
        this.dialog = arenaUnlockAvatarDialog;
    }

    @Override
    public final void onClick(View view) {
        Unit unit = Unit.INSTANCE;
        ArenaUnlockAvatarDialog arenaUnlockAvatarDialog = this.dialog;
        switch (this.clickType) {
            case 0:
                // The properties array is read but not used.
                KProperty[] kPropertyArr = ArenaUnlockAvatarDialog.properties;
                ((ArenaUnlockAvatarViewModel) arenaUnlockAvatarDialog.viewModelLazy.getValue()).unlockStatus.setValue(new Event(unit));
                return;
            default:
                KProperty[] kPropertyArr2 = ArenaUnlockAvatarDialog.properties;
                ArenaUnlockAvatarViewModel arenaUnlockAvatarViewModel = (ArenaUnlockAvatarViewModel) arenaUnlockAvatarDialog.viewModelLazy.getValue();
                // Tracks the click before the message is posted.
                arenaUnlockAvatarViewModel.trackMonitoring(MonitoringEvent.ClickArenaUnlockAvatarWatchVideo.INSTANCE);
                // Posts a one-shot Event for the watch-video message.
                arenaUnlockAvatarViewModel.unlockMessage.setValue(new Event(unit));
                return;
        }
    }
}
