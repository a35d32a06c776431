package com.aldatra.feedback.analytics

import android.text.TextUtils

enum class Action(private val id: String) {

  PHOTO_SELECTED("photo_selected");

  /**
   * Enum constants are singletons, so the screen set here is shared by every use of that constant.
   */
  private var screen: Screen? = null

  fun setScreen(screen: Screen) {
    this.screen = screen
  }

  override fun toString(): String = listOf(screen?.value() ?: "", id)
    .filterNot { TextUtils.isEmpty(it) }
    .joinToString("_")
}
