/*
 * Parcelable data class whose equality also compares step, and SelectDetails steps compare by
 * reference.
 */
package com.aldatra.feedback.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedbackVariant(
  val position: Int,
  val step: FeedbackStep,
  val text: String,
): Parcelable
