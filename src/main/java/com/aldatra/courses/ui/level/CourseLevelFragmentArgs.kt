/*
 * Holds the level model that the navigation arguments pass to the level screen and rebuilds it
 * from a Bundle, failing if the key is missing, the value is null or the model type is neither
 * Parcelable nor Serializable.
 */
package com.aldatra.courses.ui.level

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.aldatra.courses.model.domain.screen.CourseLevelScreenDomainModel
import java.io.Serializable

data class CourseLevelFragmentArgs(
    val levelModel: CourseLevelScreenDomainModel
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CourseLevelFragmentArgs {
            // Setting the class loader lets the bundle unmarshal the app's own model class.
            bundle.classLoader = CourseLevelFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("levelModel")) {
                throw IllegalArgumentException("Required argument \"levelModel\" is missing and does not have an android:defaultValue")
            }
            val levelModel : CourseLevelScreenDomainModel
            // This test depends only on the model's type, so for a given build it either always
            // passes or always throws.
            if (Parcelable::class.java.isAssignableFrom(CourseLevelScreenDomainModel::class.java) ||
                Serializable::class.java.isAssignableFrom(CourseLevelScreenDomainModel::class.java)) {
                levelModel = bundle.get("levelModel") as CourseLevelScreenDomainModel?
                    ?: throw IllegalArgumentException("Argument \"levelModel\" is marked as non-null but was passed a null value.")
            } else {
                throw UnsupportedOperationException(
                    CourseLevelScreenDomainModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return CourseLevelFragmentArgs(levelModel)
        }
    }
}
