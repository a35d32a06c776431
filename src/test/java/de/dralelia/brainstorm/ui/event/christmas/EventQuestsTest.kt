/*
 * Robolectric tests of the weekly event screen, each run after AppStart.splash. The screen is
 * opened from the games list's banner or through EventQuestsActivity.start. Its RecyclerView is
 * laid out by hand so that every row is bound, and rows are found by the quest text they show or
 * by view type. The weekly data source is both set up through activeQuestId and checked for
 * received rewards and flags. PrefsHelper's gold and experience values measure what each reward
 * paid, and dialogs are looked up among the activity's fragments after the looper runs.
 */
package de.dralelia.brainstorm.ui.event.christmas

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import de.dralelia.brainstorm.AppStart
import de.dralelia.brainstorm.DraleLiaApplication
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.event.data.EventType
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.ui.event.christmas.dialog.ChristmasRewardDialogFragment
import de.dralelia.brainstorm.ui.event.christmas.dialog.QuestIntermediateRewardDialogFragment
import de.dralelia.brainstorm.ui.event.christmas.dialog.RewardReferralDialogFragment
import de.dralelia.brainstorm.ui.gameover.GameOverActivity
import de.dralelia.brainstorm.ui.gameplay.GameActivity
import de.dralelia.brainstorm.ui.gameplay.PlayingQuickGameFragment
import de.dralelia.brainstorm.ui.levels.LevelsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * J20: the weekly event opened from the games list's banner lists its quests and starts a quest
 * game; a won quest game moves the event on; intermediate and grand rewards pay; the referral
 * dialog after the grand reward shares its image through the FileProvider.
 */
@RunWith(RobolectricTestRunner::class)
class EventQuestsTest {

    @Before
    fun shippedConfig() {
        // The app starts as the launcher starts it: the splash loads the shipped config defaults.
        AppStart.splash()
    }

    /**
     * This is a getter, so each use asks the event manager again for the data source as it stands
     * after the splash setup.
     */
    private val weekly get() = DraleLiaApplication.getEventManager(EventType.WEEKLY).dataSource

    /**
     * Moves the main looper's clock forward by ms (1 s by default) and runs the tasks that fall
     * due in that time.
     */
    private fun idle(ms: Long = 1000) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    private fun rows(activity: Activity): RecyclerView {
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Idling first lets the adapter's data arrive. An exact 1080 × 40000 size then binds every
        // row at once, so each one can be reached through getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 40000)
        return list
    }

    /**
     * Flattens a view tree depth first, with each parent before its children, so a row's nested
     * TextViews can be searched.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The clickable row that shows [text]. */
    private fun rowWithText(list: RecyclerView, text: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { row -> views(row).any { it is TextView && it.text.toString() == text } }

    /** The shown claim buttons of the rows of [viewType] (5 intermediate reward, 6 grand reward). */
    private fun claimButtons(list: RecyclerView, viewType: Int): List<View> =
        (0 until list.childCount).map { list.getChildAt(it) }
            .filter { list.getChildViewHolder(it).itemViewType == viewType }
            .map { it.findViewById<View>(R.id.claim_button) }
            .filter { it.visibility == View.VISIBLE }

    /** A finger's tap, which only a clickable view takes. */
    private fun tap(view: View) {
        // Touch events go through the view's own touch handling rather than calling its listener
        // directly as performClick does. The check on the locked quest depends on this.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { view.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 10f, 10f, 0)) }
        idle()
    }

    private fun questText(levels: Int, game: GameType): String {
        val app = RuntimeEnvironment.getApplication()
        // Formats the quest text with the same resource the rows use. The level count is passed as
        // a string and the game's name comes from its resource.
        return app.getString(R.string.complete_n_levels_in_game, levels.toString(), app.getString(game.nameResId))
    }

    private fun openEvent(): EventQuestsActivity {
        // A plain Activity only acts as the caller. The event screen is built from the intent that
        // start recorded, so it gets the app's own extras.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        EventQuestsActivity.start(caller, EventType.WEEKLY)
        return Robolectric.buildActivity(EventQuestsActivity::class.java, shadowOf(caller).nextStartedActivity)
            .setup().get()
    }

    /**
     * Reified so the fragment type can be filtered at runtime. Idling first runs a dialog
     * transaction that a click committed. Returns null when no fragment of that type is attached.
     */
    private inline fun <reified T : DialogFragment> dialog(activity: EventQuestsActivity): T? {
        idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
    }

    @Test
    fun bannerOpensTheEventWhoseQuestStartsItsGame() {
        val levels = Robolectric.buildActivity(LevelsActivity::class.java).setup().get()
        val banner = rowWithText(rows(levels), levels.getString(R.string.weekly_quest_not_completed_banner_message))
        assertNotNull("weekly event banner", banner)
        val shadow = shadowOf(levels)
        // Drains the intents the games list started during setup, so the next intent read is the
        // banner's.
        while (shadow.nextStartedActivity != null) Unit
        banner!!.performClick()
        val intent = shadow.nextStartedActivity
        assertEquals(EventQuestsActivity::class.java.name, intent.component?.className)

        val event = Robolectric.buildActivity(EventQuestsActivity::class.java, intent).setup().get()
        val list = rows(event)
        val locked = rowWithText(list, questText(10, GameType.TRUE_FALSE))
        assertNotNull("second quest listed", locked)
        tap(locked!!)
        // The second quest (10 TRUE_FALSE levels) is still locked, so tapping its row must start
        // nothing.
        assertEquals("a locked quest ignores taps", null, shadowOf(event).nextStartedActivity)
        tap(rowWithText(list, questText(5, GameType.QUICK_MATH))!!)
        val game = shadowOf(event).nextStartedActivity
        assertEquals(GameActivity::class.java.name, game.component?.className)
        // The game type travels as the enum's ordinal under this key. The -1 default makes a
        // missing extra fail the check.
        assertEquals(GameType.QUICK_MATH.ordinal, game.getIntExtra("de.dralelia.game.type", -1))
    }

    @Test
    fun wonQuestGameMovesTheEventToTheNextQuest() {
        // While the choreographer is paused its frame callbacks are held, so the game advances
        // only as far as idle moves the looper.
        ShadowChoreographer.setPaused(true)
        val event = openEvent()
        rowWithText(rows(event), questText(5, GameType.QUICK_MATH))!!.performClick()
        val game = Robolectric.buildActivity(GameActivity::class.java, shadowOf(event).nextStartedActivity)
            .setup().get()
        idle(3500) // the 3-2-1 countdown
        val fragment = game.supportFragmentManager.findFragmentById(R.id.content) as PlayingQuickGameFragment
        val answers = listOf(R.id.answer_button_1, R.id.answer_button_2, R.id.answer_button_3, R.id.answer_button_4)
        var over: Intent? = null
        // Taps the right answer up to 20 times and stops at the first started intent. After each
        // tap the looper runs 100 ms before started intents are checked.
        repeat(20) {
            if (over == null) {
                fragment.requireView().findViewById<View>(answers[fragment.rightAnswerIndex]).performClick()
                idle(100)
                over = shadowOf(game).nextStartedActivity
            }
        }
        assertEquals(GameOverActivity::class.java.name, over?.component?.className)
        // Once the first quest's game is won, the data source's active quest is 1.
        assertEquals(1, weekly.activeQuestId)

        // The win page leads back to the event, where the first quest is done and the second
        // one starts its game.
        val win = Robolectric.buildActivity(GameOverActivity::class.java, over).setup().get()
        idle()
        win.findViewById<View>(R.id.progress_button).performClick()
        val back = shadowOf(win).nextStartedActivity
        assertEquals(EventQuestsActivity::class.java.name, back.component?.className)
        val again = Robolectric.buildActivity(EventQuestsActivity::class.java, back).setup().get()
        val list = rows(again)
        rowWithText(list, questText(5, GameType.QUICK_MATH))!!.performClick()
        // The finished first quest starts nothing any more, while the second quest now starts its
        // game.
        assertEquals(null, shadowOf(again).nextStartedActivity)
        rowWithText(list, questText(10, GameType.TRUE_FALSE))!!.performClick()
        assertEquals(GameType.TRUE_FALSE.ordinal,
            shadowOf(again).nextStartedActivity.getIntExtra("de.dralelia.game.type", -1))
    }

    @Test
    fun unlockedIntermediateRewardPaysOnce() {
        // Three quests done: the soldier's intermediate reward is unlocked, the grand reward is not.
        weekly.activeQuestId = 3
        val event = openEvent()
        var list = rows(event)
        // View type 6 is the grand reward row. Its claim button is missing or hidden before the
        // last quest.
        assertTrue("no grand reward before the last quest", claimButtons(list, 6).isEmpty())
        val claims = claimButtons(list, 5)
        assertEquals(1, claims.size)
        // Balances are read before the claim, so the payout is checked as a difference: +100 gold
        // and +100 experience.
        val gold = PrefsHelper.getQuickBrainBigBox()
        val experience = PrefsHelper.getQuickBrainBigExperience()

        claims[0].performClick()
        val dialog = dialog<QuestIntermediateRewardDialogFragment>(event)
        assertNotNull(dialog)
        // The balances and the stored reward are checked only after the dialog's close button,
        // which also dismisses the dialog.
        dialog!!.requireView().findViewById<View>(R.id.button_close).performClick()
        idle()
        assertEquals(gold + 100, PrefsHelper.getQuickBrainBigBox())
        assertEquals(experience + 100, PrefsHelper.getQuickBrainBigExperience())
        assertTrue(weekly.isRewardReceived("weekly_soldier"))
        assertEquals(null, dialog<QuestIntermediateRewardDialogFragment>(event))
        // The list is rebuilt once the claim is stored off the main thread.
        repeat(50) { if (claimButtons(rows(event), 5).isNotEmpty()) Thread.sleep(20) }
        list = rows(event)
        assertTrue("claimed reward offers no claim", claimButtons(list, 5).isEmpty())
    }

    @Test
    fun grandRewardPaysAndTheReferralDialogSharesItsImage() {
        // All seven quests of the first week done.
        weekly.activeQuestId = 7
        val event = openEvent()
        val gold = PrefsHelper.getQuickBrainBigBox()
        // single() also fails unless exactly one grand reward claim button is visible.
        claimButtons(rows(event), 6).single().performClick()
        val reward = dialog<ChristmasRewardDialogFragment>(event)
        assertNotNull(reward)
        // Unlike the intermediate reward, the 600 gold is already paid while the dialog is
        // showing, and the super prize flag is set in the data source.
        assertEquals(gold + 600, PrefsHelper.getQuickBrainBigBox())
        assertTrue(weekly.isFlagSet(weekly.superPrizeId))

        reward!!.requireView().findViewById<View>(R.id.button).performClick()
        val referral = dialog<RewardReferralDialogFragment>(event)
        assertNotNull(referral)
        // The reward dialog's button opens the referral dialog, whose share button writes the
        // image and starts a chooser.
        referral!!.requireView().findViewById<View>(R.id.share_reward).performClick()
        var chooser: Intent? = null
        // The image is written off the main thread, so the loop sleeps and idles up to 50 times
        // until the chooser intent shows up.
        repeat(50) {
            if (chooser == null) {
                Thread.sleep(20)
                idle(100)
                chooser = shadowOf(event).nextStartedActivity
            }
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
        val share = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The stream must come from the app's FileProvider authority, and the served file
        // cache/images/referral.jpg must have content.
        assertEquals("de.dralelia.brainstorm.fileprovider", uri.authority)
        val image = File(File(event.cacheDir, "images"), "referral.jpg")
        assertTrue("image written", image.length() > 0)
        // Sharing finishes the event screen.
        assertTrue(event.isFinishing)

        // Opened again, the claimed grand reward pays nothing more.
        val again = openEvent()
        val before = PrefsHelper.getQuickBrainBigBox()
        claimButtons(rows(again), 6).single().performClick()
        assertNotNull(dialog<ChristmasRewardDialogFragment>(again))
        // On a second opening the claim still shows the dialog, but it pays no gold and does not
        // finish the screen.
        assertEquals(before, PrefsHelper.getQuickBrainBigBox())
        assertFalse(again.isFinishing)
    }
}
