/*
 * Draws the continue dialog card: a rounded panel with a close button at the top end, a title row
 * with an icon, a centred body, and two stacked buttons. The caller supplies all text, the icon
 * and the three click callbacks, so the card holds no state of its own. The top button is the buy
 * button, fed the secondary text and the subscribe callback. The button below it is the free
 * button, fed the primary text and the add-lives callback. Only the free button can be disabled.
 */
package com.aldatra.mathsprint.ui.dialog.add

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.aldatra.mathsprint.ui.components.MathSprintDialogBuyButton
import com.aldatra.mathsprint.ui.components.MathSprintDialogCloseButton
import com.aldatra.mathsprint.ui.components.MathSprintDialogFreeButton
import com.aldatra.mathsprint.ui.dialog.dialogWidthModifier
import com.aldatra.mathsprint.ui.theme.mathSprintPalette

/**
 * Holds a single bold font. The title style asks for the same weight, so this font is the one
 * used.
 */
private val TITLE_FONT_FAMILY = FontFamily(
    Font(
        resId = com.aldatra.mathsprint.R.font.roboto_bold,
        weight = FontWeight.Bold
    )
)

/**
 * Holds a single regular font, matched by the normal weight the body style requests.
 */
private val BODY_FONT_FAMILY = FontFamily(
    Font(
        resId = com.aldatra.mathsprint.R.font.roboto_regular,
        weight = FontWeight.Normal
    )
)


/**
 * The primary enabled flag reaches only the free button. The buy button and the close button are
 * always clickable.
 */
@Composable
fun ContinueDialogCard(
    title: String,
    body: String,
    painter: Painter,
    primartButtonText:
    String,
    secondaryButtonText: String,
    onAddLivesClick: () -> Unit,
    onSubscribeClick: () -> Unit,
    onCloseClick: () -> Unit,
    primaryButtonEnabled: Boolean,
) {
    val palette = mathSprintPalette()

    // Clipping comes before the background, so the fill follows the 20dp corners. The bottom
    // padding sits inside the fill and leaves space below the last button.
    Box(
        modifier = dialogWidthModifier()
            .clip(RoundedCornerShape(20.dp))
            .background(palette.surfaceVariant)
            .padding(bottom = 24.dp),
    ) {

        // Pinned to the top end of the box, apart from the column, so it does not shift the
        // centred content.
        MathSprintDialogCloseButton(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(
                    top = 4.dp,
                    end = 4.dp
                ),
            onCloseClick = onCloseClick
        )

        // The 34dp side padding keeps the text and the buttons clear of the close button's corner.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 34.dp,
                    top = 24.dp,
                    end = 34.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,

            ) {
            // The icon and the title sit side by side and are centred on each other vertically.
            // The column centres the row as a whole.
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null content description marks the icon as decorative for accessibility.
                Image(
                    modifier = Modifier
                        .size(32.dp),
                    painter = painter,
                    contentDescription = null
                )

                Spacer(modifier = Modifier.width(4.dp))

                // Centre alignment only shows when a long title wraps onto more than one line.
                BasicText(
                    text = title,
                    style = TextStyle(
                        color = palette.onSurfacePrimary,
                        fontFamily = TITLE_FONT_FAMILY,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,

                        fontSize = 22.sp
                    )
                )
            }
            BasicText(
                modifier = Modifier.padding(top = 24.dp),
                text = body,
                style = TextStyle(
                    color = palette.onSurfaceSecondary,
                    fontFamily = BODY_FONT_FAMILY,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,

                    fontSize = 16.sp,
                    lineHeight = 22.sp
                )
            )
            // The secondary button text is passed as the price label of the buy button.
            MathSprintDialogBuyButton(
                modifier = Modifier
                    .padding(
                        top = 32.dp
                    )
                    .fillMaxWidth(),
                onBuyClick = onSubscribeClick,
                price = secondaryButtonText
            )

            // When this button is disabled it still shows its text, but taps do not reach the
            // add-lives callback.
            MathSprintDialogFreeButton(
                modifier = Modifier
                    .padding(
                        top = 10.dp,
                    )
                    .fillMaxWidth(),
                onFreeClick = onAddLivesClick,
                enabled = primaryButtonEnabled,
                text = primartButtonText
            )
        }
    }
}
