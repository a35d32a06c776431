package de.dralelia.brainstorm.ui.event.christmas.dialog

/**
 * Marker with no members; it declares nothing to implement.
 */
interface OnClaimIntermediateRewardClickListener
