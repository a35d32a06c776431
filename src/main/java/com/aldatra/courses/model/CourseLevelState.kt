package com.aldatra.courses.model

enum class CourseLevelState {
    PASSED,
    CURRENT_AVAILABLE,
    CURRENT_LOCKED,
    FUTURE_AVAILABLE,
    FUTURE_LOCKED,
    UNKNOWN;

    companion object

    /**
     * Only the two CURRENT_* states count; UNKNOWN is neither current nor unlocked.
     */
    fun isCurrent() = this in arrayOf(CURRENT_AVAILABLE, CURRENT_LOCKED)

    /**
     * CURRENT_LOCKED is current but not unlocked, so the two checks can disagree for one level.
     */
    fun isUnlocked() = this in arrayOf(PASSED, CURRENT_AVAILABLE, FUTURE_AVAILABLE)

    /**
     * The progress mark around a level is shown only on the current level.
     */
    val isProgressHidden: Boolean get() = !isCurrent()
}
