package com.aldatra.arena.ui.avatar.dialog

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.aldatra.arena.analytics.MonitoringScreen
import com.aldatra.arena.base.BaseArenaViewModel
import com.aldatra.arena.external.ArenaExternalManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ArenaUnlockAvatarViewModel @Inject constructor(
    application: Application,
    arenaExternalManager: ArenaExternalManager
) : BaseArenaViewModel(application, arenaExternalManager) {

    /**
     * Both fields are typed Any and have no initial value until something posts to them.
     */
    val unlockStatus = MutableLiveData<Any>()
    val unlockMessage = MutableLiveData<Any>()

    /**
     * This fixed screen tag is what BaseArenaViewModel reports to monitoring for this dialog.
     */
    override val currentScreen: MonitoringScreen = MonitoringScreen.ArenaUnlockAvatarScreen.instance
}
