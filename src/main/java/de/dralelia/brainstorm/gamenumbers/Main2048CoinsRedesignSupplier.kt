/*
 * Produces one value for the redesigned coins screen, chosen by the selector given at
 * construction. Because it is a Kotlin function type returning Any?, callers must cast the result
 * to the type their selector yields.
 */
package de.dralelia.brainstorm.gamenumbers

import androidx.preference.PreferenceManager
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.models.player.QuickBrainPlayer
import de.dralelia.brainstorm.util.TooltipCreator

internal class Main2048CoinsRedesignSupplier(private val activity: Main2048ActivityCoinsRedesign, private val selector: Int) :
    () -> Any? {
    override fun invoke(): Any? {
        return when (selector) {
            DEFAULT_PREFS -> PreferenceManager.getDefaultSharedPreferences(activity)
            // The tutorial is shown only when it is enabled in config, not yet marked as shown, no
            // score is saved under the activity's prefixed key, and the mode is not unlimited.
            GAME_TUTORIAL_SHOWED -> ConfigRepository.isGame2048TutorialEnabled() &&
                    !PrefsHelper.getBoolean("de.dralelia.game_2048_tutorial_showed", false) &&
                    !activity.prefs.contains(activity.prefixKey("score")) &&
                    !activity.gameModeType.isUnLimit
            COIN_MANAGER -> TooltipCreator.createTooltipAboveView(activity)
            // extras!! throws if the intent has no extras; if the bundle lacks the key, getInt
            // returns 0.
            BACK_BOOSTER_COINS_PRICE -> activity.intent.extras!!.getInt("coins_for_booster_back")
            CLEAN_BOOSTER_COINS_PRICE -> activity.intent.extras!!.getInt("coins_for_booster_clean")

            else -> {
                // Any other selector updates the coins label as a side effect and returns Unit.
                activity.diamondsView.text = String.format("%s", QuickBrainPlayer.getCoins())
            }
        }
    }

    companion object {
        private const val DEFAULT_PREFS = 0
        private const val GAME_TUTORIAL_SHOWED = 1
        private const val COIN_MANAGER = 2
        private const val BACK_BOOSTER_COINS_PRICE = 3
        private const val CLEAN_BOOSTER_COINS_PRICE = 4
    }
}
