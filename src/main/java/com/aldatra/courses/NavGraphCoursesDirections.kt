/*
 * Builds the navigation request for the global action to the course levels screen. It carries a
 * CourseConfig and the index of the level to open, and compares by value over both arguments.
 */
package com.aldatra.courses

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.aldatra.courses.model.domain.config.CourseConfig
import java.io.Serializable

class NavGraphCoursesDirections private constructor() {
  public companion object {
    public fun actionGlobalToCoursesLevelsFragment(
      courseConfig: CourseConfig,
      levelIndexToOpen: Int,
    ): NavDirections = ActionGlobalToCoursesLevelsFragment(courseConfig, levelIndexToOpen)
  }

  private class ActionGlobalToCoursesLevelsFragment(
    public val courseConfig: CourseConfig,
    public val levelIndexToOpen: Int,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_to_courseLevelsFragment

    /**
     * Built anew on each read. CourseConfig goes in as Parcelable if its class implements it, else
     * as Serializable, else an UnsupportedOperationException is thrown. The keys must match the
     * destination's argument names.
     */
    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CourseConfig::class.java)) {
          result.putParcelable("courseConfig", this.courseConfig as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CourseConfig::class.java)) {
          result.putSerializable("courseConfig", this.courseConfig as Serializable)
        } else {
          throw UnsupportedOperationException(CourseConfig::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("levelIndexToOpen", this.levelIndexToOpen)
        return result
      }

    /**
     * Equal only for the same class with an equal config and index, which matches hashCode.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class != this::class) return false

      other as ActionGlobalToCoursesLevelsFragment

      if (courseConfig != other.courseConfig) return false
      if (levelIndexToOpen != other.levelIndexToOpen) return false

      return true
    }

    /**
     * Combines both fields: a config hash of 5 and an index of 2 give 31 * 5 + 2 = 157.
     */
    public override fun hashCode(): Int {
      var result = courseConfig.hashCode()
      result = 31 * result + levelIndexToOpen
      return result
    }

    public override fun toString(): String =
        "ActionGlobalToCoursesLevelsFragment(courseConfig=$courseConfig, levelIndexToOpen=$levelIndexToOpen)"
  }
}
