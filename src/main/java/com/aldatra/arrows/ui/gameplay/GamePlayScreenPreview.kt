/*
 * Sample header states for previews: hearts with one life lost, the numeric attempts mode, and
 * full hearts with an eraser mode set.
 */
package com.aldatra.arrows.ui.gameplay

private val previewStatesFirst = GamePlayUiState(
    levelNumber = 12,
    lifeItems = listOf(true, true, false),
    isAlternativeLogic = false,

    )
private val previewStatesSecond = GamePlayUiState(
    levelNumber = 12,
    isAlternativeLogic = true,

    )
private val previewStatesThird = GamePlayUiState(
    levelNumber = 12,
    lifeItems = listOf(true, true, true),
    eraserMode = EraserModeUiState(2),

    )
