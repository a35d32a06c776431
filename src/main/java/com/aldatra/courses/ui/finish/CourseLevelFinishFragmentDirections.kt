/*
 * Describes the move from the level finish screen to a course level screen, carrying one level
 * model. actionId picks the navigation graph action, and arguments packs the model into a new
 * Bundle under the key levelModel on every read.
 */
package com.aldatra.courses.ui.finish

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.aldatra.courses.model.domain.screen.CourseLevelScreenDomainModel
import java.io.Serializable

internal class CourseLevelFinishFragmentDirections private constructor() {
  data class ActionCourseFinishLevelFragmentToCourseLevelFragment(
    val levelModel: CourseLevelScreenDomainModel
  ) : NavDirections {
    override val actionId: Int get() = com.aldatra.courses.R.id.action_course_finish_level_fragment_to_course_level_fragment

    override val arguments: Bundle get() {
      val result = Bundle()
      // Parcelable is tried first, so a type implementing both interfaces is stored with
      // putParcelable; a type implementing neither makes every read of arguments throw.
      if (Parcelable::class.java.isAssignableFrom(CourseLevelScreenDomainModel::class.java)) {
        result.putParcelable("levelModel", this.levelModel as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CourseLevelScreenDomainModel::class.java)) {
        result.putSerializable("levelModel", this.levelModel as Serializable)
      } else {
        throw UnsupportedOperationException(CourseLevelScreenDomainModel::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }
}
