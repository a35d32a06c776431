package com.google.android.libraries.ads.mobile.sdk.squeezeback

import com.google.android.libraries.ads.mobile.sdk.common.AdEventCallback
import com.google.android.libraries.ads.mobile.sdk.common.ExperimentalApi

/** Callback that fires on ad events. */
@ExperimentalApi
interface SqueezebackAdEventCallback : AdEventCallback
