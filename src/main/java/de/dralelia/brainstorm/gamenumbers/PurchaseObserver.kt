/*
 * Logs each purchase result. Only the product id "sale_disable_ad" triggers special-offer
 * handling, whose callback recreates the activity so the screen is rebuilt.
 */
package de.dralelia.brainstorm.gamenumbers

import com.aldatra.billing.PurchaseResult
import de.dralelia.brainstorm.util.ext.handleSpecialOfferPurchase
import kotlin.Unit
import timber.log.Timber

class PurchaseObserver(private val activity: Main2048ActivityCoins) : (PurchaseResult) -> Unit {
    override fun invoke(result: PurchaseResult) {
        Timber.tag("Main2048Activity")
        Timber.b("getNewPurchase purchaseResult = %s", result)
        if (result.productId == "sale_disable_ad") {
            activity.handleSpecialOfferPurchase { activity.recreate() }
        }
    }
}
