/*
 * Two ad load categories, using default uppercase enum names.
 */
package com.unity3d.ads.core.data.model

enum class LoadAdType {
    FULLSCREEN,
    REWARDED_OFFERS
}
