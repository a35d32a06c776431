/*
 * Shows a discounted one-time purchase offer and handles buying it. Once the activity-scoped view
 * model has loaded details for both the regular and the sale product, the fragment works out the
 * discount percentage, shows it, and puts the sale price on the purchase button. Tapping that
 * button launches the purchase of the sale product and logs a monitoring event. While the view
 * exists, a back press opens a confirmation dialog instead of navigating back, and confirming it
 * finishes the whole activity.
 */
package de.dralelia.brainstorm.ui.adsdisabling.fragment

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.billing.getOneTimePurchaseFormattedPrice
import com.aldatra.billing.getOneTimePurchasePriceMicros
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent
import de.dralelia.brainstorm.databinding.FragmentDisableAdsSpecialBinding
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.ui.adsdisabling.DisableAdsViewModel
import de.dralelia.brainstorm.util.ext.sendEvent
import kotlin.math.roundToInt

class SpecialDisableAdsFragment : Fragment(R.layout.fragment_disable_ads_special) {

    /**
     * Scoped to the activity, so this fragment shares product details and purchase launching with
     * every other user of the same instance in that activity.
     */
    val viewModel: DisableAdsViewModel by activityViewModels()
    private val binding by viewBinding(FragmentDisableAdsSpecialBinding::bind)

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showExitDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.bPremium.setOnClickListener { findNavController().navigate(SpecialDisableAdsFragmentDirections.actionToPremium()) }
        // Both the regular and the sale product must be loaded; until then the discount and the
        // price stay as in the layout.
        viewModel.productDetails.observe(viewLifecycleOwner) { list ->
            val disableAdsDetails = list.find { it.productId == "new_flow_disable_ads" } ?: return@observe
            val saleDetails = list.find { it.productId == "new_flow_sale_disable_ads" } ?: return@observe
            // Example: a sale price of 2,990,000 micros against a regular price of 4,990,000 gives
            // a ratio of about 0.599, so the discount is about 0.401 and the label reads "-40%".
            // The clamp keeps the ratio within 0 to 1, so a sale price above the regular price
            // shows -0% rather than a negative discount.
            val discountPercent = 1 - (
                saleDetails.getOneTimePurchasePriceMicros().toDouble() /
                    disableAdsDetails.getOneTimePurchasePriceMicros().toDouble()
                ).coerceIn(0.0, 1.0)
            val discountText = "-${(discountPercent * 100).roundToInt()}%"
            binding.tvDiscount.text = getString(R.string.disable_ads_promo_description, discountText)
            binding.purchaseButton.text = getString(
                R.string.disable_ads_promo_price_label,
                saleDetails.getOneTimePurchaseFormattedPrice()
            )
            // The listener is replaced on each emission, so a tap always buys the product from the
            // latest details.
            binding.purchaseButton.setOnClickListener {
                viewModel.launchPurchase(requireActivity(), saleDetails.productId)
                sendEvent(MonitoringEvent.ClickDisableAdsSpecialOffer.instance.serialize())
            }
        }
        binding.tvTitle.setText(
            if (ConfigRepository.isRepeatedBestOfferEnabled())
                2132017631
            else
                2132017630
        )

        backPressedCallback.isEnabled = true
        // Bound to the view lifecycle, so the callback is removed when the view is destroyed and
        // is added again on each recreation.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
    }

    /**
     * The negative button has no listener and only dismisses the dialog. The positive button
     * finishes the hosting activity rather than popping this fragment.
     */
    private fun showExitDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(2132017628)
            .setNegativeButton(2132017626, null)
            .setPositiveButton(2132017627) { _, _ ->
                requireActivity().finish()
            }
            .show()
    }

}
