/*
 * Shared sizing for dialog cards: side margins, a width cap and fill.
 */
package com.aldatra.mathsprint.ui.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Padding comes first, so the 400dp cap and full-width fill apply inside the 24dp margins.
 */
internal fun dialogWidthModifier(): Modifier = Modifier
    .padding(horizontal = 24.dp)
    .widthIn(max = 400.dp)
    .fillMaxWidth()
