/*
 * Rebuilds the game over screen's single required argument from a navigation Bundle. fromBundle
 * either returns the args or throws.
 */
package com.aldatra.arena.ui.gameover

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.aldatra.arena.model.domain.ArenaBattleExperienceResult
import java.io.Serializable

data class ArenaGameOverFragmentArgs(
    val battleExperienceResult: ArenaBattleExperienceResult
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ArenaGameOverFragmentArgs {
            // Uses this class's loader so the Bundle can unmarshal the app's own Parcelable or
            // Serializable result type.
            bundle.classLoader = ArenaGameOverFragmentArgs::class.java.classLoader
            val __battleExperienceResult : ArenaBattleExperienceResult?
            if (bundle.containsKey("battleExperienceResult")) {
                // The test depends only on the class, so every call takes the same branch.
                if (Parcelable::class.java.isAssignableFrom(ArenaBattleExperienceResult::class.java) ||
                        Serializable::class.java.isAssignableFrom(ArenaBattleExperienceResult::class.java)) {
                    // This untyped read returns null when the stored value is null, so the cast is
                    // nullable.
                    __battleExperienceResult = bundle.get("battleExperienceResult") as ArenaBattleExperienceResult?
                } else {
                    throw UnsupportedOperationException(ArenaBattleExperienceResult::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, because the property is
                // non-null.
                if (__battleExperienceResult == null) {
                    throw IllegalArgumentException("Argument \"battleExperienceResult\" is marked as non-null but was passed a null value.")
                }
            } else {
                // There is no default value, so a missing key always fails.
                throw IllegalArgumentException("Required argument \"battleExperienceResult\" is missing and does not have an android:defaultValue")
            }
            return ArenaGameOverFragmentArgs(__battleExperienceResult)
        }
    }
}
