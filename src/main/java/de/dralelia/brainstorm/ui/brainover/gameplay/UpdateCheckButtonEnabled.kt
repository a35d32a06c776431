/*
 * Enables the check button only when the config enables the current JS game.
 */
package de.dralelia.brainstorm.ui.brainover.gameplay

import de.dralelia.brainstorm.helpers.ConfigRepository

internal fun updateCheckButtonEnabled(viewModel: GamePlayViewModel) {
    viewModel.isCheckButtonEnabled.postValue(
        ConfigRepository.isJsGameEnabled(viewModel.jsGame)
    )
}
