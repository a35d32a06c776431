/*
 * Handles home-screen LiveData updates, with kind fixed at construction choosing how each value is
 * read: 0 forwards a list of purchased product ids to the view model, 1 only logs product details
 * and opens the special offer dialog, and any other kind handles a purchase result.
 */
package de.dralelia.brainstorm.ui.home

import androidx.lifecycle.Observer
import com.android.billingclient.api.ProductDetails
import com.aldatra.billing.PurchaseResult
import com.google.android.material.snackbar.Snackbar
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.analytics.monitoring.MonitoringAction
import de.dralelia.brainstorm.util.ext.handleSpecialOfferPurchase
import timber.log.Timber

class HomeActivityObserver(
    private val activity: HomeActivity,
    private val kind: Int,
) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                // A value of the wrong type for this kind throws ClassCastException here, as at
                // each cast below.
                val userPurchases = value as List<String>
                Timber.tag("HomeActivity")
                    .d("getUserPurchaseUpdateEvent updateUserPurchases = %s", userPurchases)
                activity.viewModel.updateUserPurchases(userPurchases)
            }
            1 -> {
                val productDetails = value as ProductDetails
                Timber.tag("HomeActivity")
                    .d("getSpecialOfferProductDetails productDetails = %s", productDetails)
                activity.showSpecialOfferDialog()
            }

            else -> {
                val purchaseResult = value as PurchaseResult
                Timber.tag("HomeActivity").d("getNewPurchase purchaseResult = %s", purchaseResult)
                // Product ids other than the two listed are only logged.
                when (purchaseResult.productId) {
                    "disable_ad" -> {
                        val event =
                            MonitoringAction.BillingSuccessDisableAdsOnHomeScreen.serialize()
                        AnalyticsManager.analytics?.track(event)
                        // Requires bottomContentView to be set; the !! throws NullPointerException
                        // otherwise.
                        Snackbar.make(activity.bottomContentView!!, activity.getString(R.string.message_disable_ad_successful), Snackbar.LENGTH_SHORT)
                            .show()
                    }

                    "sale_disable_ad" -> {
                        activity.handleSpecialOfferPurchase(null)
                    }
                }
            }
        }
    }
}
