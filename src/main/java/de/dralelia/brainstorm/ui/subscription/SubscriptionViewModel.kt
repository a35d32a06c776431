/*
 * Holds the current subscription product's details and turns reported purchases into a close
 * signal for the screen. The purchases are applied first when billing is connected.
 */
package de.dralelia.brainstorm.ui.subscription

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.aldatra.utils.Event
import de.dralelia.brainstorm.abstracts.viewmodel.BaseBillingViewModel
import de.dralelia.brainstorm.billing.Products
import kotlinx.coroutines.launch

class SubscriptionViewModel(
    application: Application,
) : BaseBillingViewModel(application) {

    /**
     * The product is chosen once, when the view model is built, so later changes to the current
     * subscription sku are not picked up.
     */
    val productDetails2 =
        billingRepository.getProductDetailsFlow(Products.getCurrentSubscriptionSku()).asLiveData()
    val closeEvent = MutableLiveData<Event<Unit>>()

    fun updateUserPurchases(purchasedProductIds: List<String>) {
        viewModelScope.launch {
            // Purchases are applied only when the billing check succeeds; the close event is sent either way.
            if (isBillingConnected()) {
                Products.handlePurchases("SubscriptionActivity", purchasedProductIds)
            }
            closeEvent.value = Event(Unit)
        }
    }
}
