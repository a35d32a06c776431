/*
 * A Math Sprint dialog that only its buttons can close: a title, a message, a main button, an
 * optional second button, an optional text link below them and a close button in the top end
 * corner.
 */
package com.aldatra.mathsprint.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.aldatra.mathsprint.ui.components.MathSprintDialogCloseButton
import com.aldatra.mathsprint.ui.components.MathSprintPrimaryButton
import com.aldatra.mathsprint.ui.components.MathSprintSecondaryButton
import com.aldatra.mathsprint.ui.theme.mathSprintPalette

/**
 * A null secondaryText hides the second button, and onSecondaryClick is then never wired. A null
 * onCloseClick hides the close button. A null linkText, which is the default, hides the link.
 */
@Composable
internal fun MathSprintMessageDialog(
    title: String,
    body: String,
    primaryText: String,
    onPrimaryClick: () -> Unit,
    secondaryText: String?,
    onSecondaryClick: () -> Unit,
    onCloseClick: (() -> Unit)?,
    linkText: String? = null,
    onLinkClick: () -> Unit = {},
) {
    // The dismiss request is empty, and back press and outside taps are both switched off. The
    // dialog therefore stays until a button callback removes it from composition. With
    // usePlatformDefaultWidth off, dialogWidthModifier() sets the width instead of the platform
    // default.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        val palette = mathSprintPalette()
        // The Box layers the close button and the content column on one card. Clip comes before
        // background, so the surfaceVariant fill has 20dp rounded corners. Only bottom padding is
        // set here; the top spacing comes from the column.
        Box(
            modifier = dialogWidthModifier()
                .clip(RoundedCornerShape(20.dp))
                .background(palette.surfaceVariant)
                .padding(bottom = 24.dp),
        ) {
            if (onCloseClick != null) {
                // The close button sits in the top end corner, inset by 4dp from both edges.
                MathSprintDialogCloseButton(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 4.dp, end = 4.dp),
                    onCloseClick = onCloseClick,
                )
            }
            // The 34dp side padding and the centred alignment apply to every child, so the buttons
            // span the card width minus 68dp.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 34.dp, top = 24.dp, end = 34.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                BasicText(
                    text = title,
                    style = TextStyle(
                        color = palette.onSurfacePrimary,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        fontSize = 22.sp,
                    ),
                )
                // 24dp below the title. The 22sp line height gives multi-line messages extra room
                // between lines.
                BasicText(
                    modifier = Modifier.padding(top = 24.dp),
                    text = body,
                    style = TextStyle(
                        color = palette.onSurfaceSecondary,
                        textAlign = TextAlign.Center,
                        fontSize = 16.sp,
                        lineHeight = 22.sp,
                    ),
                )
                // 32dp gap above the main button, which always shows and fills the column width.
                MathSprintPrimaryButton(
                    modifier = Modifier
                        .padding(top = 32.dp)
                        .fillMaxWidth(),
                    text = primaryText,
                    onClick = onPrimaryClick,
                )
                // The second button sits 10dp below the main one, in the outlined style.
                if (secondaryText != null) {
                    MathSprintSecondaryButton(
                        modifier = Modifier
                            .padding(top = 10.dp)
                            .fillMaxWidth(),
                        text = secondaryText,
                        onClick = onSecondaryClick,
                    )
                }
                if (linkText != null) {
                    // The 16dp top padding comes before clickable, so that gap is not tappable.
                    // The 8dp padding comes after it, so the tap area reaches 8dp past the text on
                    // each side.
                    BasicText(
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .clickable(onClick = onLinkClick)
                            .padding(8.dp),
                        text = linkText,
                        style = TextStyle(
                            color = palette.primary,
                            fontWeight = FontWeight.Bold,
                            fontSize = 16.sp,
                        ),
                    )
                }
            }
        }
    }
}
