/*
 * Logs every purchase result. Only for the product id "sale_disable_ad" does it run the
 * special-offer purchase handling, with a callback bound to the activity. Any other id is only
 * logged.
 */
package de.dralelia.brainstorm.gamenumbers

import com.aldatra.billing.PurchaseResult
import de.dralelia.brainstorm.util.ext.handleSpecialOfferPurchase
import timber.log.Timber

internal class PurchaseResultObserver(
    private val activity: Main2048Activity
) : (PurchaseResult) -> Unit {

    override fun invoke(purchaseResult: PurchaseResult) {
        Timber.tag("Main2048Activity").d("getNewPurchase purchaseResult = %s", purchaseResult)
        when (purchaseResult.productId) {
            "sale_disable_ad" -> {
                handleSpecialOfferPurchase(activity, SpecialOfferPurchaseCallback(activity))
            }
        }
    }
}
