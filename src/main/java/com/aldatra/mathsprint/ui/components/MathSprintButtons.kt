/*
 * The buttons of the Math Sprint screens and dialogs and the title of each difficulty.
 */
package com.aldatra.mathsprint.ui.components

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.aldatra.mathsprint.MathSprintDifficulty
import com.aldatra.mathsprint.R
import com.aldatra.mathsprint.ui.theme.mathSprintPalette

/**
 * The when has no else branch, so it must name every difficulty; a new difficulty needs its own
 * title string here before this compiles.
 */
@StringRes
fun MathSprintDifficulty.difficultyTitleRes(): Int = when (this) {
    MathSprintDifficulty.EASY -> R.string.str_difficulty_easy
    MathSprintDifficulty.MEDIUM -> R.string.str_difficulty_medium
    MathSprintDifficulty.HARD -> R.string.str_difficulty_hard
}

/**
 * Shared body of the rectangular buttons, and the modifier order matters. Alpha comes first so a
 * disabled button fades as a whole to 50%. Clip comes before background so the fill gets the 16dp
 * rounded corners. The optional border uses the text colour and the same corners. Clickable comes
 * after clip so the press effect stays inside the shape, and before padding so the 14dp and 16dp
 * padding is part of the tap area. With enabled false, clickable ignores taps.
 */
@Composable
private fun MathSprintButton(
    modifier: Modifier,
    text: String,
    background: Color,
    textColor: Color,
    enabled: Boolean,
    onClick: () -> Unit,
    outlined: Boolean = false,
) {
    Box(
        modifier = modifier
            .alpha(if (enabled) 1f else 0.5f)
            .clip(RoundedCornerShape(16.dp))
            .background(background)
            .then(if (outlined) Modifier.border(2.dp, textColor, RoundedCornerShape(16.dp)) else Modifier)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(vertical = 14.dp, horizontal = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Bold 18sp text, centred both by the Box and by textAlign, so a label that wraps stays
        // centred line by line.
        BasicText(
            text = text,
            style = TextStyle(
                color = textColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            ),
        )
    }
}

/**
 * Filled button in the palette's primary colour with onPrimary text; callers that never pass
 * enabled get a tappable button.
 */
@Composable
fun MathSprintPrimaryButton(modifier: Modifier, text: String, onClick: () -> Unit, enabled: Boolean = true) {
    val palette = mathSprintPalette()
    MathSprintButton(modifier, text, palette.primary, palette.onPrimary, enabled, onClick)
}

/**
 * Outlined button: transparent fill, with primary used for both the text and the 2dp border; it is
 * always enabled.
 */
@Composable
fun MathSprintSecondaryButton(modifier: Modifier, text: String, onClick: () -> Unit) {
    val palette = mathSprintPalette()
    MathSprintButton(modifier, text, Color.Transparent, palette.primary, true, onClick, outlined = true)
}

/** The rewarded button of a continue dialog; it turns half transparent and ignores taps when disabled. */
@Composable
fun MathSprintDialogFreeButton(modifier: Modifier, onFreeClick: () -> Unit, enabled: Boolean, text: String) {
    val palette = mathSprintPalette()
    // Uses the same colours as MathSprintPrimaryButton, with enabled passed through to the shared
    // body.
    MathSprintButton(modifier, text, palette.primary, palette.onPrimary, enabled, onFreeClick)
}

/** The second button of a continue dialog, showing the label it is given. */
@Composable
fun MathSprintDialogBuyButton(modifier: Modifier, onBuyClick: () -> Unit, price: String) {
    // The price string becomes the label of an outlined secondary button.
    MathSprintSecondaryButton(modifier, price, onBuyClick)
}

/**
 * A 40dp round tap target. It is clipped to a circle before clickable, so the press effect is
 * round. It draws the ✕ character in the secondary text colour at 20sp.
 */
@Composable
fun MathSprintDialogCloseButton(modifier: Modifier, onCloseClick: () -> Unit) {
    val palette = mathSprintPalette()
    Box(
        modifier = modifier
            .size(40.dp)
            .clip(CircleShape)
            .clickable(onClick = onCloseClick),
        contentAlignment = Alignment.Center,
    ) {
        BasicText(
            text = "\u2715",
            style = TextStyle(color = palette.onSurfaceSecondary, fontSize = 20.sp),
        )
    }
}
