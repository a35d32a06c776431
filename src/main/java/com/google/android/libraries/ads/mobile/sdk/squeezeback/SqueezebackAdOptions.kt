/*
 * Experimental options class with a nested Builder; neither declares any members.
 */
package com.google.android.libraries.ads.mobile.sdk.squeezeback

import com.google.android.libraries.ads.mobile.sdk.common.ExperimentalApi

@ExperimentalApi
class SqueezebackAdOptions {
  /** Builder used to construct [SqueezebackAdOptions] objects. */
  class Builder
}
