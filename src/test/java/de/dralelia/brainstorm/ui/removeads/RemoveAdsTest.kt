/*
 * Opens home with the default remote flags, clicks the remove-ads button and expects
 * DialogDisableAd among the fragments. It then clicks the dialog's close button and expects no
 * such dialog to remain. Each click is followed by a looper idle, so the fragment transaction it
 * starts has committed before the fragment manager is searched.
 */
package de.dralelia.brainstorm.ui.removeads

import android.view.View
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.ui.home.HomeActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * J23: with the default remote flags the home remove-ads button opens the remove-ads dialog; close dismisses it.
 */
@RunWith(RobolectricTestRunner::class)
class RemoveAdsTest {

    @Test
    fun homeButtonOpensRemoveAdsDialog() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)

        home.findViewById<View>(R.id.disable_ads_button).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = home.supportFragmentManager.fragments.filterIsInstance<DialogDisableAd>().firstOrNull()
        assertNotNull(dialog)

        dialog!!.requireView().findViewById<View>(R.id.btn_close).performClick()
        ShadowLooper.idleMainLooper()
        // firstOrNull returns null once the dismissal transaction has removed the dialog.
        assertNull(home.supportFragmentManager.fragments.filterIsInstance<DialogDisableAd>().firstOrNull())
    }
}
