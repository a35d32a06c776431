/*
 * Lists the ad networks that a banner can come from.
 */
package com.aldatra.ads.banner

enum class BannerType {
    ADMOB,
    IRON_SOURCE
}
