/*
 * Chooses and opens the 2048 game activity for a selected grid mode, based on values from
 * ConfigRepository. launchMain2048Activity runs in viewModelScope because the coins path must
 * suspend to read a one-time flag from DataSourceRepository. With coins disabled it opens
 * Main2048Activity with the boosters config. With coins enabled it first grants the one-time
 * starter coins, then opens Main2048ActivityCoins or Main2048ActivityCoinsRedesign depending on
 * the redesign state. Both coins activities receive the back and clean booster prices.
 */
package de.dralelia.brainstorm.gamenumbers.levels

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.dralelia.numbergame.gamesettings.GameModeType
import de.dralelia.brainstorm.abstracts.viewmodel.BaseViewModel
import de.dralelia.brainstorm.gamenumbers.Main2048Activity
import de.dralelia.brainstorm.gamenumbers.Main2048ActivityCoins
import de.dralelia.brainstorm.gamenumbers.Main2048ActivityCoinsRedesign
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.Gameplay2048RedesignState
import de.dralelia.brainstorm.models.player.QuickBrainPlayer
import de.dralelia.brainstorm.ui.brainover.JsGame
import de.dralelia.brainstorm.ui.brainover.data.datasource.DataSourceRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class Levels2048ActivityViewModel(application: Application) : BaseViewModel(application) {
    private var launchJob: Job? = null

    fun launchMain2048Activity(activity: Levels2048Activity, gameModeType: GameModeType) {
        // A second tap while the first launch is still suspended on the flag read cancels that
        // launch, so only the latest mode is opened.
        launchJob?.cancel()

        launchJob = viewModelScope.launch {
            when {
                // Without coins the game receives the boosters config instead of coin prices, and
                // no starter coins are granted.
                !ConfigRepository.is2048CoinsEnabled() -> {
                    activity.startActivity(
                        Main2048Activity.createIntent(
                            context = activity,
                            gameSize = gameModeType,
                            eventType = null,
                            boosterConfig = ConfigRepository.getBoostersConfig()
                        )
                    )
                }
                else -> {
                    val dataSourceRepository =
                        DataSourceRepository.getInstance(getApplication<Application>(), JsGame.BRAIN_OVER)
                    // The player gets coins for two boosters once, before the first coins game
                    if (!dataSourceRepository.freeCoinsForBoostersAddedFlow.first()) {
                        // Grants twice the back-booster price: if getCoinsForBoosterBack returns
                        // 50, the player receives 100 gold.
                        QuickBrainPlayer.addGold(ConfigRepository.getCoinsForBoosterBack() * 2)
                        // The flag is written after the gold is added, so later coins launches
                        // skip the grant.
                        dataSourceRepository.setFreeCoinsForBoostersAdded()
                    }
                    // Only the DEFAULT state opens the older coins screen; every other redesign
                    // state opens the redesign.
                    if (ConfigRepository.getGameplay2048RedesignState() == Gameplay2048RedesignState.DEFAULT) {
                        activity.startActivity(
                            Main2048ActivityCoins.createIntent(
                                context = activity,
                                gameSize = gameModeType,
                                actionType = null,
                                coinsForBoosterBack = ConfigRepository.getCoinsForBoosterBack(),
                                coinsForBoosterClean = ConfigRepository.getCoinsForBoosterClean()
                            )
                        )
                    } else {
                        activity.startActivity(
                            Main2048ActivityCoinsRedesign.newIntent(
                                context = activity,
                                gameSize = gameModeType,
                                type = null,
                                coinsForBackBooster = ConfigRepository.getCoinsForBoosterBack(),
                                coinsForCleanBooster = ConfigRepository.getCoinsForBoosterClean()
                            )
                        )
                    }
                }
            }
        }
    }
}
