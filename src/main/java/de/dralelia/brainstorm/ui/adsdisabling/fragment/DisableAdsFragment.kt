/*
 * Shows the main ad-removal screen. It uses the activity-scoped DisableAdsViewModel, so it shares
 * product details and purchase results with DisableAdsActivity. The remove-limits button is hidden
 * once the special offer has been shown, unless the repeated offer is enabled. Clicks go to
 * DisableAdsFragmentClickListener with an index that tells the buttons apart. When product details
 * arrive, the purchase button shows their price and starts the purchase.
 */
package de.dralelia.brainstorm.ui.adsdisabling.fragment

import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import by.kirich1409.viewbindingdelegate.viewBinding

import com.aldatra.billing.getOneTimePurchaseFormattedPrice

import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent
import de.dralelia.brainstorm.databinding.FragmentDisableAdsBinding
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.ui.adsdisabling.DisableAdsViewModel
import de.dralelia.brainstorm.util.ext.sendEvent

class DisableAdsFragment : Fragment(R.layout.fragment_disable_ads) {
    val viewModel by activityViewModels<DisableAdsViewModel>()

    private val binding by viewBinding(FragmentDisableAdsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // True only when the config flag is off and the stored preference says the offer was
            // already made; while the repeated offer is enabled, the button always stays visible.
            val isAdsDisableSpecialOfferOffered = ConfigRepository.isRepeatedBestOfferEnabled().not() &&
                PrefsHelper.getBoolean(
                    "DISABLE_ADS_SPECIAL_OFFERED",
                    false
                )
            buttonRemoveLimits.isVisible = isAdsDisableSpecialOfferOffered.not()

            // Both buttons share one listener class; the second argument, 0 here and 1 for close,
            // is the only thing that tells them apart.
            buttonRemoveLimits.setOnClickListener(DisableAdsFragmentClickListener(this@DisableAdsFragment, 0))
            close.setOnClickListener(DisableAdsFragmentClickListener(this@DisableAdsFragment, 1))
            lottie.apply {
                // Limits playback to frames 10 through 230 of the animation.
                setMinFrame(10)
                setMaxFrame(230)
            }
        }

        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so the
        // binding is never touched afterwards; each new details value replaces the click listener,
        // so a click always buys the most recently emitted product id.
        viewModel.disableAdsFlow.observe(viewLifecycleOwner) { details ->
            binding.purchaseButton.text = details.getOneTimePurchaseFormattedPrice()
            binding.purchaseButton.setOnClickListener {
                viewModel.launchPurchase(requireActivity(), details.productId)
                // Sent after the purchase flow is launched, so it is recorded even if the purchase
                // is cancelled.
                sendEvent(MonitoringEvent.ClickDisableAds.instance.serialize())
            }
        }
    }
}
