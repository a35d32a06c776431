/*
 * Declares a suspending recovery step for an ad's player, reporting one of four outcomes.
 */
package com.unity3d.ads.core.domain

import com.unity3d.ads.core.data.model.AdObject

interface RecoverAdPlayer {
    /**
     * Only Failed carries data, a reason string; the other three outcomes are stateless
     * singletons.
     */
    sealed class Result {
        object NotNeeded : Result()
        object Recovered : Result()
        object NotRecoverable : Result()
        data class Failed(val reason: String) : Result()
    }

    suspend operator fun invoke(adObject: AdObject): Result
}
