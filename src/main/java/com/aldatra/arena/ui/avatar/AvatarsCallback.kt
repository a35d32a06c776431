package com.aldatra.arena.ui.avatar

import android.widget.Toast
import com.aldatra.arena.R
import com.aldatra.arena.base.BaseArenaActivityInterface

/**
 * kind 0 expects a String avatar id and an ArenaAvatarsFragment target. Any other kind expects a
 * completion's Throwable or null and an ArenaAvatarsViewModel target. A mismatch throws
 * ClassCastException.
 */
class AvatarsCallback(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val avatarId = p1 as String
                val fragment = target as ArenaAvatarsFragment
                // A null availability value counts as unavailable.
                if (fragment.viewModel.rewardedAvailable.value == true) {
                    // The id must be set before the video is shown, so the reward callback can
                    // find it.
                    fragment.viewModel.pendingAvatarId = avatarId
                    (fragment.requireActivity() as BaseArenaActivityInterface).showRewardedAd("ArenaUnlockAvatar")
                } else {
                    Toast.makeText(
                        fragment.requireContext(),
                        R.string.avatar_disable_message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> {
                // The Throwable itself is not used. Completion, with or without an error, navigates back.
                p1 as kotlin.Throwable?
                (target as ArenaAvatarsViewModel).navigateBack()
            }
        }
    }
}
