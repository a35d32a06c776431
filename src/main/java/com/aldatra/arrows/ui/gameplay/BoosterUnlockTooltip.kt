/*
 * Draws a single-line text bubble with a tail below it. Resource dimensions are converted to
 * pixels once into a metrics object, and drawWithCache hands it to drawBooster to paint behind the
 * column. The bubble's width comes from measuring the text at its full style, kept above a minimum
 * width. Inside, the text auto-sizes on one line, and two spacers below it reserve height for the
 * tail.
 */
package com.aldatra.arrows.ui.gameplay

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.sp
import com.aldatra.arrows.R

@Composable
fun BoosterUnlockTooltip(
    text: String,
    modifier: Modifier = Modifier,
) {
    val cornerRadius = dimensionResource(R.dimen.booster_tooltip_corner_radius)
    val horizontalPadding = dimensionResource(R.dimen.booster_tooltip_horizontal_padding)
    val tailHeight = dimensionResource(R.dimen.booster_tooltip_tail_height)
    val tailTipOverlap = dimensionResource(R.dimen.booster_tooltip_tail_tip_overlap)
    val tailWidth = dimensionResource(R.dimen.booster_tooltip_tail_width)
    val verticalPadding = dimensionResource(R.dimen.booster_tooltip_vertical_padding)
    val textVerticalPadding = dimensionResource(R.dimen.booster_tooltip_text_vertical_padding)
    val minWidth = dimensionResource(R.dimen.booster_tooltip_min_width)
    val density = LocalDensity.current
    val tailTipBleedPx = with(density) { tailTipOverlap.toPx() }
    // Metrics hold pixel values and are rebuilt only when a dimension or the density changes, so
    // the draw lambda sees the same object across recompositions.
    val metrics = remember(cornerRadius, tailWidth, tailHeight, tailTipBleedPx, density) {
        BoosterTooltipShapeMetrics(
            cornerRadiusPx = with(density) { cornerRadius.toPx() },
            tailWidthPx = with(density) { tailWidth.toPx() },
            tailHeightPx = with(density) { tailHeight.toPx() },
            tailTipBleedPx = tailTipBleedPx,
        )
    }
    val backgroundColor = colorResource(R.color.booster_unlock_tooltip_background)
    val strokeColor = colorResource(R.color.booster_unlock_tooltip_stroke)
    val textColor = colorResource(R.color.booster_unlock_tooltip_text)
    val strokeWidth = with(density) { textVerticalPadding.toPx() }
    // Line height equals the 14sp font size, font padding is off and both trims are on, so the
    // line box is just the font height and the vertical size comes from verticalPadding.
    val textStyle = MaterialTheme.typography.bodyLarge.copy(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 14.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.Both,
        ),
    )
    val minFontSize = 8.sp
    val textMeasurer = rememberTextMeasurer()
    // Tooltip width: measured text plus horizontal padding, never below the minimum width
    val width = remember(text, textStyle, minWidth, horizontalPadding, density) {
        // The text is measured at the full 14sp style, before any auto-sizing. For example, text
        // 120px wide with 12px padding on each side gives 144px, and a 160px minimum would raise
        // that to 160px.
        val textWidth = textMeasurer.measure(text = text, style = textStyle).size.width
        with(density) {
            maxOf(minWidth.toPx(), textWidth + horizontalPadding.toPx() * 2f).toDp()
        }
    }

    Column(
        modifier = modifier
            .width(width)
            .graphicsLayer {}
            .drawWithCache {
                // This is drawn behind the column's content, so the text sits on top of the
                // bubble's fill and stroke.
                onDrawBehind {
                    drawBooster(
                        metrics = metrics,
                        strokeWidth = strokeWidth,
                        strokeColor = strokeColor,
                        backgroundColor = backgroundColor,
                    )
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // If the parent's constraints make the column narrower than the computed width, the text
        // steps down from 14sp toward 8sp, and only after that is it cut with an ellipsis on its
        // single line.
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth().padding(
                horizontal = horizontalPadding,
                vertical = verticalPadding,
            ),
            color = textColor,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            autoSize = TextAutoSize.StepBased(
                minFontSize = minFontSize,
                maxFontSize = textStyle.fontSize,
            ),
            style = textStyle,
        )
        // These two spacers add tailHeight plus tailTipOverlap below the text, the same lengths
        // given to metrics as tailHeight and tailTipBleed, so the column's measured height
        // includes them.
        Spacer(modifier = Modifier.height(tailHeight))
        Spacer(modifier = Modifier.height(tailTipOverlap))
    }
}
