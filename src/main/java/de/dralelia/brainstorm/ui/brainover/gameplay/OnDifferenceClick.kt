/*
 * Handles a difference click by starting the view model's hint animation.
 */
package de.dralelia.brainstorm.ui.brainover.gameplay

internal fun onDifferenceClick(viewModel: GamePlayViewModel) {
    viewModel.launchHintAnimation()
}
