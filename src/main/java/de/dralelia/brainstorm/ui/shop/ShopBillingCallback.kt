/*
 * Handles two kinds of billing result for the shop screen, chosen by kind. Kind 0 takes the
 * product details array, copies each matching formatted price onto the view model's purchase items
 * and decides which items are enabled. It then refreshes the adapter, empty view and flipper and
 * dismisses the activity's dialog. Any other kind takes an update list and shows that dialog if a
 * coin product appears.
 */
package de.dralelia.brainstorm.ui.shop

import android.text.TextUtils
import android.view.View
import com.android.billingclient.api.ProductDetails
import com.aldatra.billing.BillingUtils
import de.dralelia.brainstorm.billing.Products
import timber.log.Timber

/**
 * The data argument is cast without a check, so its runtime type must fit kind: an array for 0, a
 * list otherwise.
 */
class ShopBillingCallback(private val target: ShopActivity, private val kind: Int) : ((Any?) -> Unit) {
    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                val productDetailsList = data as Array<ProductDetails>
                // update purchase info with billing detail info
                val purchases = target.viewModel.purchases ?: emptyList()
                for (purchase in purchases) {
                    val details = mutableListOf<ProductDetails>()
                    for (productDetails in productDetailsList) {
                        // Items match on name equal to product id; if several products match, the
                        // last one's price is kept.
                        if (TextUtils.equals(purchase.name, productDetails.productId)) {
                            details.add(productDetails)
                        }
                    }
                    for (productDetails in details) {
                        purchase.extraInfo = BillingUtils.getOneTimePurchaseFormattedPrice(productDetails)
                    }
                }

                if (purchases.isNotEmpty()) {
                    // Ties resolve the same way in both calls, since the sort is stable and
                    // maxByOrNull keeps the first maximum. With coins 100, 500 and 50, the 500
                    // item ends enabled and the other two disabled.
                    if (purchases.first().isSpecialDeal()) {
                        purchases.sortedByDescending { it.coins }.drop(1).forEach { it.enabled = false }

                        val purchase = purchases.maxByOrNull { it.coins }
                        if (purchase != null) purchase.enabled = true
                    } else if (purchases.last().isSpecialDeal()) {
                        purchases.sortedByDescending { it.coins }.reversed().forEach { it.enabled = false }

                        val purchase = purchases.maxByOrNull { it.coins }
                        if (purchase != null) purchase.enabled = true
                    } else {
                        // Only the top-coin item is set here; the other items keep whatever
                        // enabled flag they had.
                        purchases.sortedByDescending { it.coins }[0].enabled = true
                    }
                }

                // update view
                target.adapter?.notifyDataSetChanged()

                target.binding.emptyView.visibility = if (purchases.isNotEmpty()) View.GONE else View.VISIBLE
                target.binding.viewFlipper.displayedChild = 1

                // dismiss dialog
                target.dialog?.dismiss()
            }

            else -> {
                val updatePurchases = (data as (List<ProductDetails>))
                Timber.tag("ShopActivity").d("getUserPurchaseUpdateEvent updateUserPurchases = %s", updatePurchases)
                updatePurchases
                    .filter { productDetails -> Products.coinProducts.map { it.name }.contains(productDetails.productId) }
                    .forEach {
                        // With a null dialog the comparison yields null rather than false, so
                        // nothing is shown.
                        if (target.dialog?.isShowing == false) target.dialog?.show()
                    }
            }
        }
    }
}
