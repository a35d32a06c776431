package de.dralelia.brainstorm.ui.removeads

import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.TestPurchases
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.billingRepository
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.remoteValues
import de.dralelia.brainstorm.ui.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * M17: a one-time product is reported to the screens: remove ads bought from the home dialog shows home's
 * success message and turns ads off. Unpaid, the dialog's buy button leaves ads on.
 */
@RunWith(RobolectricTestRunner::class)
class RemoveAdsPurchaseTest {

    /** Purchases reach the screens through background collectors: lets them run. */
    private fun idle() = repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    @Before
    @After
    fun emptyStore() {
        remoteValues()
        TestPurchases.clear()
        RuntimeEnvironment.getApplication().billingRepository.dataSource.refreshPurchases()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun paidRemoveAdsIsReportedOnHome() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        home.findViewById<View>(R.id.disable_ads_button).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = home.supportFragmentManager.fragments.filterIsInstance<DialogDisableAd>().first()
        dialog.requireView().findViewById<View>(R.id.btn_remove_ads).performClick()
        idle()
        assertFalse(PrefsHelper.isDelBasidSet())
        assertNull(home.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text))

        TestPurchases.buy("disable_ad", BillingClient.ProductType.INAPP)
        idle()
        assertTrue(PrefsHelper.isDelBasidSet())
        val message = home.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(home.getString(R.string.message_disable_ad_successful), message.text.toString())
    }
}
