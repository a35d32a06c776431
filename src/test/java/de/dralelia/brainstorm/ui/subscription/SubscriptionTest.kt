package de.dralelia.brainstorm.ui.subscription

import android.view.View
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * J22: the subscription screen, opened from the home remove-ads button, stays unpaid on the trial tap; a paid
 * subscription of the configured product marks the user subscribed and closes it.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {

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
    fun trialTapStaysUnpaidAndPaidSubscriptionCloses() {
        remoteValues("move_to_subscription_from_disable_ad_button" to true)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        home.findViewById<View>(R.id.disable_ads_button).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(SubscriptionTwoActivity::class.java.name, intent.component?.className)

        val screen = Robolectric.buildActivity(SubscriptionTwoActivity::class.java, intent).setup().get()
        idle()
        screen.findViewById<View>(R.id.btn_start_trial).performClick()
        idle()
        assertFalse(screen.isFinishing)
        assertFalse(PrefsHelper.isSubscribed())

        TestPurchases.buy("year_subscription_two", BillingClient.ProductType.SUBS)
        idle()
        assertTrue(PrefsHelper.isSubscribed())
        assertTrue(screen.isFinishing)
    }
}
