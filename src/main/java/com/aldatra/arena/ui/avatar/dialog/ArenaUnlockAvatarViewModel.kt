/*
 * Backs the unlock-avatar dialog. It names the monitoring screen for the base class and turns the
 * watch-video press into a tracked click followed by a signal posted to LiveData for the dialog to
 * observe.
 */
package com.aldatra.arena.ui.avatar.dialog

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.aldatra.arena.analytics.MonitoringEvent
import com.aldatra.arena.analytics.MonitoringScreen
import com.aldatra.arena.base.BaseArenaViewModel
import com.aldatra.arena.external.ArenaExternalManager
import com.aldatra.utils.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ArenaUnlockAvatarViewModel @Inject constructor(
    application: Application,
    arenaExternalManager: ArenaExternalManager
) : BaseArenaViewModel(application, arenaExternalManager) {

    val unlockStatus = MutableLiveData<Event<Unit>>()
    val unlockMessage = MutableLiveData<Event<Unit>>()

    override fun getCurrentScreen(): MonitoringScreen = MonitoringScreen.ArenaUnlockAvatarScreen.instance

    /**
     * Watch-video button: the dialog hands the avatar id back to the avatars screen, which shows
     * the rewarded video.
     */
    fun unlockAvatar() {
        // The click is logged before the value is set, because setting LiveData dispatches to
        // active observers immediately, and a handler that leaves the screen would otherwise run
        // first.
        trackMonitoring(MonitoringEvent.ClickArenaUnlockAvatarWatchVideo.instance)
        // Each press wraps Unit in a new Event, so two presses post two distinct values; as a
        // setValue call, this must run on the main thread.
        unlockMessage.value = Event(Unit)
    }
}
