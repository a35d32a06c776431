/*
 * Declares a single-method contract that maps mediation details to the timeout used for a token.
 */
package com.unity3d.ads.core.domain

import com.unity3d.ads.MediationInfo

fun interface GetTokenTimeout {

    /**
     * Gets the token timeout for the given mediation.
     * @param mediationInfo mediation data, or null when there is none.
     * @return timeout.
     */
    fun forMediation(mediationInfo: MediationInfo?): TokenTimeout
}
