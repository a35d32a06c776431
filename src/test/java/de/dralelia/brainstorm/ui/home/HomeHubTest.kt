/*
 * Opens home, lets one second of looper time pass, then clears the activities started during setup
 * so each click's intent can be read on its own. Reading nextStartedActivity consumes it, so the
 * shop assertion sees only the intent of the second click.
 */
package de.dralelia.brainstorm.ui.home

import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.ui.levels.LevelsActivity
import de.dralelia.brainstorm.ui.shop.ShopActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * J02: the home hub's buttons lead on to the games list and the shop.
 */
@RunWith(RobolectricTestRunner::class)
class HomeHubTest {

    @Test
    fun playOpensGamesListAndShopOpensShop() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        val shadow = shadowOf(home)
        while (shadow.nextStartedActivity != null) Unit

        home.findViewById<android.view.View>(R.id.play_button).performClick()
        // component is null for an implicit intent, so className is then null and the assertion
        // fails.
        assertEquals(LevelsActivity::class.java.name, shadow.nextStartedActivity.component?.className)

        home.findViewById<android.view.View>(R.id.shop_button).performClick()
        assertEquals(ShopActivity::class.java.name, shadow.nextStartedActivity.component?.className)
    }
}
