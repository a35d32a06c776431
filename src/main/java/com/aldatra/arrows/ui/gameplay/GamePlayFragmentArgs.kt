/*
 * Navigation arguments for the gameplay screen, carrying one level index. fromBundle reads it from
 * a Bundle and falls back to 0 when the key is absent, matching the constructor default.
 */
package com.aldatra.arrows.ui.gameplay

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class GamePlayFragmentArgs(
    val levelIndex: Int = 0,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GamePlayFragmentArgs {
            bundle.setClassLoader(GamePlayFragmentArgs::class.java.classLoader)
            val levelIndex = if (bundle.containsKey("levelIndex")) {
                bundle.getInt("levelIndex")
            } else {
                0
            }

            return GamePlayFragmentArgs(levelIndex)
        }
    }
}
