/*
 * Tests the dailies dialog of the games list; the shared openDailies helper finds the clickable
 * view around R.id.actionview, clicks it and returns the DailyQuestsDialog from the fragment
 * manager. One test taps the first quest row and expects some activity to start. Another completes
 * all dailies before the list opens, then claims and checks the coins both stored and shown. The
 * third stores the day's quests under a far-east time zone, moves the default zone west, fires an
 * experience event and moves back, then expects the same number of quests to be listed. Background
 * work is awaited by short polling loops with sleeps.
 */
package de.dralelia.brainstorm.ui.quests

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.dralelia.brainstorm.DraleLiaApplication
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.models.player.QuickBrainPlayer
import de.dralelia.brainstorm.ui.levels.LevelsActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * J19: the games list's dailies button shows the day's quests; tapping a quest starts its game, and
 * once all are done Claim pays the reward's coins.
 */
@RunWith(RobolectricTestRunner::class)
class DailyQuestsTest {

    private fun openDailies(levels: LevelsActivity): DailyQuestsDialog {
        var button: View? = levels.findViewById(R.id.actionview)
        // Climbs from actionview through its parents to the first view with a click listener,
        // since the view with that id need not be the one that handles clicks; ends at null if
        // none does.
        while (button != null && !button.hasOnClickListeners()) button = button.parent as? View
        assertNotNull("dailies button", button)
        button!!.performClick()
        // A second of looper time lets the dialog's transaction commit before the fragments are
        // searched.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        val dialog = levels.supportFragmentManager.fragments.filterIsInstance<DailyQuestsDialog>().firstOrNull()
        assertNotNull(dialog)
        return dialog!!
    }

    @Test
    fun tappingAQuestStartsItsGame() {
        val levels = Robolectric.buildActivity(LevelsActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        val shadow = shadowOf(levels)
        // Clears intents started during setup, so the assertion below sees only the quest tap's.
        while (shadow.nextStartedActivity != null) Unit
        val dialog = openDailies(levels)

        val list = dialog.requireView().findViewById<RecyclerView>(R.id.rv_quests)
        // An exact 5000-pixel-tall layout attaches the quest rows, so getChildAt(0) exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        assertTrue("quests listed", list.childCount > 0)
        list.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        // Checks only that some activity started, not which one.
        assertNotNull("a quest game started", shadow.nextStartedActivity)
    }

    @Test
    fun claimingTheDoneQuestsPaysTheirCoins() {
        // finishDailies suspends, so runBlocking completes it before the screen is built and the
        // dialog reads the quest state.
        runBlocking { DraleLiaApplication.getQuestManager().finishDailies() }
        val levels = Robolectric.buildActivity(LevelsActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        val claim = openDailies(levels).requireView().findViewById<View>(R.id.claim)
        assertTrue("claim offered", claim.isShown)

        claim.performClick()
        ShadowLooper.idleMainLooper()
        // single() fails if claiming shows no RewardDialog or more than one.
        val reward = levels.supportFragmentManager.fragments.filterIsInstance<RewardDialog>().single()
        reward.requireView().findViewById<View>(R.id.share_action).performClick()
        // The reward is drawn on a background dispatcher.
        repeat(50) { if (PrefsHelper.getQuickBrainBigBox() == 0) { Thread.sleep(20); ShadowLooper.idleMainLooper() } }

        // The paid amount may vary, but only within 90 to 200.
        assertTrue(PrefsHelper.getQuickBrainBigBox() in 90..200)
        // Only the digits of the shown text are compared, so labels or separators around the
        // number do not matter.
        assertEquals(PrefsHelper.getQuickBrainBigBox().toString(), reward.requireView().findViewById<TextView>(R.id.coins_value).text.toString().filter(Char::isDigit))
    }

    /** A game event while the clock's day is behind the stored one (time zone moved west) keeps the day's quests. */
    @Test
    fun questsOutliveAGameEventAfterTheTimeZoneMovesBack() {
        // The default time zone is JVM-wide, so it is saved here and restored in finally for later
        // tests.
        val zone = TimeZone.getDefault()
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati")) // UTC+14
            val manager = DraleLiaApplication.getQuestManager()
            // Stores and returns the quests for the current day in the far-east zone.
            val today = runBlocking { manager.getDailyQuests() }
            assertTrue("quests stored", today.isNotEmpty())
            // Flown west: the clock's day is now behind the day the quests were stored for.
            TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Pago_Pago")) // UTC-11
            // Gaining experience is the game event here.
            QuickBrainPlayer.addExperience(10)
            // The event is handled on a background dispatcher.
            repeat(50) { if (manager.preferences.getQuests().size == today.size) Thread.sleep(20) }
            // Back on the stored day, its quests are still listed.
            TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"))

            // Built after the zone is set back, so the dialog reads the stored quests on their own
            // day.
            val levels = Robolectric.buildActivity(LevelsActivity::class.java).setup().get()
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
            val list = openDailies(levels).requireView().findViewById<RecyclerView>(R.id.rv_quests)
            // Compares against the count stored before the zone change.
            assertEquals(today.size, list.adapter!!.itemCount)
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
