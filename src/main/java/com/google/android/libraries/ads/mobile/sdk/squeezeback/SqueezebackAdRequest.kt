/*
 * Experimental ad request whose protected constructor passes null for all ten AdRequest arguments.
 * Its nested Builder passes null to its base and returns itself from a() so that setter calls
 * chain.
 */
package com.google.android.libraries.ads.mobile.sdk.squeezeback

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.BaseAdRequestBuilder
import com.google.android.libraries.ads.mobile.sdk.common.BaseRequestBuilder
import com.google.android.libraries.ads.mobile.sdk.common.ExperimentalApi

@ExperimentalApi
class SqueezebackAdRequest
/** Constructs a [SqueezebackAdRequest]object. */
protected constructor() : AdRequest(null, null, null, null, null, null, null, null, null, null) {
  /** Builder used to construct [SqueezebackAdRequest] objects. */
  class Builder
  /** Constructs a [Builder] object. */
  protected constructor() : BaseAdRequestBuilder<Builder?>(null) {
    /** Override to return itself for chaining setter calls. */
    override fun a(): BaseRequestBuilder {
      // Returning this instead of a new builder keeps every chained call on the same instance.
      return this
    }
  }
}
