/*
 * Picks the hint state shown for the current level, first deciding whether the tutorial hint
 * applies, then falling back to an ad or a cost state.
 */
package de.dralelia.brainstorm.ui.brainover.gameplay

import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.ui.brainover.JsGame
import de.dralelia.brainstorm.ui.brainover.data.levels.BrainOverLevelsManager

internal fun resolveHintState(
    viewModel: GamePlayViewModel,
    hintCost: Int,
    tutorialShownConfig: Set<String>,
): GamePlayState.HintState {
    // The tutorial applies only to levels whose tracking name is in the config set.
    val shouldShowTutorial = tutorialShownConfig.contains(viewModel.getCurrentLevel().trackingLevelName)

    // Find-differences games and special levels use the one-hint-for-all-spots flag,
    // all other levels use the one-time hints flag
    val shouldShowTutorialForLevel = when {
        viewModel.jsGame == JsGame.FIND_DIFFERENCES || BrainOverLevelsManager.isSpecialLevel(viewModel.getCurrentLevel()) -> {
            shouldShowTutorial && ConfigRepository.isFdOneHintLevelActive()
        }
        shouldShowTutorial -> {
            val isOneTimeHintsEnabled = ConfigRepository.isOneTimeHintsEnabled()
            // With one-time hints disabled the tutorial always shows; enabled, it shows only once
            // the view model is initialized.
            !isOneTimeHintsEnabled || viewModel.isInitialized
        }
        else -> false
    }

    return when {
        shouldShowTutorialForLevel -> {
            GamePlayState.HintState.HintAvailableToShow
        }

        // An available hint maps to AdState before the cost is checked.
        viewModel.isHintAvailable -> {
            GamePlayState.HintState.AdState
        }

        // Example: hintCost 3 gives HintCountToShow(3), while a cost of 0 falls back to AdState.
        hintCost != 0 -> {
            GamePlayState.HintState.HintCountToShow(hintCost)
        }

        else -> {
            GamePlayState.HintState.AdState
        }
    }
}
