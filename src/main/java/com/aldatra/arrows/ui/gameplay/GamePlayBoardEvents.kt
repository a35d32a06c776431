/*
 * What the gameplay banner slot reports: whether an ad is loaded in it.
 */
package com.aldatra.arrows.ui.gameplay

sealed class GamePlayBoardEvents {
    data class BannerLoadStateChanged(val isLoaded: Boolean) : GamePlayBoardEvents()
}
