/*
 * Builds the NavDirections that lead out of the course screen. One direction goes to the level
 * screen and carries a level model in its Bundle. Three others go to the rewarded-ads,
 * subscription and ads destinations with no arguments. Callers obtain them through the companion
 * factories, because the private constructor blocks instances of the outer class.
 */
package com.aldatra.courses.ui.course

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.aldatra.courses.R
import com.aldatra.courses.model.domain.screen.CourseLevelScreenDomainModel
import java.io.Serializable

class CourseFragmentDirections private constructor() {

    data class ActionCourseFragmentToCourseLevelFragment(
        val levelModel: CourseLevelScreenDomainModel
    ) : NavDirections {
        /**
         * Identifies the navigation-graph action that the navigator runs for this direction.
         */
        override val actionId: Int = R.id.action_courseFragment_to_courseLevelFragment

        /**
         * The getter runs anew on each read and returns a fresh Bundle with levelModel under the
         * key "levelModel". Parcelable is checked before Serializable, so a type that implements
         * both is stored as Parcelable.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CourseLevelScreenDomainModel::class.java)) {
                    result.putParcelable("levelModel", this.levelModel as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CourseLevelScreenDomainModel::class.java)) {
                    result.putSerializable("levelModel", this.levelModel as Serializable)
                } else {
                    // This throws when arguments is read, not when the direction is created, so an
                    // unsupported model type surfaces only at navigation time.
                    throw UnsupportedOperationException(CourseLevelScreenDomainModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * The factory returns the NavDirections interface, so callers never depend on the concrete
         * data class.
         */
        fun actionCourseFragmentToCourseLevelFragment(levelModel: CourseLevelScreenDomainModel): NavDirections =
            ActionCourseFragmentToCourseLevelFragment(levelModel)

        /**
         * ActionOnlyNavDirections carries only the action id, with an empty argument Bundle.
         */
        fun actionCourseFragmentToRewardedAdsDialog(): NavDirections =
            ActionOnlyNavDirections(R.id.action_courseFragment_to_rewardedAdsDialog)

        fun actionMainFragmentToSubscriptionFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainFragment_to_subscriptionFragment)

        fun actionCourseFragmentToAdsDialogFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_courseFragment_to_adsDialogFragment)
    }
}
