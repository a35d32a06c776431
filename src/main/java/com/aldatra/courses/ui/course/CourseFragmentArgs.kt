/*
 * Rebuilds the course screen's navigation arguments from a Bundle: courseConfig is required and
 * must be non-null, and levelIndexToOpen is optional. fromBundle validates the config entry,
 * throws on any problem, and then builds the data class from both values.
 */
package com.aldatra.courses.ui.course

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.aldatra.courses.model.domain.config.CourseConfig
import java.io.Serializable

data class CourseFragmentArgs(
    val courseConfig: CourseConfig,
    val levelIndexToOpen: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CourseFragmentArgs {
            // The class loader is set before any read so that the Bundle can unparcel the app's
            // own CourseConfig class when get is called.
            bundle.classLoader = CourseFragmentArgs::class.java.classLoader
            val courseConfig: CourseConfig?
            val __courseConfig: Any?
            if (bundle.containsKey("courseConfig")) {
                // The check runs on the class, not the stored value. If CourseConfig is neither
                // Parcelable nor Serializable, every call fails with
                // UnsupportedOperationException, even when the key is present.
                if (Parcelable::class.java.isAssignableFrom(CourseConfig::class.java) || Serializable::class.java.isAssignableFrom(
                        CourseConfig::class.java
                    )
                ) {
                    // A key that is present but holds null fails here with
                    // IllegalArgumentException.
                    __courseConfig = bundle.get("courseConfig") as CourseConfig?
                        ?: throw IllegalArgumentException("Argument \"courseConfig\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(CourseConfig::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"courseConfig\" is missing and does not have an android:defaultValue")
            }
            courseConfig = __courseConfig as CourseConfig
            // When the levelIndexToOpen key is missing, the value is -1.
            return CourseFragmentArgs(courseConfig, bundle.getInt("levelIndexToOpen", -1))
        }
    }
}
