/*
 * Declares an experimental ad type that extends Ad and has only an empty companion object.
 */
package com.google.android.libraries.ads.mobile.sdk.squeezeback

import com.google.android.libraries.ads.mobile.sdk.common.Ad
import com.google.android.libraries.ads.mobile.sdk.common.ExperimentalApi

@ExperimentalApi
interface SqueezebackAd : Ad {
  companion object {}
}
