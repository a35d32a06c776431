/*
 * The Math Sprint colors in a light and a dark set. The host activity stores the effective dark
 * theme in MathSprint.isInitialized before any content is built, and that flag picks the set.
 */
package com.aldatra.mathsprint.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.aldatra.mathsprint.MathSprint

/**
 * One full set of colours. Every field is required, so the light and the dark set must both give a
 * value for each role.
 */
class MathSprintPalette(
    val background: Color,
    val surface: Color,
    val surfaceVariant: Color,
    val onSurfacePrimary: Color,
    val onSurfaceSecondary: Color,
    val textColor: Color,
    val secondaryTextColor: Color,
    val bottomBar: Color,
    val primary: Color,
    val onPrimary: Color,
    val difficultyEasy: Color,
    val difficultyMedium: Color,
    val difficultyHard: Color,
    val difficultyInactive: Color,
    val bubble: Color,
    val bubbleCorrect: Color,
    val bubbleWrong: Color,
    val onBubble: Color,
    val ground: Color,
)

/**
 * Both sets are built once, when the object is first used, and are never changed afterwards.
 */
object MathSprintTheme {
    /**
     * Several roles share one colour here: surface, surfaceVariant, bottomBar and bubble are all
     * white, and textColor repeats onSurfacePrimary.
     */
    private val light = MathSprintPalette(
        background = Color(0xFFEAF6FD),
        surface = Color(0xFFFFFFFF),
        surfaceVariant = Color(0xFFFFFFFF),
        onSurfacePrimary = Color(0xFF1B1D29),
        onSurfaceSecondary = Color(0xFF5E6275),
        textColor = Color(0xFF1B1D29),
        secondaryTextColor = Color(0xFF5E6275),
        bottomBar = Color(0xFFFFFFFF),
        primary = Color(0xFF2F6FE0),
        onPrimary = Color(0xFFFFFFFF),
        difficultyEasy = Color(0xFF43A047),
        difficultyMedium = Color(0xFFFB8C00),
        difficultyHard = Color(0xFFE53935),
        difficultyInactive = Color(0xFFCBD0DC),
        bubble = Color(0xFFFFFFFF),
        bubbleCorrect = Color(0xFF7BD389),
        bubbleWrong = Color(0xFFF28B82),
        onBubble = Color(0xFF1B1D29),
        ground = Color(0xFF7CC36E),
    )

    /**
     * Unlike the light set, surface and surfaceVariant differ here, and bubble gets its own shade.
     * The correct and wrong bubble colours are darker than their light counterparts.
     */
    private val dark = MathSprintPalette(
        background = Color(0xFF12141C),
        surface = Color(0xFF1E2130),
        surfaceVariant = Color(0xFF262A3B),
        onSurfacePrimary = Color(0xFFF2F3F7),
        onSurfaceSecondary = Color(0xFFA9AEC2),
        textColor = Color(0xFFF2F3F7),
        secondaryTextColor = Color(0xFFA9AEC2),
        bottomBar = Color(0xFF1E2130),
        primary = Color(0xFF4F86F0),
        onPrimary = Color(0xFFFFFFFF),
        difficultyEasy = Color(0xFF66BB6A),
        difficultyMedium = Color(0xFFFFA726),
        difficultyHard = Color(0xFFEF5350),
        difficultyInactive = Color(0xFF464B60),
        bubble = Color(0xFF2C3146),
        bubbleCorrect = Color(0xFF2E7D32),
        bubbleWrong = Color(0xFFC62828),
        onBubble = Color(0xFFF2F3F7),
        ground = Color(0xFF2E5B2A),
    )

    /**
     * The flag is read on every call, so no palette choice is cached. A true flag returns the dark
     * set and a false one returns the light set.
     */
    fun currentPalette(): MathSprintPalette = if (MathSprint.isInitialized) dark else light
}

/**
 * A plain pass-through to currentPalette with no CompositionLocal involved, so composables get
 * whichever set the flag picks at the moment they call it.
 */
@Composable
fun mathSprintPalette(): MathSprintPalette = MathSprintTheme.currentPalette()
