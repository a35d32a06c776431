/*
 * Drives an avatar picker: loadData fills avatars from ArenaAvatarManager, and clicks either open
 * an unlock dialog for a locked avatar or mark an unlocked one as selected in the local list.
 * Locked avatars are unlocked through a rewarded ad: AvatarsCallback stores pendingAvatarId when
 * an ad is available, and onRewardedVideoAdRewarded later unlocks and selects that id. The
 * selection is written to the repository only by onChangeAvatarClicked or onPlayClicked, and the
 * latter navigates back once that write finishes.
 */
package com.aldatra.arena.ui.avatar

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.aldatra.arena.ads.ArenaRewardedStatusCallback
import com.aldatra.arena.analytics.MonitoringScreen
import com.aldatra.arena.base.ArenaToolbarHandler
import com.aldatra.arena.base.BaseArenaNavigationViewModel
import com.aldatra.arena.external.ArenaExternalManager
import com.aldatra.arena.ui.avatar.adapter.ArenaAvatarAdapterModel
import com.aldatra.arena.ui.avatar.adapter.ArenaAvatarClickListener
import com.aldatra.utils.Event
import com.unity3d.mediation.rewarded.LevelPlayReward
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ArenaAvatarsViewModel
    @Inject constructor(
        application: Application,
        arenaExternalManager: ArenaExternalManager,
        private val avatarManager: ArenaAvatarManager
    ) : BaseArenaNavigationViewModel(application, arenaExternalManager), ArenaRewardedStatusCallback,
    ArenaToolbarHandler, ArenaAvatarClickListener {

    // Set only by loadData, so it remains the avatar selected at load time, even after later local
    // selection changes.
    private var selectedAvatar: ArenaAvatarAdapterModel? = null

    // Avatar waiting to be unlocked once the rewarded video has been watched
    var pendingAvatarId: String? = null

    val avatarClickEvent = MutableLiveData<Event<Boolean>>()
    val avatars = MutableLiveData<List<ArenaAvatarAdapterModel>>()

    override fun getCurrentScreen(): MonitoringScreen = MonitoringScreen.ArenaAvatarsScreen.instance

    override fun onBackClicked() = navigateBack()

    // If pendingAvatarId is null, nothing is unlocked, but it is still cleared so that a later
    // reward cannot reuse an old id.
    override fun onRewardedVideoAdRewarded(reward: LevelPlayReward) {
        viewModelScope.launch {
            pendingAvatarId?.let { avatarId ->
                avatarManager.avatarRepository.unlockAvatar(avatarId)
                updateAvatars(avatarId, true)
                avatarClickEvent.setValue(Event(true))
            }
            pendingAvatarId = null
        }
    }

    // Starts false, so AvatarsCallback shows the disabled toast until the ad side reports
    // availability.
    val rewardedAvailable = MutableLiveData<Boolean>(false)

    override fun onRewardedVideoAvailabilityChanged(available: Boolean) {
        rewardedAvailable.value = available
    }

    // Clicking the avatar that is already selected does nothing.
    override fun onAvatarClicked(avatar: ArenaAvatarAdapterModel) {
        if (!avatar.isAvailable) {
            navigateTo(
                ArenaAvatarsFragmentDirections.actionArenaAvatarsFragmentToArenaUnlockAvatarDialog(
                    avatar.id,
                    avatar.imageResId
                )
            )

        } else if (!avatar.isSelected) {
            updateAvatars(selectedId = avatar.id, false)
            // Emits true only when the new choice's image differs from the one selected at load
            // time.
            avatarClickEvent.setValue(Event(avatar.imageResId != selectedAvatar?.imageResId))
        }
    }

    // Example: for selectedId "b" and newAvailable true, b becomes selected and available, and
    // every other item is deselected but keeps its own isAvailable. Nothing happens if avatars has
    // no value yet.
    fun updateAvatars(selectedId: String, newAvailable: Boolean) {
        avatars.value?.let { list ->
            avatars.value = list.map {
                ArenaAvatarAdapterModel(
                    it.id,
                    it.imageResId,
                    it.levelFrom,
                    it.id == selectedId,
                    (it.id == selectedId && newAvailable || it.isAvailable)
                )
            }
        }
    }

    fun loadData() {
        viewModelScope.launch {
            val data = avatarManager.getAvatars()
            selectedAvatar = data.firstOrNull { it.isSelected }
            // postValue delivers the list on the main thread later.
            avatars.postValue(data)
        }
    }

    fun onChangeAvatarClicked() {
        avatars.value?.let { currentData ->
            viewModelScope.launch {
                val selected = currentData.find { it.isSelected }
                if (selected != null) {
                    avatarManager.avatarRepository.selectAvatar(selected.id)
                }
            }
        }
    }

    // Play saves the selection as onChangeAvatarClicked does, then goes back once the save is done.
    fun onPlayClicked() {
        // With kind 1, AvatarsCallback navigates back when the coroutine ends, including on
        // failure or cancellation. If avatars has no value, nothing is saved and there is no
        // navigation.
        avatars.value?.let { currentData ->
            viewModelScope.launch {
                currentData.find { it.isSelected }?.let { avatarManager.avatarRepository.selectAvatar(it.id) }
            }.invokeOnCompletion(AvatarsCallback(this, 1))
        }
    }
}
