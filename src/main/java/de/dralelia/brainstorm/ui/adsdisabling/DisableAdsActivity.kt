/*
 * Hosts the ad-removal screens in a navigation container and reacts to the DisableAdsViewModel
 * that its fragments share. A consumed event sends navigation to the special-offer destination. A
 * purchase result for a product in Products.disableAdProductIds stores a preference flag and
 * records a monitoring action for the two new-flow product ids. It then shows a toast and closes
 * the activity.
 */
package de.dralelia.brainstorm.ui.adsdisabling

import android.os.Bundle
import android.widget.Toast

import androidx.activity.viewModels
import androidx.navigation.findNavController

import com.aldatra.billing.PurchaseResult

import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.activities.BaseActivity
import de.dralelia.brainstorm.analytics.monitoring.MonitoringAction
import de.dralelia.brainstorm.billing.Products
import de.dralelia.brainstorm.helpers.PrefsHelper

class DisableAdsActivity : BaseActivity(R.layout.activity_disable_ads) {
    private val viewModel by viewModels<DisableAdsViewModel>()

    companion object {
        const val initialState = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each event is consumed once, so a re-delivered value after recreation does not open
        // the special offer again.
        viewModel.eventLiveData.observe(this) { event ->
            event?.consume()?.let {
                findNavController(R.id.container).navigate(R.id.action_to_special_disable_ads)
            }
        }

        viewModel.billingStates.observe(this) { state: PurchaseResult ->
            val productId = state.productId
            // Results for any other product id are ignored, and the activity stays open.
            if (Products.disableAdProductIds.contains(productId)) {
                // Every matching product sets this flag, but only the two product ids checked
                // below are tracked.
                PrefsHelper.putBoolean("de.dralelia.da.delbasid", true)

                val hasNewFlow = productId == "new_flow_disable_ads"
                if (hasNewFlow) {
                    trackEvent(MonitoringAction.BillingSuccessNewFlowDisableAds.serialize())
                } else if (productId == "new_flow_sale_disable_ads") {
                    trackEvent(MonitoringAction.BillingSuccessSaleNewFlowDisableAds.serialize())
                }
                Toast.makeText(
                    this,
                    getString(R.string.you_was_upgraded),
                    Toast.LENGTH_LONG
                ).show()
                // Closing here ends both observers, so a purchase result is handled at most once
                // per activity instance.
                finish()
            }
        }
    }
}
