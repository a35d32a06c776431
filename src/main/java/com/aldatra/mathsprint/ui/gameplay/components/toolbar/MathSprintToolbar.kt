/*
 * Renders the in-game toolbar: it builds two text styles from the current palette and hands them,
 * with the difficulty, lives, remaining seconds and heart flag, to MathSprintToolbarContent inside
 * a full-width centered box. It keeps no state of its own, so it recomposes from whatever values
 * the caller passes.
 */
package com.aldatra.mathsprint.ui.gameplay.components.toolbar

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.aldatra.mathsprint.MathSprintDifficulty
import com.aldatra.mathsprint.R
import com.aldatra.mathsprint.ui.theme.mathSprintPalette

/**
 * One bold font family defined at file level, shared by both text styles below.
 */
val fontFamily = FontFamily(Font(R.font.sfprodisplaybold, FontWeight.Bold))
val titleSize = 24f
val iconSize = 20f
val buttonSize = 24f
val dividerWidth = 2f
val itemSpacing = 8f

// The modifier parameter is applied to the toolbar's outer box.
@Composable
fun MathSprintToolbar(
    difficulty: MathSprintDifficulty,
    lives: Int,
    remainingSeconds: Int,
    showLifeLossHeart: Boolean = true,
    modifier: Modifier = Modifier,
) {
    val palette = mathSprintPalette()
    // At 16sp, the -0.23em letter spacing tightens each character by about 3.7sp (16 × 0.23).
    val settingsStyle = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
        lineHeight = 24.sp,
        letterSpacing = (-0.23).em,
        color = palette.textColor,
    )
    val difficultyStyle = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
        color = palette.secondaryTextColor,
    )
    // The box is padded 16dp on each side and 6dp below, with no top padding.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 6.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The arguments are positional, so their order must match MathSprintToolbarContent's
        // parameters; swapping the two TextStyle arguments would still compile.
        MathSprintToolbarContent(showLifeLossHeart, difficulty, settingsStyle, lives, remainingSeconds, difficultyStyle)
    }
}
