/*
 * Opens home, clears its queued activities, clicks the rate button and finds DialogRateApp among
 * the fragments. Setting the rating bar to five stars in code is enough to start a view intent.
 * That intent must target the store app's package and carry the app's own package name as the id
 * query parameter.
 */
package de.dralelia.brainstorm.ui.ratedialog

import android.content.Intent
import android.view.View
import android.widget.RatingBar
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * J28: the home rate button opens the rating dialog; five stars send the user to the store page.
 */
@RunWith(RobolectricTestRunner::class)
class RateAppTest {

    @Test
    fun fiveStarsOpenStorePage() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        val shadow = shadowOf(home)
        while (shadow.nextStartedActivity != null) Unit

        home.findViewById<View>(R.id.rate_us_button).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = home.supportFragmentManager.fragments.filterIsInstance<DialogRateApp>().firstOrNull()
        assertNotNull(dialog)

        // No click or idle follows, so the intent must be started by the rating change itself.
        dialog!!.requireView().findViewById<RatingBar>(R.id.rate).rating = 5f
        val store = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("com.android.vending", store.`package`)
        // data is null for an intent without a URI, and the assertion then fails.
        assertEquals(home.packageName, store.data?.getQueryParameter("id"))
    }
}
