/*
 * Shows the eraser-mode panel, a rounded bar with an icon, a bold label, a hint line and a round
 * close button on its top-right corner, and fades it in and out. EraserModeUiState is not read
 * here. EraserModePanelHost owns the visibility logic. It keeps the panel in composition while a
 * fade-out runs, drives an alpha Animatable from showPanel, and places the panel below a box of
 * the given height. EraserModePanel only lays out the content. Its close button is the only path
 * to onExitClick, which it reaches through a remembered ToggleClickHandler.
 */
package com.aldatra.arrows.ui.gameplay

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import com.aldatra.arrows.R
import unnamed.ToggleClickHandler

/**
 * Draws the panel with no visibility logic of its own. The caller sets position and alpha through
 * modifier.
 */
@Composable
fun EraserModePanel(
    onExitClick: () -> Unit,
    modifier: Modifier
) {
    Box(modifier = modifier) {
        val context: Context = LocalContext.current
        val panelHeight = dimensionResource(R.dimen.eraser_mode_panel_height)
        val panelCornerRadius = dimensionResource(R.dimen.eraser_mode_panel_corner_radius)
        val closeButtonSize = dimensionResource(R.dimen.undo_button_size)
        // The close button pokes out by a quarter of its size: a 48dp button gives a 12dp inset.
        val closeButtonInset = closeButtonSize / 4
        val panelBackgroundColor = colorResource(R.color.hud_button_background)
        val titleColor = colorResource(R.color.eraser_mode_title)
        val subtitleColor = colorResource(R.color.eraser_mode_subtitle)
        val dismissButtonBackground = colorResource(R.color.dark_cosmic_overlay)
        val horizontalPadding = dimensionResource(R.dimen.eraser_mode_horizontal_padding)
        val iconToTextSpacing = dimensionResource(R.dimen.eraser_mode_title_container_padding_start)
        // This dimension only sizes the icon. Both texts use fixed sp sizes.
        val textFontSize = dimensionResource(R.dimen.text_size_large)
        val fontFamily = MaterialTheme.typography.bodyLarge.fontFamily
        // Icon is sized from the large text size, its height scaled by the icon's aspect ratio
        val iconWidth = textFontSize * 1.5f
        val density = LocalDensity.current
        val iconHeight = with(density) { (textFontSize.toPx() * 0.9347826f * 1.5f).toDp() }

        // The top and end padding reserve exactly the room the close button is later shifted into,
        // so the button stays inside this box's bounds.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = closeButtonInset, end = closeButtonInset)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(panelHeight)
                    .background(
                        color = panelBackgroundColor,
                        shape = RoundedCornerShape(panelCornerRadius)
                    )
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(horizontal = horizontalPadding),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_eraser_mode),
                        contentDescription = null,
                        modifier = Modifier.size(
                            iconWidth,
                            iconHeight
                        ),
                    )
                    // weight(1f) gives the texts all the row width left after the icon and
                    // padding.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = iconToTextSpacing),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = stringResource(R.string.eraser_mode_label),
                            color = titleColor,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = fontFamily
                        )
                        Text(
                            text = stringResource(R.string.hint),
                            color = subtitleColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = fontFamily
                        )
                    }
                }
            }

            // The button is aligned to the panel's top-right corner, then moved right and up by
            // the inset. With 48dp and a 12dp inset, its outer corner meets the outer box corner
            // and its centre sits 12dp inside the panel edges.
            Surface(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = closeButtonInset, y = -closeButtonInset)
                    .size(closeButtonSize),
                shape = CircleShape,
                color = dismissButtonBackground,
                onClick = remember(context, onExitClick) {
                    ToggleClickHandler(
                        context = context,
                        callback = onExitClick
                    )
                }
            ) {}
        }
    }
}

/**
 * Shows EraserModePanel while showPanel is true, and keeps it until the fade-out finishes after
 * showPanel turns false.
 */
@Composable
fun EraserModePanelHost(
    showPanel: Boolean,
    onExitClick: () -> Unit,
    boxHeight: Dp,
    modifier: Modifier
) {
    // Stays true from a show until the fade-out finishes. This lets the panel outlive showPanel
    // going false.
    val panelVisible = remember { mutableStateOf(false) }
    LaunchedEffect(showPanel) {
        if (showPanel) panelVisible.value = true
    }
    val panelAlpha = remember { Animatable(0f) }

    // panelVisible is a key, so its flip to true restarts this block and a show always starts from
    // alpha 0. If showPanel turns true during a fade-out, the running block is cancelled and
    // panelVisible stays true.
    LaunchedEffect(showPanel, panelVisible.value) {
        if (showPanel) {
            panelAlpha.snapTo(0f)
            // The low damping ratio makes the fade-in bounce before it settles at 1.
            panelAlpha.animateTo(1f, spring(dampingRatio = 0.45f, stiffness = 400f))
        } else {
            if (panelVisible.value) {
                // A critically damped, stiff spring gives a quick fade with no bounce.
                // panelVisible is cleared only after the fade completes.
                panelAlpha.animateTo(0f, spring(dampingRatio = 1f, stiffness = 1500f))
                panelVisible.value = false
            }
        }
    }

    // The return comes after the remember and LaunchedEffect calls, so the state and effects live
    // on while nothing is drawn. The showPanel check covers the first frame, before the effect has
    // set panelVisible.
    if (!panelVisible.value && !showPanel) return

    val horizontalPadding = dimensionResource(R.dimen.board_horizontal_padding)
    val eraserExtraYOffset = dimensionResource(R.dimen.eraser_mode_panel_extra_top_offset)

    EraserModePanel(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = boxHeight + eraserExtraYOffset)
            .padding(horizontal = horizontalPadding)
            .graphicsLayer {
                // The alpha is read inside the layer block, so each animation frame updates only
                // the layer and does not recompose the panel.
                alpha = panelAlpha.value
            },
        onExitClick = onExitClick
    )
}
