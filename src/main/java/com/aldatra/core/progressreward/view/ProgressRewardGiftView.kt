/*
 * A ConstraintLayout subclass exposing its LayoutProgressRewardBinding through a read-only
 * viewBinding property, built by a protected constructor.
 */
package com.aldatra.core.progressreward.view

import androidx.constraintlayout.widget.ConstraintLayout
import com.aldatra.core.databinding.LayoutProgressRewardBinding

class ProgressRewardGiftView protected constructor() : ConstraintLayout(null) {
    val viewBinding: LayoutProgressRewardBinding get() = TODO()

    companion object {
    }
}
