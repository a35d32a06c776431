/*
 * Exposes billing state from the application's shared billing repository as LiveData: the names of
 * purchased products, the details of every product and purchase results. Construction starts a
 * coroutine that merges one purchased-flag flow per product, while product details are merged the
 * same way once observed. Purchases are started through the repository with an activity the caller
 * supplies.
 */
package de.dralelia.brainstorm.abstracts.viewmodel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.aldatra.billing.BillingV7Repository
import de.dralelia.brainstorm.billing.Products
import de.dralelia.brainstorm.billingRepository
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

open class BaseBillingViewModel (application: Application) : BaseViewModel(application) {

    val billingRepository: BillingV7Repository = application.billingRepository

    val purchasedProductIds: MutableLiveData<List<String>> = MutableLiveData()

    init {
        val allProducts = Products.getAllProducts()
        viewModelScope.launch {
            // The flags keep the order of allProducts, so states[index] matches the product at
            // that index. combine waits until every flow has emitted once, and each later change
            // posts the whole list again.
            allProducts
                .map { billingRepository.dataSource.isPurchased(it.name) }
                .toTypedArray()
                .let { flowArray ->
                    combine(*flowArray) { states ->
                        val values = ArrayList<String>()
                        allProducts.forEachIndexed { index, product ->
                            if (states[index]) {values.add(product.name)}
                        }
                        purchasedProductIds.postValue(values)
                    }
                }
                .collect()
        }
    }

    /**
     * The list follows the order of getAllProducts and stays empty until every product has emitted
     * its details.
     */
    val productDetails: LiveData<List<ProductDetails>> = Products
        .getAllProducts()
        .map { billingRepository.getProductDetailsFlow(it.name) }
        .asIterable()
        .map { it }
        .toTypedArray()
        .let { detailsFlow -> combine(*detailsFlow) { it.toList() } }
        .asLiveData()

    val billingStates = billingRepository.purchaseResults.asLiveData()

    fun launchPurchase(activity: Activity, productId: String?) {
        billingRepository.launchBillingFlow(activity, productId)
    }

    /**
     * Reads only the current first value of the connection state and returns true just when it
     * equals OK.
     */
    suspend fun isBillingConnected(): Boolean {
        return billingRepository.dataSource.connectionState.first() ==
                BillingClient.BillingResponseCode.OK
    }
}
