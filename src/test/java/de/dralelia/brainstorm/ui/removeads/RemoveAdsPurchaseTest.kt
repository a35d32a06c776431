/*
 * Uses the PurchaseScreens rule to open home and let its work run, opens DialogDisableAd from the
 * remove-ads button and presses its buy button. Before any purchase is delivered, ads must still
 * be on and no snackbar text may be present. After TestPurchases.buy reports the one-time
 * disable_ad product, ads must be off and home must show the success message in a snackbar.
 */
package de.dralelia.brainstorm.ui.removeads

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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * M17: a one-time product is reported to the screens: remove ads bought from the home dialog shows home's
 * success message and turns ads off. Unpaid, the dialog's buy button leaves ads on.
 */
@RunWith(RobolectricTestRunner::class)
class RemoveAdsPurchaseTest {

    /**
     * JUnit applies the rule around each test, and the test opens screens and runs pending work
     * through it.
     */
    @get:Rule
    val screens = PurchaseScreens()

    @Test
    fun paidRemoveAdsIsReportedOnHome() {
        val home = screens.open(HomeActivity::class.java)
        screens.idle()
        home.findViewById<View>(R.id.disable_ads_button).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = home.supportFragmentManager.fragments.filterIsInstance<DialogDisableAd>().first()
        dialog.requireView().findViewById<View>(R.id.btn_remove_ads).performClick()
        // Runs pending work so anything the buy button set off has taken effect before the unpaid
        // state is checked.
        screens.idle()
        assertFalse(PrefsHelper.isDelBasidSet())
        assertNull(home.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text))

        // The purchase is delivered under the INAPP product type, which is what marks it as
        // one-time.
        TestPurchases.buy("disable_ad", BillingClient.ProductType.INAPP)
        // Lets the reported purchase reach home before the flag and the message are read.
        screens.idle()
        assertTrue(PrefsHelper.isDelBasidSet())
        // Searched from the decor view, which contains the snackbar wherever it is attached within
        // the window.
        val message = home.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(home.getString(R.string.message_disable_ad_successful), message.text.toString())
    }
}
