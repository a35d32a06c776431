/*
 * Builds typed NavArgs for the two-phases game screen from a Bundle, requiring a levelModel entry.
 * fromBundle throws IllegalArgumentException when the key is absent or its value is null. It
 * throws UnsupportedOperationException if the model type is neither Parcelable nor Serializable.
 */
package com.aldatra.courses.ui.game.two_phases

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.aldatra.courses.model.domain.screen.CourseLevelScreenDomainModel
import java.io.Serializable

data class CourseGameTwoPhasesFragmentArgs(
    val levelModel: CourseLevelScreenDomainModel,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CourseGameTwoPhasesFragmentArgs {
            // Setting the class loader first lets a Parcelable levelModel be rebuilt from this
            // app's classes.
            bundle.classLoader = CourseGameTwoPhasesFragmentArgs::class.java.classLoader
            val __levelModel : CourseLevelScreenDomainModel?
            if (bundle.containsKey("levelModel")) {
                // Only the declared type is checked; a stored value of another type makes the cast
                // below throw ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(CourseLevelScreenDomainModel::class.java)
                    || Serializable::class.java.isAssignableFrom(CourseLevelScreenDomainModel::class.java)) {
                    __levelModel = bundle.get("levelModel") as CourseLevelScreenDomainModel?
                } else {
                    throw UnsupportedOperationException(CourseLevelScreenDomainModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is refused, since the argument is non-null.
                if (__levelModel == null) {
                    throw IllegalArgumentException("Argument \"levelModel\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"levelModel\" is missing and does not have an android:defaultValue")
            }
            return CourseGameTwoPhasesFragmentArgs(__levelModel)
        }
    }
}
