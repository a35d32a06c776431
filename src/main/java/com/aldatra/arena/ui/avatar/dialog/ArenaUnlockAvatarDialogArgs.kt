/*
 * Rebuilds the dialog's two navigation arguments from a Bundle. It throws IllegalArgumentException
 * when either key is absent or when the avatar id is stored as null, so a caller never gets a
 * half-filled args object.
 */
package com.aldatra.arena.ui.avatar.dialog

import android.os.Bundle
import androidx.navigation.NavArgs

data class ArenaUnlockAvatarDialogArgs(
  val avatarId: String,
  val avatarResId: Int
) : NavArgs {

  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): ArenaUnlockAvatarDialogArgs {
      // The class loader is set before any read, so the Bundle unpacks its contents with this
      // class's loader.
      bundle.classLoader = ArenaUnlockAvatarDialogArgs::class.java.classLoader

      val avatarId = if (bundle.containsKey("avatarId")) {
        bundle.getString("avatarId") ?: throw IllegalArgumentException(
          "Argument \"avatarId\" is marked as non-null but was passed a null value."
        )
      } else {
        throw IllegalArgumentException("Required argument \"avatarId\" is missing and does not have an android:defaultValue")
      }

      val avatarResId = if (bundle.containsKey("avatarResId")) {
        // getInt returns 0 for an absent key, so presence is decided by the containsKey check
        // rather than by the value read here.
        bundle.getInt("avatarResId")
      } else {
        throw IllegalArgumentException("Required argument \"avatarResId\" is missing and does not have an android:defaultValue")
      }

      return ArenaUnlockAvatarDialogArgs(avatarId, avatarResId)
    }
  }
}
