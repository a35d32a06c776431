/*
 * Builds the NavDirections for leaving the gameplay screen. One goes to the win-level screen with
 * four integer results, and one goes to the add-booster dialog with a BoosterType. Each private
 * action class pairs a navigation action id with a Bundle that is rebuilt on every read of
 * arguments. Callers obtain them only as NavDirections through the companion factories, and the
 * private constructor keeps the outer class from being instantiated.
 */
package com.aldatra.arrows.ui.gameplay

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable

import com.aldatra.arrows.R

@Suppress("ClassName")
class GamePlayFragmentDirections private constructor() {
    private data class ActionGamePlayFragmentToWinLevelFragment(
        val completedLevelNumber: Int,
        val earnedCoins: Int,
        val livesSpent: Int,
        val nextLevelIndex: Int,
    ) : NavDirections {
        override val actionId: Int = R.id.action_GamePlayFragment_to_WinLevelFragment

        /**
         * A new Bundle is built on every access. Its keys must match the argument names the
         * destination reads.
         */
        override val arguments: Bundle
            @Suppress("ObjectCalisthenics")
            get() {
                val result = Bundle()
                result.putInt("completedLevelNumber", completedLevelNumber)
                result.putInt("earnedCoins", earnedCoins)
                result.putInt("livesSpent", livesSpent)
                result.putInt("nextLevelIndex", nextLevelIndex)
                return result
            }
    }

    private data class ActionGamePlayFragmentToAddBoosterDialogFragment(
        val boosterType: BoosterType,
    ) : NavDirections {
        override val actionId: Int = R.id.action_GamePlayFragment_to_addBoosterDialogFragment

        override val arguments: Bundle
            @Suppress("ObjectCalisthenics")
            get() {
                val result = Bundle()
                // Chooses how to store the BoosterType by what its class implements, checking
                // Parcelable first and then Serializable. An enum is Serializable, so it takes the
                // second branch. If neither applies, the exception is thrown when arguments is
                // read, not when the action is constructed.
                if (Parcelable::class.java.isAssignableFrom(BoosterType::class.java)) {
                    result.putParcelable("boosterType", boosterType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BoosterType::class.java)) {
                    result.putSerializable("boosterType", boosterType as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        BoosterType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
                return result
            }
    }

    companion object {
        /**
         * The four values go into the Bundle under their own parameter names, and nothing is
         * checked here.
         */
        fun actionGamePlayFragmentToWinLevelFragment(
            completedLevelNumber: Int,
            earnedCoins: Int,
            livesSpent: Int,
            nextLevelIndex: Int,
        ): NavDirections =
            ActionGamePlayFragmentToWinLevelFragment(
                completedLevelNumber,
                earnedCoins,
                livesSpent,
                nextLevelIndex,
            )

        fun actionGamePlayFragmentToAddBoosterDialogFragment(boosterType: BoosterType): NavDirections =
            ActionGamePlayFragmentToAddBoosterDialogFragment(boosterType)
    }
}
