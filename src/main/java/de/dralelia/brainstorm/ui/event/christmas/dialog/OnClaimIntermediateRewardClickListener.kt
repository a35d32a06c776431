package de.dralelia.brainstorm.ui.event.christmas.dialog

/**
 * Clicks of the intermediate reward dialog: claim the reward, or claim it doubled.
 */
interface OnClaimIntermediateRewardClickListener {

    fun onClaimIntermediateRewardClick()

    fun onClaimDoubleIntermediateRewardClick()
}
