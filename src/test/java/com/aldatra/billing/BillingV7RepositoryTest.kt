/*
 * Builds a billing repository over a data source that knows one purchase, one subscription and one
 * consumable product, with a callback that ignores its arguments. Billing work is delivered on the
 * main looper, so each step idles it before reading the data source's flows. One test buys the
 * non-consumable and expects it owned and acknowledged while the subscription stays unpaid. The
 * other buys coins and expects a single result with quantity 1 and the purchase consumed.
 */
package com.aldatra.billing

import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.TestPurchases
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * M17 purchases: the app's billing layer against the stand-in store, which is unpaid until a test buys.
 */
@RunWith(RobolectricTestRunner::class)
class BillingV7RepositoryTest {

    /**
     * Lazy, so it is built inside a test, after Robolectric has set up the application.
     */
    private val repository by lazy {
        BillingV7Repository(
            BillingDataSource.getInstance(
                RuntimeEnvironment.getApplication(),
                arrayOf(CustomProduct("disable_ad", ProductType.PURCHASE, true)),
                arrayOf(CustomProduct("sub_more_games", ProductType.SUBSCRIPTION_PURCHASE, true)),
                arrayOf(CustomProduct("quickbrain_coins_first", ProductType.CONSUMABLE_PURCHASE, false)),
            ) { _, _, _ -> }
        )
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun productIsUnpaidUntilBoughtThenOwnedAndAcknowledged() = runBlocking {
        val dataSource = repository.dataSource
        idle()
        // The first idle lets the client connect; OK is the expected state.
        assertEquals(BillingClient.BillingResponseCode.OK, dataSource.connectionState.first())
        assertFalse(dataSource.isPurchased("disable_ad").first())
        assertFalse(dataSource.isPurchased("sub_more_games").first())

        TestPurchases.buy("disable_ad", BillingClient.ProductType.INAPP)
        idle()

        assertTrue(dataSource.isPurchased("disable_ad").first())
        assertTrue(TestPurchases.isAcknowledged("disable_ad"))
        assertFalse(dataSource.isPurchased("sub_more_games").first())
    }

    @Test
    fun boughtCoinsAreConsumedAndReportedWithTheirQuantity() = runBlocking {
        val dataSource = repository.dataSource
        idle()
        // Buying only after the data source's collector is attached keeps the purchase from being
        // emitted with no one listening.
        dataSource.processedPurchaseFlow.subscriptionCount.first { it > 0 }
        // Collecting on another dispatcher lets this thread keep idling the looper while the
        // result is awaited.
        val result = async(Dispatchers.Default) { repository.purchaseResults.first() }
        repository.purchaseResults.subscriptionCount.first { it > 0 }

        TestPurchases.buy("quickbrain_coins_first", BillingClient.ProductType.INAPP)
        idle()

        // The timeout makes a missing result fail the test instead of hanging it.
        assertEquals(PurchaseResult("quickbrain_coins_first", 1), withTimeout(5_000) { result.await() })
        // A consumed purchase is no longer owned, so the store and the data source both report it
        // unpaid.
        assertFalse(TestPurchases.isOwned("quickbrain_coins_first"))
        assertFalse(dataSource.isPurchased("quickbrain_coins_first").first())
    }
}
