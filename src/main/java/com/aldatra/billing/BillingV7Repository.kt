/*
 * Connects the billing data source to callers: it starts purchase flows for loaded products and
 * turns processed purchases into PurchaseResult events. A global coroutine, started at
 * construction, collects processedPurchaseFlow for the life of the process and sends each item
 * through sendPurchaseResults into purchaseResults. Product details must be loaded into
 * productDetailsMap before a flow is launched.
 */
package com.aldatra.billing

import android.app.Activity
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class BillingV7Repository(
    val dataSource: BillingDataSource,
) {
    companion object {
        private val logTag = BillingV7Repository::class.simpleName
    }

    /**
     * With no replay, no buffer and SUSPEND overflow, emit waits until every current subscriber
     * takes the value, and a result emitted while nobody is subscribed is lost, so collectors must
     * be active before a purchase completes.
     */
    val purchaseResults =
        MutableSharedFlow<PurchaseResult>(
            replay = 0,
            extraBufferCapacity = 0,
            onBufferOverflow = BufferOverflow.SUSPEND,
        )

    init {
        MutableSharedFlow<PurchaseResult>(
            replay = 0,
            extraBufferCapacity = 0,
            onBufferOverflow = BufferOverflow.SUSPEND,
        )

        // GlobalScope ties this collection to the process rather than to any screen, so it runs
        // until the process ends or the flow fails.
        GlobalScope.launch {
            try {
                dataSource.processedPurchaseFlow.asSharedFlow().collect {
                    sendPurchaseResults(it)
                }
            } catch (e: Throwable) {
                // A shared flow never completes, so this is only reached on cancellation or failure
                Log.d(logTag, "Collection complete")
            }

            Log.d(logTag, "Collection Coroutine Scope Exited")
        }
    }

    fun launchBillingFlow(activity: Activity, productId: String?) {
        // An unknown id, or details not yet loaded (a null value), logs an error and returns
        // without starting a flow.
        val productDetails =
            dataSource.productDetailsMap[productId]?.value ?: run {
                Log.e(
                    "TrivialDrive:BillingDataSource",
                    "ProductDetails not found for: $productId"
                )
                return
            }
        val productDetailsParamsList = if (productDetails.productType == BillingClient.ProductType.SUBS) {
            // Subscriptions need an offer token, and the first offer is used, the same offer the
            // helpers in BillingUtils read.
            val offerToken = productDetails.subscriptionOfferDetails!![0].offerToken
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build()
            )
        } else {
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
            )
        }
        val billingParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        // startBillingFlow suspends, so it runs on a global coroutine and this method returns at
        // once.
        GlobalScope.launch {
            dataSource.startBillingFlow(activity, billingParams)
        }
    }

    /**
     * productId must be a key of productDetailsMap; null values are filtered out, so collectors
     * see only loaded details.
     */
    fun getProductDetailsFlow(productId: String) = dataSource.productDetailsMap[productId]!!.mapNotNull { it }

    private suspend fun sendPurchaseResults(
        processedPurchase: ProcessedPurchase,
    ) {
        // Each product id is matched against consumables, then subscriptions, then any known
        // product, and ids matching none emit nothing; products [a, b] with quantity 2 emit two
        // results, each carrying quantity 2.
        processedPurchase.products.forEach { product ->
            val isConsumable = dataSource.consumableProducts?.map { it.name } ?: emptyList()
            val isSubscription = dataSource.subscriptionProducts?.map { it.name } ?: emptyList()
            when (product) {
                in isConsumable -> {
                    purchaseResults.emit(PurchaseResult(product, processedPurchase.quantity))
                }

                in isSubscription -> {
                    purchaseResults.emit(PurchaseResult(product, processedPurchase.quantity))
                    // This refresh runs only after emit returns, that is, after every current
                    // subscriber has received the result.
                    dataSource.refreshPurchases()
                }

                // One-time products (remove ads, special offer, deals) are reported like coins.
                in dataSource.productDetailsMap -> {
                    purchaseResults.emit(PurchaseResult(product, processedPurchase.quantity))
                }
            }
        }
    }
}
