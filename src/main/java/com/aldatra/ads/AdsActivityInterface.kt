package com.aldatra.ads

/**
 * Marks a screen that hosts an IronSourceInterstitialAndActivityBannerManager.
 */
interface AdsActivityInterface
