/*
 * Declares no navigation actions, and its private constructor blocks instantiation.
 */
package com.aldatra.arena.ui.avatar.dialog

class ArenaUnlockAvatarDialogDirections private constructor() {

  companion object {

  }
}
