/*
 * Groups the hint states: a count to display, a hint ready to show, or an ad.
 */
package de.dralelia.brainstorm.ui.brainover.gameplay

class GamePlayState {
    sealed class HintState {
        class HintCountToShow(val count: Int) : HintState()
        object HintAvailableToShow : HintState()
        object AdState : HintState()
    }
}
