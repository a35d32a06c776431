/*
 * Names the feedback screen; value() and toString() give its id.
 */
package com.aldatra.feedback.analytics

enum class Screen(private val id: String) {
  FEEDBACK_SCREEN("feedback");

  fun value(): String = id

  override fun toString(): String = id
}
