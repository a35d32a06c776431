package de.dralelia.brainstorm.ui.shop

import android.view.View
import android.widget.TextView
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.models.player.QuickBrainPlayer
import de.dralelia.brainstorm.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * J21: the shop, opened from the home hub, shows the player's coin balance.
 */
@RunWith(RobolectricTestRunner::class)
class ShopTest {

    @Test
    fun shopShowsCoinBalance() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        QuickBrainPlayer.addGold(123)
        home.findViewById<View>(R.id.shop_button).performClick()

        val shop = Robolectric.buildActivity(ShopActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        assertEquals("123", shop.findViewById<TextView>(R.id.tv_coins).text.toString())
    }
}
