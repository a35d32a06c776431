/*
 * Builds the navigation actions that leave the course level screen, each packing its arguments
 * into a Bundle. Each nested data class pairs a fixed action id with an arguments getter. At read
 * time the getter checks whether each argument's declared class is Parcelable or Serializable,
 * then stores the value under a fixed key. Companion factories return the two game-screen actions
 * typed as NavDirections.
 */
package com.aldatra.courses.ui.level

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.aldatra.courses.R
import com.aldatra.courses.model.domain.screen.CourseLevelFinishScreenState
import com.aldatra.courses.model.domain.screen.CourseLevelScreenDomainModel
import java.io.Serializable

/**
 * The private constructor means the outer class is never created; it only groups the nested action
 * classes and the companion factories.
 */
class CourseLevelFragmentDirections private constructor() {
    /**
     * Carries the finish state together with the level model. As a data class, two instances with
     * equal arguments compare equal.
     */
    data class ActionCourseLevelFragmentToCourseLevelFinishFragment(val finishState: CourseLevelFinishScreenState, val levelModel: CourseLevelScreenDomainModel) : NavDirections {
        /**
         * The resource id that the NavController looks up to pick the destination of this action.
         */
        override val actionId: Int = R.id.actionCourseLevelFragmentToCourseLevelFinishFragment

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                // A fresh Bundle is built on every read of arguments, so changes to a returned
                // Bundle do not carry over to the next read.
                val result = Bundle()
                // The test runs on the declared class, not on the runtime object. If the class
                // implements both interfaces, Parcelable wins. The key "finishState" must match
                // the name the receiving screen reads.
                if (Parcelable::class.java.isAssignableFrom(CourseLevelFinishScreenState::class.java)) {
                    result.putParcelable("finishState", this.finishState as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CourseLevelFinishScreenState::class.java)) {
                    result.putSerializable("finishState", this.finishState as Serializable)
                } else {
                    // This is thrown on the first read of arguments, not when the action is
                    // constructed.
                    throw UnsupportedOperationException("${CourseLevelFinishScreenState::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                // The second argument follows the same rule. If the first argument threw, this
                // check is never reached.
                if (Parcelable::class.java.isAssignableFrom(CourseLevelScreenDomainModel::class.java)) {
                    result.putParcelable("levelModel", this.levelModel as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CourseLevelScreenDomainModel::class.java)) {
                    result.putSerializable("levelModel", this.levelModel as Serializable)
                } else {
                    throw UnsupportedOperationException("${CourseLevelScreenDomainModel::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Carries only the level model, under the key "levelModel".
     */
    data class ActionCourseLevelFragmentToCourseGameTwoPhasesFragment(val levelModel: CourseLevelScreenDomainModel) : NavDirections {
        override val actionId: Int = R.id.actionCourseLevelFragmentToCourseGameTwoPhasesFragment

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CourseLevelScreenDomainModel::class.java)) {
                    result.putParcelable("levelModel", this.levelModel as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CourseLevelScreenDomainModel::class.java)) {
                    result.putSerializable("levelModel", this.levelModel as Serializable)
                } else {
                    throw UnsupportedOperationException("${CourseLevelScreenDomainModel::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Same single-argument shape as the two-phases action, but with its own action id.
     */
    data class ActionCourseLevelFragmentToCourseGameTrueFalseFragment(val levelModel: CourseLevelScreenDomainModel) : NavDirections {
        override val actionId: Int = R.id.actionCourseLevelFragmentToCourseGameTrueFalseFragment

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CourseLevelScreenDomainModel::class.java)) {
                    result.putParcelable("levelModel", this.levelModel as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CourseLevelScreenDomainModel::class.java)) {
                    result.putSerializable("levelModel", this.levelModel as Serializable)
                } else {
                    throw UnsupportedOperationException("${CourseLevelScreenDomainModel::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * Returns the interface type, so callers see only actionId and arguments.
         */
        fun actionCourseLevelFragmentToCourseGameTwoPhasesFragment(levelModel: CourseLevelScreenDomainModel): NavDirections =
            ActionCourseLevelFragmentToCourseGameTwoPhasesFragment(levelModel)

        fun actionCourseLevelFragmentToCourseGameTrueFalseFragment(levelModel: CourseLevelScreenDomainModel): NavDirections =
            ActionCourseLevelFragmentToCourseGameTrueFalseFragment(levelModel)
    }
}
