/*
 * Parcelable sealed set of feedback steps.
 */
package com.aldatra.feedback.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class FeedbackStep : Parcelable {
  @Parcelize
  data object SelectIssue : FeedbackStep()

  /**
   * Plain class, so equality is by reference: two SelectDetails(1) are not equal.
   */
  @Parcelize
  class SelectDetails(val position: Int) : FeedbackStep()

  @Parcelize
  data object General : FeedbackStep()

  @Parcelize
  data object Submit : FeedbackStep()
}
