/*
 * Immutable bundle of four string values passed together for loading.
 */
package com.unity3d.ads.core.data.model

internal data class AdViewerLoadData(
    val webViewUrl: String,
    val adData: String,
    val impressionConfiguration: String,
    val adDataRefreshToken: String,
)
