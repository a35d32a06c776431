/*
 * Defines a single navigation action from the avatars screen to the unlock avatar dialog, carrying
 * an avatar id and an avatar resource id.
 */
package com.aldatra.arena.ui.avatar

import android.os.Bundle
import androidx.navigation.NavDirections
import com.aldatra.arena.R

class ArenaAvatarsFragmentDirections private constructor() {
  public data class ActionArenaAvatarsFragmentToArenaUnlockAvatarDialog(
    public val avatarId: String,
    public val avatarResId: Int
  ) : NavDirections {
    public override val actionId: Int = R.id.action_arenaAvatarsFragment_to_arenaUnlockAvatarDialog

    /**
     * Each read builds a new Bundle, and the destination must read the values under these exact
     * keys.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("avatarId", this.avatarId)
        result.putInt("avatarResId", this.avatarResId)
        return result
      }
  }

  public companion object {
    /**
     * Returns the NavDirections type, so callers see only the action id and the arguments.
     */
    public fun actionArenaAvatarsFragmentToArenaUnlockAvatarDialog(avatarId: String, avatarResId: Int):
        NavDirections = ActionArenaAvatarsFragmentToArenaUnlockAvatarDialog(avatarId, avatarResId)
  }
}
