package de.dralelia.brainstorm.ui.quests

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.ui.levels.LevelsActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * J19: the games list's dailies button shows the day's quests; tapping a quest starts its game.
 */
@RunWith(RobolectricTestRunner::class)
class DailyQuestsTest {

    @Test
    fun tappingAQuestStartsItsGame() {
        val levels = Robolectric.buildActivity(LevelsActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        val shadow = shadowOf(levels)
        while (shadow.nextStartedActivity != null) Unit

        var button: View? = levels.findViewById(R.id.actionview)
        while (button != null && !button.hasOnClickListeners()) button = button.parent as? View
        assertNotNull("dailies button", button)
        button!!.performClick()
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        val dialog = levels.supportFragmentManager.fragments.filterIsInstance<DailyQuestsDialog>().firstOrNull()
        assertNotNull(dialog)

        val list = dialog!!.requireView().findViewById<RecyclerView>(R.id.rv_quests)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        assertTrue("quests listed", list.childCount > 0)
        list.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        assertNotNull("a quest game started", shadow.nextStartedActivity)
    }
}
