/*
 * Accepts the hint, remove and magic booster types silently and reports any other type to
 * ErrorReporter as an unsupported branch.
 */
package com.aldatra.arrows.ui.gameplay

import unnamed.ErrorReporter

object AddBoosterRewardCounts {
    fun checkSupportedType(type: BoosterType) {
        when (type) {
            BoosterType.HINT,
            BoosterType.REMOVE,
            BoosterType.MAGIC -> Unit
            else -> ErrorReporter.unsupportedBranch()
        }
    }
}
