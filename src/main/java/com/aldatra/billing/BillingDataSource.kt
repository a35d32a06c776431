/*
 * Connects to the Play Billing client and turns its callbacks into flows keyed by product name.
 * getInstance makes a single instance, and its init starts the connection. onBillingSetupFinished
 * records the result and, on success, loads product details and existing purchases. Purchases
 * arrive from refreshPurchases (already owned) or onPurchasesUpdated (just bought), and both go
 * through processPurchase, which consumes coins, acknowledges the rest, sets the purchased flags
 * and emits on processedPurchaseFlow. Every non-OK store result reaches responseReporter through
 * report.
 */
package com.aldatra.billing

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Owns the billing connection: loads the details of the known products, keeps a purchased flag per
 * product, acknowledges new purchases, consumes coin purchases and reports each processed purchase.
 */
class BillingDataSource private constructor(
    application: Application,
    knownInappProducts: Array<CustomProduct>,
    knownSubscriptionProducts: Array<CustomProduct>,
    knownCoins: Array<CustomProduct>,
    private val responseReporter: (String, Int, String) -> Unit,
) : DefaultLifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener {

    val consumableProducts: List<CustomProduct>? = knownCoins.toList()
    val subscriptionProducts: List<CustomProduct>? = knownSubscriptionProducts.toList()
    /**
     * Coins are queried as in-app products together with the other one-time products.
     */
    private val inappProducts = knownInappProducts.toList() + knownCoins

    /**
     * One flow per known product, null until its details arrive. The keys are fixed here, so ids
     * not given at construction never get an entry.
     */
    val productDetailsMap: Map<String, MutableStateFlow<ProductDetails?>> =
        (inappProducts + knownSubscriptionProducts).associate { it.name to MutableStateFlow(null) }
    /**
     * Same keys as the details map, each false until a refresh or a purchase shows ownership.
     */
    private val purchasedMap: Map<String, MutableStateFlow<Boolean>> =
        productDetailsMap.keys.associateWith { MutableStateFlow(false) }

    /**
     * Holds the last connection response code; first() waits until the client has answered.
     */
    val connectionState = MutableSharedFlow<Int>(replay = 1)
    /**
     * There is no replay, so a purchase emitted while nobody collects is not kept. While
     * collectors exist, 16 extra slots hold values they have not taken yet; beyond that, tryEmit
     * fails and the value is dropped.
     */
    val processedPurchaseFlow = MutableSharedFlow<ProcessedPurchase>(extraBufferCapacity = 16)

    /**
     * Pending purchases of one-time products are allowed, so purchases can arrive in the PENDING
     * state. The PURCHASED filters below leave them out until they complete.
     */
    private val billingClient = BillingClient.newBuilder(application)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    init {
        billingClient.startConnection(this)
    }

    /**
     * getValue throws NoSuchElementException for a product id that was not known at construction.
     */
    fun isPurchased(productId: String): Flow<Boolean> = purchasedMap.getValue(productId)

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        report("onBillingSetupFinished", billingResult)
        // The code is emitted before it is checked, so anyone waiting on connectionState also
        // learns of a failed setup.
        connectionState.tryEmit(billingResult.responseCode)
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            queryProductDetails(BillingClient.ProductType.INAPP, inappProducts)
            queryProductDetails(BillingClient.ProductType.SUBS, subscriptionProducts.orEmpty())
            GlobalScope.launch { refreshPurchases() }
        }
    }

    override fun onBillingServiceDisconnected() {
        connectionState.tryEmit(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
    }

    private fun queryProductDetails(productType: String, products: List<CustomProduct>) {
        if (products.isEmpty()) return
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(products.map {
                QueryProductDetailsParams.Product.newBuilder().setProductId(it.name).setProductType(productType).build()
            })
            .build()
        billingClient.queryProductDetailsAsync(params) { billingResult, detailsList ->
            report("queryProductDetails", billingResult)
            detailsList.forEach { productDetailsMap[it.productId]?.value = it }
        }
    }

    /**
     * Re-reads what the store says the user owns; products it no longer lists read as not purchased.
     */
    fun refreshPurchases() {
        // owned gathers ids from both queries, and pending counts down the two answers. The flags
        // are written only after the second answer, so one query's result cannot clear a product
        // the other found. For example, if INAPP returns a purchase of gold and SUBS returns none,
        // gold ends true and every other known id ends false.
        val owned = mutableSetOf<String>()
        var pending = 2
        listOf(BillingClient.ProductType.INAPP, BillingClient.ProductType.SUBS).forEach { type ->
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build()) { billingResult, purchases ->
                report("refreshPurchases", billingResult)
                purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.forEach {
                    owned += it.products
                    // With isNew false, leftover coin purchases are still consumed and reported,
                    // while other products are acknowledged if needed but not reported.
                    processPurchase(it, isNew = false)
                }
                if (--pending == 0) purchasedMap.forEach { (id, state) -> state.value = id in owned }
            }
        }
    }

    fun startBillingFlow(activity: Activity, billingParams: BillingFlowParams) {
        // Only the launch result is reported here; the outcome of the purchase arrives later
        // through onPurchasesUpdated.
        report("launchBillingFlow", billingClient.launchBillingFlow(activity, billingParams))
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        report("onPurchasesUpdated", billingResult)
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // A non-OK result, such as a cancelled purchase, or a null list changes nothing beyond
            // the report.
            purchases?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                ?.forEach { processPurchase(it, isNew = true) }
        }
    }

    /**
     * Coins are consumed so they can be bought again; anything else is acknowledged once and stays
     * owned. A new purchase is reported on processedPurchaseFlow when the store has taken it.
     */
    private fun processPurchase(purchase: Purchase, isNew: Boolean) {
        val coinIds = consumableProducts.orEmpty().map { it.name }
        val processed = ProcessedPurchase(purchase.products, purchase.quantity)
        // A purchase that contains any coin product is consumed as a whole and skips the purchased
        // flags.
        if (purchase.products.any { it in coinIds }) {
            val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            billingClient.consumeAsync(params) { billingResult, _ ->
                report("consume", billingResult)
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Consumed purchases are reported whether they are new or found by a refresh.
                    processedPurchaseFlow.tryEmit(processed)
                }
            }
            return
        }
        // The flags are set before acknowledgement completes, so ownership shows even if
        // acknowledging fails.
        purchase.products.forEach { purchasedMap[it]?.value = true }
        // Purchases that are already acknowledged are neither acknowledged nor reported again, so
        // refreshes do not repeat them.
        if (!purchase.isAcknowledged) {
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            billingClient.acknowledgePurchase(params) { billingResult ->
                report("acknowledge", billingResult)
                if (isNew && billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    processedPurchaseFlow.tryEmit(processed)
                }
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // When this object is registered as a lifecycle observer, each resume refreshes ownership,
        // but only once the client is connected. Before that, setup triggers the refresh.
        if (billingClient.isReady) refreshPurchases()
    }

    private fun report(tag: String, billingResult: BillingResult) {
        Log.d(TAG, "$tag: ${billingResult.responseCode} ${billingResult.debugMessage}")
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            responseReporter(tag, billingResult.responseCode, billingResult.debugMessage)
        }
    }

    companion object {
        private const val TAG = "BillingDataSource"

        @Volatile
        private var instance: BillingDataSource? = null

        /**
         * Creation is double-checked under the companion's lock on a volatile field. The first
         * caller's arguments build the instance, and the arguments of later calls are ignored.
         */
        fun getInstance(
            application: Application,
            knownInappProducts: Array<CustomProduct>,
            knownSubscriptionProducts: Array<CustomProduct>,
            knownCoins: Array<CustomProduct>,
            responseReporter: (String, Int, String) -> Unit,
        ): BillingDataSource = instance ?: synchronized(this) {
            instance ?: BillingDataSource(
                application, knownInappProducts, knownSubscriptionProducts, knownCoins, responseReporter
            ).also { instance = it }
        }
    }
}
