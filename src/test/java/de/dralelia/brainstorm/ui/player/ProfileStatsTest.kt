/*
 * Adds 50 coins, opens the games list, gives its RecyclerView a tall layout, and clicks the row
 * whose adapter view type is ITEM_TYPE_PERSON. The intent that click starts must target
 * ProfileStatsActivity. The profile is then built from that intent and must show 50 coins and a
 * visible login button.
 */
package de.dralelia.brainstorm.ui.player

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.models.player.QuickBrainPlayer
import de.dralelia.brainstorm.ui.levels.LevelsActivity
import de.dralelia.brainstorm.ui.levels.LevelsRecyclerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * J27: the player header of the games list opens the profile, which shows the coins and offers sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileStatsTest {

    @Test
    fun headerOpensProfileWithCoins() {
        // The later "50" check holds only if the balance was zero before this call.
        QuickBrainPlayer.addGold(50)
        val levels = Robolectric.buildActivity(LevelsActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        val shadow = shadowOf(levels)
        // Empties the queue of started intents, so the one read after the header click is that
        // click's.
        while (shadow.nextStartedActivity != null) Unit
        val list = levels.findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        val adapter = list.adapter!!
        // Searches adapter positions by view type rather than child views; first throws if no
        // position has the person type.
        val header = (0 until adapter.itemCount)
            .first { adapter.getItemViewType(it) == LevelsRecyclerAdapter.ITEM_TYPE_PERSON }
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, which
        // the tall layout above avoids.
        list.findViewHolderForAdapterPosition(header)!!.itemView.performClick()
        val intent = shadow.nextStartedActivity
        assertEquals(ProfileStatsActivity::class.java.name, intent.component?.className)

        val profile = Robolectric.buildActivity(ProfileStatsActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        assertEquals("50", profile.findViewById<TextView>(R.id.coinsCount).text.toString())
        // isShown is true only when the button and every ancestor are visible and attached.
        assertTrue(profile.findViewById<View>(R.id.loginButton).isShown)
    }
}
