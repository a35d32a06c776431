/*
 * Produces one value for the coins 2048 screen, chosen by the selector given at construction,
 * through a function type returning Any?, so callers cast the result. Most selectors read config,
 * preferences or intent extras, while the fallback updates the coins label. The game mode size
 * comes from an extras index into GameModeType.entries.
 */
package de.dralelia.brainstorm.gamenumbers

import androidx.preference.PreferenceManager
import com.dralelia.numbergame.gamesettings.GameModeType
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.models.player.QuickBrainPlayer
import de.dralelia.brainstorm.util.TooltipCreator

internal class Main2048CoinsSupplier(
    private val activity: Main2048ActivityCoins,
    private val selector: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (selector) {
            DEFAULT_PREFS -> PreferenceManager.getDefaultSharedPreferences(activity)
            GAME_MODE_TYPE -> {
                // Without extras the mode falls back to FOUR; extras without the key give index 0,
                // which is the first entry, and an index beyond the entries throws.
                activity.intent.extras
                    ?.getInt("game_mode_size", 0)
                    ?.let { GameModeType.entries[it] }
                    ?: GameModeType.FOUR
            }
            SHOW_MANUAL ->
                ConfigRepository.isGame2048BoostersForCoinsEnabled() && !activity.gameModeType.isUnLimit
            // All four conditions must hold: the tutorial is enabled, it is not yet marked as
            // shown, no score is saved for this mode's key, and the mode is not unlimited.
            SHOW_GAME_TUTORIAL -> ConfigRepository.isGame2048TutorialEnabled() &&
                    !PrefsHelper.getBoolean("de.dralelia.game_2048_tutorial_showed", false) &&
                    !activity.prefs.contains(activity.buildPrefKey("score")) &&
                    !activity.gameModeType.isUnLimit
            COIN_MANAGER -> TooltipCreator.createTooltipAboveView(activity)
            // extras!! throws when the intent has no extras, and a missing price key yields 0.
            BACK_BOOSTER_COINS_PRICE -> activity.intent.extras!!.getInt("coins_for_booster_back")
            CLEAN_BOOSTER_COINS_PRICE -> activity.intent.extras!!.getInt("coins_for_booster_clean")
            else -> {
                // Unmatched selectors refresh the coins text and return Unit.
                activity.baseBinding.tvCoins.text = String.format(
                    "%s",
                    QuickBrainPlayer.getCoins()
                )
            }
        }
    }

    companion object {
        private const val DEFAULT_PREFS = 0
        /**
         * The numbering differs from the redesign supplier, so selector values cannot be shared
         * between the two classes.
         */
        private const val GAME_MODE_TYPE = 1
        private const val SHOW_MANUAL = 2
        private const val SHOW_GAME_TUTORIAL = 3
        private const val COIN_MANAGER = 4
        private const val BACK_BOOSTER_COINS_PRICE = 5
        private const val CLEAN_BOOSTER_COINS_PRICE = 6
    }
}
