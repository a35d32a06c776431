/*
 * Pairs a booster reward's count with the view type it is shown as.
 */
package de.dralelia.brainstorm.gamenumbers.data

import com.aldatra.core.view.booster.BoosterViewType

data class BoosterRewardInfo(
    val boosterRewardCount: Int,
    val boosterRewardType: BoosterViewType
)
