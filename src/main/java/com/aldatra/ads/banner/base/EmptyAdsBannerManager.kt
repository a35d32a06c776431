/*
 * An instantiable manager with only the base behavior: it never creates or loads a banner view.
 */
package com.aldatra.ads.banner.base

import android.view.ViewGroup
import com.aldatra.ads.banner.AdsBannerManagerInterface

class EmptyAdsBannerManager(
    group: ViewGroup?,
    adsBannerManagerInterface: AdsBannerManagerInterface?
) : BaseAdsBannerManager(group, adsBannerManagerInterface)
