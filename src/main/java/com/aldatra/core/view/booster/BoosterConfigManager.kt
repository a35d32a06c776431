/*
 * Returns the first config whose type matches, or null when the list holds none.
 */
package com.aldatra.core.view.booster

class BoosterConfigManager(val boostersConfig: List<BoosterConfig>) {
    fun findBoosterConfig(type: BoosterViewType) = boostersConfig.firstOrNull { it.type == type }
}
