/*
 * Groups five suspend functions for reward progress; getMaxProgressForReward is typed Int and
 * invalidate Unit, the rest untyped.
 */
package com.aldatra.core.progressreward.manager

class ProgressRewardManager {
    suspend fun incrementProgress() = TODO()
    suspend fun getMaxProgressForReward(): Int = TODO()
    suspend fun setRewardReached() = TODO()
    suspend fun getProgressRewardProgressModel() = TODO()
    suspend fun invalidate(): Unit = TODO()

    companion object
}
