/*
 * Describes the parcelable state of a finished level screen, split into theory and training
 * results.
 */
package com.aldatra.courses.model.domain.screen

import android.os.Parcelable
import com.aldatra.courses.model.domain.config.CourseConfig
import kotlinx.parcelize.Parcelize

sealed class CourseLevelFinishScreenState: Parcelable {

    @Parcelize
    class Theory(
        val courseConfig: CourseConfig,
        val isCompleted: Boolean
    ): CourseLevelFinishScreenState()

    @Parcelize
    class Training(
        val courseConfig: CourseConfig,
        val correctAnswers: Int,
        val totalAnswers: Int,
        val passingPercent: Int,
        val isFinished: Boolean
    ): CourseLevelFinishScreenState(){
        val isPassed: Boolean
            get() {
                // The level counts as passed when the correct share, as a percentage, reaches
                // passingPercent: 7 of 10 with passingPercent 70 gives 70 <= 70.0, so it passes.
                // Float division keeps fractional percentages that integer division would cut off.
                return passingPercent <= (correctAnswers.toFloat() / totalAnswers.toFloat()) * 100
            }
    }
}
