/*
 * Lays out screen content in one column no wider than the line_322dp dimension. The column sits at
 * the top center of a box that fills the available space and paints the given background color.
 * The caller chooses how children align across the column, and they stack from the top.
 */
package com.aldatra.arrows.ui.base

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import com.aldatra.arrows.R

@Composable
internal fun WidthLimitedLayout(
    modifier: Modifier,
    backgroundColor: Color = Color.Transparent,
    alignment: Alignment.Horizontal,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The caller's modifier comes before fillMaxSize, so any size or padding it sets limits the
    // area filled and painted.
    Box(
        modifier = modifier
            .fillMaxSize(fraction = 1f)
            .background(backgroundColor),
        contentAlignment = Alignment.TopCenter,
    ) {
        // Content column is capped at a maximum width and centered.
        Column(
            modifier = Modifier
                .widthIn(max = dimensionResource(R.dimen.line_322dp))
                .fillMaxHeight()
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = alignment,
        ) {
            content()
        }
    }
}
