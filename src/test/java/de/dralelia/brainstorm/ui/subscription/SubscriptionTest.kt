package de.dralelia.brainstorm.ui.subscription

import android.view.View
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.TestPurchases
import de.dralelia.brainstorm.PurchaseScreens
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.helpers.PrefsHelper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J22: the subscription screen, opened from the home remove-ads button, stays unpaid on the trial tap; a paid
 * subscription of the configured product marks the user subscribed and closes it.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {

    @get:Rule
    val screens = PurchaseScreens()

    @Test
    fun trialTapStaysUnpaidAndPaidSubscriptionCloses() {
        screens.remoteValues("move_to_subscription_from_disable_ad_button" to true)
        val screen = screens.openFromRemoveAdsButton(SubscriptionTwoActivity::class.java)
        screen.findViewById<View>(R.id.btn_start_trial).performClick()
        screens.idle()
        assertFalse(screen.isFinishing)
        assertFalse(PrefsHelper.isSubscribed())

        TestPurchases.buy("year_subscription_two", BillingClient.ProductType.SUBS)
        screens.idle()
        assertTrue(PrefsHelper.isSubscribed())
        assertTrue(screen.isFinishing)
    }
}
