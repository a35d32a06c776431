/*
 * Builds the games list from LevelsActivity.createIntent with null as its second argument and
 * forces a tall layout so every card becomes a child view. It then looks up the quick-math card by
 * its tag_data tag. Clicking the card must start GameActivity, and leftovers from setup are
 * drained first so the intent read is the click's own.
 */
package de.dralelia.brainstorm.ui.levels

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.ui.gameplay.GameActivity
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
 * J03: the games list shows the game cards, and tapping the quick-math card starts that game.
 */
@RunWith(RobolectricTestRunner::class)
class GamesListTest {

    @Test
    fun tappingAGameCardStartsThatGame() {
        val levels = Robolectric.buildActivity(LevelsActivity::class.java, LevelsActivity.createIntent(
            org.robolectric.RuntimeEnvironment.getApplication(), null)).setup().get()
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        val shadow = shadowOf(levels)
        // Reading each started intent consumes it, which leaves the queue empty before the click.
        while (shadow.nextStartedActivity != null) Unit

        val list = levels.findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        // Without an explicit measure and layout pass the RecyclerView may have no children; the
        // 20000-pixel height leaves room for every card.
        list.layout(0, 0, 1080, 20000)
        val card = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.getTag(R.id.tag_data) == GameType.QUICK_MATH }
        // card is null when no laid-out child has the quick-math tag, and the message names what
        // was missing.
        assertNotNull("quick-math card shown", card)

        card!!.performClick()
        assertEquals(GameActivity::class.java.name, shadow.nextStartedActivity.component?.className)
    }
}
