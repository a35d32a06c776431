/*
 * Holds the dialog's one required argument, boosterType, and rebuilds it from a Bundle. fromBundle
 * first checks that the key is present, then that BoosterType is a supported Parcelable or
 * Serializable type, then that the value is non-null. It throws if any check fails, so a built
 * instance always has a type.
 */
package com.aldatra.arrows.ui.gameplay.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.aldatra.arrows.ui.gameplay.BoosterType
import java.io.Serializable

data class AddBoosterDialogFragmentArgs(
    val boosterType: BoosterType,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddBoosterDialogFragmentArgs {
            // Setting the class loader lets the bundle unpack the BoosterType value using this
            // app's classes.
            bundle.setClassLoader(AddBoosterDialogFragmentArgs::class.java.classLoader)
            val __boosterType : BoosterType?
            if (bundle.containsKey("boosterType")) {
                // This depends only on the BoosterType class, so it gives the same result on every
                // call. It passes when the class implements Parcelable or Serializable, which any
                // enum does.
                if (Parcelable::class.java.isAssignableFrom(BoosterType::class.java) ||
                    Serializable::class.java.isAssignableFrom(BoosterType::class.java)) {
                    // The cast is to a nullable type, so a stored null reaches the explicit null
                    // check below instead of failing the cast.
                    __boosterType = bundle.get("boosterType") as BoosterType?
                } else {
                    throw UnsupportedOperationException(BoosterType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__boosterType == null) {
                    throw IllegalArgumentException("Argument \"boosterType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"boosterType\" is missing and does not have an android:defaultValue")
            }
            return AddBoosterDialogFragmentArgs(__boosterType)
        }
    }
}
