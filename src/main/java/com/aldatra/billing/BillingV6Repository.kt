/*
 * Wraps a BillingDataSource so callers can start purchases by product id and receive processed
 * purchases through an internal shared flow. At construction a coroutine starts collecting the
 * data source's purchaseFlow and passes each purchase to emitPurchase. emitPurchase sorts every
 * sku by the data source's consumable and non-consumable lists. Product detail lookups and debug
 * consumption go straight to the data source.
 */
package com.aldatra.billing

import android.app.Activity
import android.util.Log
import com.android.billingclient.api.BillingFlowParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine

class BillingV6Repository(private val dataSource: BillingDataSource) {
    private val scope: CoroutineScope = GlobalScope
    private val purchaseResults = MutableSharedFlow<PurchaseResult>()

    init {
        // Collection lasts while purchaseFlow keeps emitting; if it completes or throws, any
        // throwable is dropped and the two log lines below run.
        scope.launch {
            try {
                dataSource.purchaseFlow
                    .collect {
                        emitPurchase(it)
                    }
            } catch (e: Throwable) {
            }
            Log.d(TAG, "Collection complete")
            Log.d(TAG, "Collection Coroutine Scope Exited")
        }
    }

    fun launchBillingFlow(activity: Activity, productId: String) {
        // Reads the current value of the cached details flow for this id, so details must already
        // be loaded before a purchase can start.
        val productDetails = dataSource.productDetailsFlows[productId]?.value
        if (productDetails == null) {
            Log.e("TrivialDrive:BillingDataSource", "ProductDetails not found for: $productId")
            return
        }

        val productDetailsParamsList = listOf(
            if (productDetails.productType == "subs") {
                // Subscriptions need an offer token; the first offer listed for the product is
                // used.
                val offerToken = productDetails.subscriptionOfferDetails!![0].offerToken
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build()
            } else {
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
            }
        )

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()
        dataSource.launchBillingFlow(activity, billingFlowParams)
    }

    fun getProductDetailsFlow(productId: String) = dataSource.getProductDetails(productId)

    fun debugConsumePremium(productId: String) {
        scope.launch {
            dataSource.consumePremium(productId)
        }
    }

    // Consumable products are acknowledged after their result is emitted.
    private suspend fun emitPurchase(purchase: ProcessedPurchase) {
        for (sku in purchase.skus) {
            // Both id lists are rebuilt for every sku; a null list counts as empty, and a sku
            // found in neither list produces no result.
            val nonConsumableSkus = dataSource.nonConsumableProducts?.map { it.id } ?: emptyList()
            val consumableSkus = dataSource.consumableProducts?.map { it.id } ?: emptyList()
            if (nonConsumableSkus.contains(sku)) {
                purchaseResults.emit(PurchaseResult(sku, purchase.token))
            } else if (consumableSkus.contains(sku)) {
                purchaseResults.emit(PurchaseResult(sku, purchase.token))
                dataSource.acknowledgePurchases()
            }
        }
    }

    companion object {
        val TAG: String? = BillingV6Repository::class.simpleName
    }

    private class IsPremiumFlow(
        private val flows: Array<Flow<Boolean>>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // Emits true when at least one combined flow's latest value is true, recomputed each
            // time any of them emits.
            combine(*flows) { it.any { it } }
                .collect(collector)
        }

    }
}
