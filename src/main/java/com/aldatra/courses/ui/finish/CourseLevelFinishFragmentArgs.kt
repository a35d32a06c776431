/*
 * Holds the two navigation arguments of the level finish screen and rebuilds them from a Bundle.
 * fromBundle reads finishState first, then levelModel, each under its own key. It returns only
 * when both are present, non-null and of a Parcelable or Serializable type. Any other case throws
 * rather than falling back to a default.
 */
package com.aldatra.courses.ui.finish

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.aldatra.courses.model.domain.screen.CourseLevelFinishScreenState
import com.aldatra.courses.model.domain.screen.CourseLevelScreenDomainModel
import java.io.Serializable

internal data class CourseLevelFinishFragmentArgs(
  val finishState: CourseLevelFinishScreenState,
  val levelModel: CourseLevelScreenDomainModel
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CourseLevelFinishFragmentArgs {
      // Points the Bundle at this class's loader before any read, so the custom Parcelable or
      // Serializable values can be resolved when the Bundle is unpacked.
      bundle.setClassLoader(CourseLevelFinishFragmentArgs::class.java.classLoader)
      val __finishState : CourseLevelFinishScreenState?
      if (bundle.containsKey("finishState")) {
        // Checks the declared type, not the stored value; if the type were neither Parcelable nor
        // Serializable, every call would fail here whatever the Bundle holds.
        if (Parcelable::class.java.isAssignableFrom(CourseLevelFinishScreenState::class.java) ||
            Serializable::class.java.isAssignableFrom(CourseLevelFinishScreenState::class.java)) {
          __finishState =
              bundle.get("finishState") as CourseLevelFinishScreenState?
        } else {
          throw UnsupportedOperationException(CourseLevelFinishScreenState::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, so the non-null constructor parameter
        // is always satisfied.
        if (__finishState == null) {
          throw IllegalArgumentException("Argument \"finishState\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"finishState\" is missing and does not have an android:defaultValue")
      }
      val __levelModel : CourseLevelScreenDomainModel?
      if (bundle.containsKey("levelModel")) {
        if (Parcelable::class.java.isAssignableFrom(CourseLevelScreenDomainModel::class.java) ||
            Serializable::class.java.isAssignableFrom(CourseLevelScreenDomainModel::class.java)) {
          __levelModel =
              bundle.get("levelModel") as CourseLevelScreenDomainModel?
        } else {
          throw UnsupportedOperationException(CourseLevelScreenDomainModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__levelModel == null) {
          throw IllegalArgumentException("Argument \"levelModel\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"levelModel\" is missing and does not have an android:defaultValue")
      }
      return CourseLevelFinishFragmentArgs(__finishState, __levelModel)
    }
  }
}
