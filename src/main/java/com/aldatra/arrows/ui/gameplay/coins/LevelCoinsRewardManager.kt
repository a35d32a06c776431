/*
 * An empty class in the coins package, with no state or behavior.
 */
package com.aldatra.arrows.ui.gameplay.coins

class LevelCoinsRewardManager {
}
