package de.dralelia.brainstorm.ui.adsdisabling

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.TestPurchases
import de.dralelia.brainstorm.PurchaseScreens
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.ui.subscription.SubscriptionTwoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J23: with the new remove-ads flow on, the home button opens the remove-ads screen; "remove limits" leads to the
 * special offer, whose "Get premium" opens the subscription. Unpaid, the purchase button changes nothing; a paid
 * remove-ads product turns ads off and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class DisableAdsTest {

    @get:Rule
    val screens = PurchaseScreens()

    @Test
    fun specialOfferLeadsToPremiumAndPaidRemoveAdsCloses() {
        screens.remoteValues("is_new_disable_ads_flow_available" to true)
        val screen = screens.openFromRemoveAdsButton(DisableAdsActivity::class.java)
        val nav = (screen.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment).navController
        assertEquals(R.id.disableAdsFragment, nav.currentDestination?.id)
        screen.findViewById<View>(R.id.purchase_button).performClick()
        screens.idle()
        assertFalse(screen.isFinishing)
        assertFalse(PrefsHelper.isDelBasidSet())

        screen.findViewById<View>(R.id.button_remove_limits).performClick()
        screens.idle()
        assertEquals(R.id.specialDisableAdsFragment, nav.currentDestination?.id)
        screen.findViewById<View>(R.id.b_premium).performClick()
        assertEquals(SubscriptionTwoActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)

        TestPurchases.buy("new_flow_disable_ads", BillingClient.ProductType.INAPP)
        screens.idle()
        assertTrue(PrefsHelper.isDelBasidSet())
        assertTrue(screen.isFinishing)
    }
}
