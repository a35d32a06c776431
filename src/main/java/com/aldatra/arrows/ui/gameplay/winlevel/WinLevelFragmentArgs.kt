/*
 * Rebuilds the win-level screen's four integer arguments from a navigation Bundle, returning null
 * instead of throwing when any key is absent. Each missing key is reported through
 * CoroutineErrors.reportError and parsing stops right there, so at most one report is made per
 * call.
 */
package com.aldatra.arrows.ui.gameplay.winlevel

import android.os.Bundle
import androidx.navigation.NavArgs
import unnamed.CoroutineErrors

data class WinLevelFragmentArgs(
    val completedLevelNumber: Int,
    val earnedCoins: Int,
    val livesSpent: Int,
    val nextLevelIndex: Int,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WinLevelFragmentArgs? {
            bundle.classLoader = WinLevelFragmentArgs::class.java.classLoader
            // Keys are checked in the order completedLevelNumber, earnedCoins, livesSpent,
            // nextLevelIndex; a key that holds zero still counts as present, so only an absent key
            // fails.
            val completedLevelNumber: Int = if (bundle.containsKey("completedLevelNumber")) {
                bundle.getInt("completedLevelNumber")
            } else {
                CoroutineErrors.reportError("Required argument \"completedLevelNumber\" is missing and does not have an android:defaultValue")
                return null
            }
            if (bundle.containsKey("earnedCoins")) {
                val earnedCoins: Int = bundle.getInt("earnedCoins")
                val livesSpent: Int = if (bundle.containsKey("livesSpent")) {
                    bundle.getInt("livesSpent")
                } else {
                    CoroutineErrors.reportError("Required argument \"livesSpent\" is missing and does not have an android:defaultValue")
                    return null
                }
                // The args object is built only when all four keys exist, e.g. keys holding 3, 50,
                // 1 and 3 yield WinLevelFragmentArgs(3, 50, 1, 3).
                if (bundle.containsKey("nextLevelIndex")) {
                    val nextLevelIndex: Int = bundle.getInt("nextLevelIndex")
                    return WinLevelFragmentArgs(completedLevelNumber, earnedCoins,
                        livesSpent, nextLevelIndex)
                }
                CoroutineErrors.reportError("Required argument \"nextLevelIndex\" is missing and does not have an android:defaultValue")
                return null
            }
            CoroutineErrors.reportError("Required argument \"earnedCoins\" is missing and does not have an android:defaultValue")
            return null
        }
    }
}
