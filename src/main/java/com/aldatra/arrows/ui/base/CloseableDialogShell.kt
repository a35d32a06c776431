/*
 * Draws a rounded, bordered dialog panel inside a centered box with horizontal padding, and pins a
 * round close button to the panel's top-end corner that calls onDismiss when tapped. All sizes and
 * colors come from resources. The outer box's width bounds add shadowOffset to the panel's own
 * bounds, so the button that sticks out has room. The caller's content sits inside the panel's
 * inner padding, drawn over the background.
 */
package com.aldatra.arrows.ui.base

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.aldatra.arrows.R

/**
 * When width is given, it becomes the panel's minimum width. The height parameter defaults to the
 * line_322dp dimension and, as actualHeight, only serves as the upper width bound, so neither
 * parameter sets the vertical size directly.
 */
@Composable
fun CloseableDialogShell(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    width: Dp? = null,
    height: Dp? = null,
    content: @Composable () -> Unit,
) {
    val borderRadius = dimensionResource(R.dimen.line_50dp)
    val borderWidth = dimensionResource(R.dimen.shadow_offset_0_6dp)
    val closeButtonSize = dimensionResource(R.dimen.line_20dp)
    val contentTopPadding = dimensionResource(R.dimen.line_16dp)

    // The close button sticks out of the panel by a quarter of its size.
    val shadowOffset = closeButtonSize / 4 + 0.dp

    val shape = RoundedCornerShape(borderRadius)
    val backgroundColor = colorResource(R.color.shop_bg_color)
    val borderColor = colorResource(R.color.close_btn_bg_color)
    val closeButtonColor = colorResource(R.color.hint_long_shadow_color)

    // outerWidth stays null when width is null, so the outer box then gets only a maximum width.
    // For example, with width 200dp and a 5dp shadowOffset, outerWidth is 205dp and outerBoxHeight
    // is actualHeight plus 5dp.
    val actualHeight = height ?: dimensionResource(R.dimen.line_322dp)
    val outerWidth = if (width != null) width + shadowOffset + 0.dp else null
    val outerBoxHeight = actualHeight + shadowOffset + 0.dp

    // These are the panel's own bounds. With a width, its minimum is width and its maximum is
    // actualHeight; without one, only that maximum applies and the panel wraps its content.
    val commonModifier = Modifier.wrapContentSize().then(
        if (width != null) {
            Modifier.widthIn(width, actualHeight)
        } else {
            Modifier.widthIn(max = actualHeight)
        }
    )
    val outerModifier = Modifier.wrapContentSize().then(
        if (outerWidth != null) {
            Modifier.widthIn(outerWidth, outerBoxHeight)
        } else {
            Modifier.widthIn(max = outerBoxHeight)
        }
    )

    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The top padding reserves shadowOffset of measured space above the panel. offset only
        // moves where the button is drawn, not the box's size, so without this padding the raised
        // part of the button would lie outside the box.
        Box(
            modifier = outerModifier.padding(top = shadowOffset),
            contentAlignment = Alignment.TopCenter,
        ) {
            Box(
                modifier = commonModifier
                    .border(borderWidth, borderColor, shape)
                    .background(backgroundColor, shape)
                    .padding(start = 24.dp, top = contentTopPadding, end = 24.dp, bottom = 24.dp),
                contentAlignment = Alignment.TopCenter,
            ) {
                content()
            }

            // It is declared after the panel, so it draws on top of it. Giving Surface an onClick
            // makes the whole circle the tap target for onDismiss.
            Surface(
                onClick = onDismiss,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(
                        x = shadowOffset,
                        y = -shadowOffset + 0.dp
                    )
                    .size(closeButtonSize),
                shape = CircleShape,
                color = closeButtonColor
            ) {
                // The drawable is tinted white, and the string resource gives screen readers a
                // label for closing the dialog.
                Icon(
                    painter = painterResource(R.drawable.ic_close_arrow),
                    contentDescription = stringResource(R.string.accessibility_msg_close_dialog),
                    tint = Color.White
                )
            }
        }
    }
}
