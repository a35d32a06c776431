/*
 * Builds home from the app's start intent, clears its queued activities, and shows DialogMoreGames
 * over it twice through the local show(). The Okay path must start a view intent for the
 * configured developer page and log a more_games event with category other. The Cancel path must
 * leave the dialog no longer added.
 */
package de.dralelia.brainstorm.ui.moregames

import android.content.Intent
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import de.dralelia.brainstorm.AppStart
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The more-games dialog, which nothing in the app opens, shown from the host over home: Okay logs
 * the event and opens the developer page from the shipped config, Cancel closes it.
 */
@RunWith(RobolectricTestRunner::class)
class MoreGamesTest {

    @Test
    fun okayOpensTheDeveloperPageAndCancelCloses() {
        // single() fails unless the start yields exactly one intent.
        val home = Robolectric.buildActivity(HomeActivity::class.java, AppStart.splash().single()).setup().get()
        val shadow = shadowOf(home)
        while (shadow.nextStartedActivity != null) Unit
        // Each call creates a new dialog and runs the looper, so the show transaction commits and
        // requireView has a view.
        fun show() = DialogMoreGames.newInstance().also {
            it.show(home.supportFragmentManager, DialogMoreGames.TAG)
            ShadowLooper.idleMainLooper()
        }

        show().requireView().findViewById<View>(R.id.tvOkay).performClick()
        val page = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https://example.com/developer", page.dataString)
        // Passes when any logged event matches both the name and the category, so other events
        // logged alongside do not matter.
        assertTrue(FirebaseAnalytics.getInstance(home).loggedEvents.any { it.name == "more_games" && it.params.getString("category") == "other" })

        // A second, new dialog is shown, so the Cancel check does not depend on what Okay did to
        // the first one.
        val dialog = show()
        dialog.requireView().findViewById<View>(R.id.tvCancel).performClick()
        // Dismissal is a fragment transaction, so the looper must run before isAdded turns false.
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isAdded)
    }
}
