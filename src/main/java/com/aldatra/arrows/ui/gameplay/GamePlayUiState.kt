/*
 * Immutable state of the gameplay screen: level number, remaining attempts and boosters, premium
 * and banner flags, tutorial fade values, phase and type, and eraser mode.
 */
package com.aldatra.arrows.ui.gameplay

/**
 * As a data class it is changed through copy(); only lifeItems, attemptsRemaining,
 * isAlternativeLogic and eraserMode have defaults.
 */
data class GamePlayUiState(
    val levelNumber: Int,
    val lifeItems: List<Boolean> = emptyList(),
    val attemptsRemaining: Int = 0,
    val hintsRemaining: Int,
    val removesRemaining: Int,
    val magicRemaining: Int,
    val isAlternativeLogic: Boolean = false,
    val isPremiumUser: Boolean,
    val isBannerVisible: Boolean,
    val showBoosterCount: Boolean,
    val boostersUiState: GamePlayBoostersUiState,
    val firstLevelTutorialAlpha: Float,
    val boosterTutorialAlpha: Float,
    val boosterTutorialPhase: BoosterTutorialPhase,
    val boosterTutorialType: BoosterTutorialType?,
    val eraserMode: EraserModeUiState = EraserModeUiState(),
)
