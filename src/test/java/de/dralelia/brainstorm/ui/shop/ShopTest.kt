/*
 * Opens the shop the way a user does, through the home screen's shop button, using the
 * PurchaseScreens rule to open and idle each screen. It then checks the balance the shop shows and
 * the coins a bought special deal adds.
 */
package de.dralelia.brainstorm.ui.shop

import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.TestPurchases
import de.dralelia.brainstorm.PurchaseScreens
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.models.player.QuickBrainPlayer
import de.dralelia.brainstorm.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J21: the shop, opened from the home hub, shows the player's coin balance; its special deal, once bought,
 * adds its coins.
 */
@RunWith(RobolectricTestRunner::class)
class ShopTest {

    @get:Rule
    val screens = PurchaseScreens()

    private fun openShop(): ShopActivity {
        val home = screens.open(HomeActivity::class.java)
        screens.idle()
        home.findViewById<View>(R.id.shop_button).performClick()
        return screens.open(ShopActivity::class.java, shadowOf(home).nextStartedActivity).also { screens.idle() }
    }

    @Test
    fun shopShowsCoinBalance() {
        // Gold is added before the shop opens, and the expected text is read back from getCoins,
        // so the test does not depend on the starting balance.
        QuickBrainPlayer.addGold(123)
        val shop = openShop()
        assertEquals(QuickBrainPlayer.getCoins().toString(), shop.findViewById<TextView>(R.id.tv_coins).text.toString())
    }

    @Test
    fun boughtSpecialDealAddsItsCoins() {
        openShop()
        // Read after the shop opens, so only the purchase's effect is measured: a balance of 500
        // here must become 2500.
        val coins = QuickBrainPlayer.getCoins()
        TestPurchases.buy("shop_special_deal", BillingClient.ProductType.INAPP)
        screens.idle()
        assertEquals(coins + 2000, QuickBrainPlayer.getCoins())
    }
}
