package de.dralelia.brainstorm.ui.adsdisabling.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.dralelia.brainstorm.R

/**
 * Navigation actions out of the remove-ads special offer; the private constructor means it is
 * never instantiated.
 */
class SpecialDisableAdsFragmentDirections private constructor() {
    companion object {
        fun actionToPremium(): NavDirections = ActionOnlyNavDirections(R.id.action_to_premium)
    }
}
