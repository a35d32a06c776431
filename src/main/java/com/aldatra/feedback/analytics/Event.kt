/*
 * Analytics event names whose constants carry mutable screen and type parts, shared process-wide
 * because each enum constant is a single instance.
 */
package com.aldatra.feedback.analytics

import android.text.TextUtils

enum class Event(private val id: String) {

  CLOSE("close"),
  ADD_IMAGE("add_image"),
  REMOVE_IMAGE("remove_image"),
  BUTTON_CLICK("click"),
  SUBMIT("submit"),
  BACK("back");

  private var screen: Screen? = null

  private var prefix: String = ""

  private var type: String = ""

  fun setScreen(screen: Screen) {
    this.screen = screen
  }

  internal fun markAsButton() {
    type = "btn"
  }

  /**
   * Joins the non-empty parts with underscores: CLOSE after markAsButton and setScreen gives
   * btn_<screen value>_close, while an untouched constant gives just its id.
   */
  override fun toString(): String = listOf(
    type,
    screen?.value() ?: "",
    prefix,
    id
  ).filterNot { TextUtils.isEmpty(it) }
    .joinToString("_")
}
