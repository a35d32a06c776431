/*
 * What the board view reports to its host: the view itself once a listener is set; after a tap: an arrow left the board, an arrow was
 * blocked by another one (a life is lost), or the last arrow left and the board is clear; and when a leaving arrow has flown off.
 */
package com.aldatra.arrows.ui.gameplay

import com.aldatra.arrows.ui.gameplay.model.ArrowConfig
import com.aldatra.arrows.ui.gameplay.view.ArrowsBoardView

sealed class GamePlayBoardViewEvents {
    class Created(val view: ArrowsBoardView) : GamePlayBoardViewEvents()
    data class ArrowRemoved(val arrow: ArrowConfig) : GamePlayBoardViewEvents()
    data class ArrowLeft(val arrow: ArrowConfig) : GamePlayBoardViewEvents()
    data class ArrowBlocked(val arrow: ArrowConfig, val blocker: ArrowConfig) : GamePlayBoardViewEvents()
    object BoardCleared : GamePlayBoardViewEvents()
}
