/*
 * Returns one value for the game-over screen, picked by the integer type code: an extra of the
 * launching intent, the default shared preferences, or a view model factory built from the
 * activity's fields.
 */
package de.dralelia.brainstorm.gamenumbers

import androidx.preference.PreferenceManager
import com.dralelia.numbergame.gamesettings.GameModeType

class GameOver2048ArgumentProvider(val activity: GameOver2048Activity, val type: Int) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> activity.intent.getLongExtra("high_score", -1)
            // Unlike the other extras this one has no default, so a missing game mode makes the
            // cast fail.
            1 -> activity.intent.getSerializableExtra("game_mode_type") as GameModeType
            2 -> PreferenceManager.getDefaultSharedPreferences(activity)
            3 -> GameOver2048ViewModel.GameOver2048ViewModelFactory(
                activity.application, activity.biggestTile, activity.shouldShowInterstitial
            )
            4 -> activity.intent.getIntExtra("biggest_tile", -1)
            5 -> activity.intent.getIntExtra("biggest_tile_color", 0)
            6 -> activity.intent.getBooleanExtra("should_show_interstitial", false)
            else -> activity.intent.getLongExtra("current_score", -1)
        }
    }
}
