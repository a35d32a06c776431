/*
 * Renders the tooltip in light and dark previews, stacking three string resources vertically with
 * a resource-defined gap so that different text lengths and their computed widths can be compared.
 */
package com.aldatra.arrows.ui.gameplay

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.aldatra.arrows.R
import com.aldatra.arrows.ui.theme.ArrowsTheme

@PreviewLightDark
@Composable
private fun BoosterUnlockTooltipPreview() {
    // The tooltip reads MaterialTheme typography, so it has to be wrapped in ArrowsTheme to get
    // the app's text style instead of the default.
    ArrowsTheme {
        Column(
            modifier = Modifier.padding(dimensionResource(R.dimen.booster_tooltip_preview_padding)),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.booster_tooltip_preview_gap)),
        ) {
            BoosterUnlockTooltip(stringResource(R.string.booster_undo_tooltip))
            BoosterUnlockTooltip(stringResource(R.string.booster_eraser_tooltip))
            BoosterUnlockTooltip(stringResource(R.string.booster_wayfinder_tooltip))
        }
    }
}
