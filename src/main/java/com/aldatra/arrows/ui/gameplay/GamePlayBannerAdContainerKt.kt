/*
 * Reserves a full-width banner slot of bannerHeight. In Compose previews it draws a coloured
 * placeholder. Otherwise it hosts an Android view from BannerAdViewFactory, and BoardViewCallback
 * is its update step, holding onAdLoadStateChanged and a remembered adLoaded flag.
 */
package com.aldatra.arrows.ui.gameplay

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import com.aldatra.arrows.R
import unnamed.BoardViewCallback
import unnamed.BannerAdViewFactory

@Composable
fun GamePlayBannerAdContainer(
    bannerHeight: Dp,
    onAdLoadStateChanged: (Boolean) -> Unit,
    modifier: Modifier
) {
    val shape = RectangleShape
    // Inspection mode is true in previews, where the real view is not built.
    if (LocalInspectionMode.current) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(bannerHeight)
                .background(colorResource(R.color.banner_placeholder), shape = shape)
        )
    } else {
        val adLoaded = remember { mutableStateOf(false) }
        // Remembered, so recompositions keep one factory and one adLoaded flag instead of creating
        // new ones.
        val bannerFactory = remember { BannerAdViewFactory() }

        AndroidView(
            factory = bannerFactory,
            update = remember(onAdLoadStateChanged) {
                BoardViewCallback(
                    onAdLoadStateChanged,
                    adLoaded
                )
            },
            modifier = modifier
                .fillMaxWidth()
                .height(bannerHeight)
                .clip(shape)
        )
    }
}
