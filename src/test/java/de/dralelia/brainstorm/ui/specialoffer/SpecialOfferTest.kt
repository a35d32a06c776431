package de.dralelia.brainstorm.ui.specialoffer

import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.TestPurchases
import de.dralelia.brainstorm.PurchaseScreens
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * J24: while the offer runs, the home offer opens its dialog; unpaid, buying grants nothing; a paid sale product
 * grants the offer's gold with a success message, and the open home hides its remove-ads button and the offer.
 */
@RunWith(RobolectricTestRunner::class)
class SpecialOfferTest {

    @get:Rule
    val screens = PurchaseScreens()

    @Test
    fun paidOfferGrantsGoldAndRefreshesHome() {
        screens.remoteValues("special_offer_time" to 3_600_000, "special_offer_gold" to 500)
        // what the splash stores when the offer starts
        PrefsHelper.putInt(1, "de.dralelia.da.can_show_offer")
        PrefsHelper.putLong(System.currentTimeMillis(), "de.dralelia.brainstorm.application.quick.brain.offer_start_time")
        val home = screens.open(HomeActivity::class.java)
        screens.idle()
        val gold = PrefsHelper.getQuickBrainBigBox()

        home.findViewById<View>(R.id.special_offer_view).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = home.supportFragmentManager.fragments.filterIsInstance<DialogSpecialOfferApp>().firstOrNull()
        assertNotNull(dialog)
        dialog!!.requireView().findViewById<View>(R.id.btn_buy).performClick()
        screens.idle()
        assertEquals(gold, PrefsHelper.getQuickBrainBigBox())
        assertTrue(home.findViewById<View>(R.id.disable_ads_button).isShown)

        TestPurchases.buy("sale_disable_ad", BillingClient.ProductType.INAPP)
        screens.idle()
        // at least: a screen another test left open (with a purchase observer) may take the same purchase
        assertTrue(PrefsHelper.getQuickBrainBigBox() >= gold + 500)
        val message = home.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertTrue(message.text.contains("+500"))
        assertFalse(home.findViewById<View>(R.id.disable_ads_button).isShown)
        assertFalse(home.findViewById<View>(R.id.special_offer_view).isShown)
    }
}
