/*
 * Exercises the 2048 screen in Robolectric, opened as the mode list does it with the 4 x 4 mode
 * and built from the intent that list starts. Tests act on the board through key presses,
 * synthetic swipes and taps, or by writing tiles straight into view.game.grid, and compare boards
 * as sorted "x,y=value" strings. The PurchaseScreens rule sets remote config values within a test
 * and opens screens under them. Except for the tutorial test, each test marks the tutorial as
 * shown, through a pref or through config, so the board takes input at once. Some tests keep the
 * ActivityController so they can drive the lifecycle around results and saved state.
 */
package de.dralelia.brainstorm.gamenumbers

import android.app.Activity
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dralelia.numbergame.game.MainView
import com.dralelia.numbergame.game.Tile
import com.dralelia.numbergame.gamesettings.GameModeType
import de.dralelia.brainstorm.AppStart
import de.dralelia.brainstorm.PurchaseScreens
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.gamenumbers.levels.Game2048Item
import de.dralelia.brainstorm.gamenumbers.levels.Levels2048Activity
import de.dralelia.brainstorm.gamenumbers.ui.DialogContinue2048Game
import de.dralelia.brainstorm.gamenumbers.ui.DialogUseCoinsForMoveBack
import de.dralelia.brainstorm.gamenumbers.ui.reward.DialogTileAchievedReward2048Game
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.models.player.QuickBrainPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * J11: the 2048 screen as the mode list opens it (4 x 4): board and controls apart, its tutorial, undo for coins, boosters,
 * continue after the game-over screen, the reward for a new record tile and back as the config allows; with coins and a
 * redesign state on, the redesigned screen.
 */
@RunWith(RobolectricTestRunner::class)
class Game2048ScreenTest {

    /** Brings back the shipped remote config after a test that changes it. */
    @get:Rule
    val screens = PurchaseScreens()

    /**
     * Runs main-looper tasks due within the next ms milliseconds, which gives posted dialogs and
     * delayed work time to run.
     */
    private fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    @Before
    fun startApp() {
        // Runs before every test in this class.
        AppStart.splash()
    }

    /**
     * Two steps: startGame with the FOUR mode on a levels screen, then the playing activity built
     * from the intent that screen started. Each 500 ms idle lets that screen finish posted work.
     * It returns the controller, so callers can pause, stop and resume the screen.
     */
    private fun openGame(): ActivityController<Main2048Activity> {
        val levels = Robolectric.buildActivity(Levels2048Activity::class.java).setup().get()
        levels.startGame(GameModeType.FOUR)
        idle(500)
        val controller = Robolectric.buildActivity(Main2048Activity::class.java, shadowOf(levels).nextStartedActivity).setup()
        idle(500)
        return controller
    }

    /**
     * The board as "x,y=value" strings, sorted so two boards compare equal whatever order
     * grid.tiles() returns. A 4 at column 0, row 0 becomes "0,0=4".
     */
    private fun MainView.board() = game.grid.tiles().map { "${it.x},${it.y}=${it.value}" }.sorted()

    /** Presses arrow keys until one moves the board. */
    private fun Activity.playAMove(view: MainView) {
        // Tries left, right and up in that order and stops at the first that changes the snapshot;
        // if none did, down is pressed without a check, so a board that cannot move stays as it
        // is.
        val before = view.board()
        for (key in listOf(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_UP)) {
            onKeyDown(key, KeyEvent(KeyEvent.ACTION_DOWN, key))
            if (view.board() != before) return
        }
        onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN))
    }

    /**
     * Sends down, three moves at quarter steps and up at the full offset over 40 ms, starting at
     * (400, 400). For dx = -300 the moves reach x = 325, 250 and 175, and the up lands at 100.
     */
    private fun swipe(view: View, dx: Float, dy: Float) {
        val start = SystemClock.uptimeMillis()
        val x = 400f
        val y = 400f
        // Every event shares start as its down time, with meta state 0.
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..3) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10L, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 40L, MotionEvent.ACTION_UP, x + dx, y + dy, 0))
    }

    @Test
    fun tutorialEndsAfterItsTwoSwipesAndIsNotShownAgain() {
        val activity = openGame().get()
        val view = activity.findViewById<MainView>(R.id.game_view)
        val overlay = activity.findViewById<View>(R.id.tutorial_container)
        // On the first open the overlay covers the board and restart is disabled until the
        // tutorial ends.
        assertEquals(View.VISIBLE, overlay.visibility)
        assertFalse(activity.findViewById<View>(R.id.button_restart).isEnabled)

        // Step one: the two 2s of the tutorial board merge to the left, no tile is added.
        swipe(overlay, -300f, 0f)
        // A single 4 is left, so the swipe merged the two 2s and nothing was spawned.
        assertEquals(listOf("0,0=4"), view.board())
        assertEquals(View.VISIBLE, overlay.visibility)

        // Step two ends the tutorial.
        swipe(overlay, 0f, -300f)
        assertEquals(View.GONE, overlay.visibility)
        assertTrue(activity.findViewById<View>(R.id.button_restart).isEnabled)
        assertTrue(activity.findViewById<View>(R.id.undo).isEnabled)
        // The finished tutorial is stored in prefs, so a later open skips it.
        assertFalse(PrefsHelper.isTutorial2048Needed())

        // A second screen, opened through a new levels screen, reads the stored flag and starts
        // with no overlay and restart enabled.
        val again = openGame().get()
        assertEquals(View.GONE, again.findViewById<View>(R.id.tutorial_container).visibility)
        assertTrue(again.findViewById<View>(R.id.button_restart).isEnabled)
    }

    @Test
    fun boardRestartAndUndoLieApart() {
        // Each view's on-screen rect; getGlobalVisibleRect must return true, so each view is at
        // least partly visible.
        val activity = openGame().get()
        val rects = listOf(R.id.game_view, R.id.button_restart, R.id.undo)
            .map { id -> Rect().also { assertTrue(activity.findViewById<View>(id).getGlobalVisibleRect(it)) } }
        // Compares each pair once, each rect only with the ones after it, so three views make
        // three checks; the message names both rects.
        for ((i, rect) in rects.withIndex()) rects.drop(i + 1).forEach { assertFalse("$rect $it", Rect.intersects(rect, it)) }
    }

    @Test
    fun backLeavesTheGameWithTheQuitAdOnButNotWithBackDisabled() {
        // With the quit ad on, back still finishes the game screen.
        screens.remoteValues("should_show_quit_ad" to true)
        val game = openGame().get()
        game.onBackPressed()
        assertTrue(game.isFinishing)

        // With this flag true, back is ignored and the screen stays.
        screens.remoteValues("is_2048_back_button_disabled" to true)
        val locked = openGame().get()
        locked.onBackPressed()
        assertFalse(locked.isFinishing)
    }

    @Test
    fun undoAfterAMoveRestoresTheBoardForItsCost() {
        // Marks the tutorial as already shown, so key presses move the board straight away.
        PrefsHelper.putBoolean("de.dralelia.game_2048_tutorial_showed", true)
        val activity = openGame().get()
        val view = activity.findViewById<MainView>(R.id.game_view)
        val undo = activity.findViewById<View>(R.id.undo)
        // Undo starts disabled because there is no move to take back yet.
        assertFalse(undo.isEnabled)
        val before = view.board()

        activity.playAMove(view)
        assertTrue(undo.isEnabled)

        // Enough gold to pay for the undo. The coin count is read after the dialog opens, so the
        // check covers only the undo's charge.
        QuickBrainPlayer.addGold(1000)
        undo.performClick()
        idle(500)
        val dialog = activity.supportFragmentManager.findFragmentByTag("DialogUseCoins") as DialogUseCoinsForMoveBack
        val coins = QuickBrainPlayer.getCoins()
        dialog.requireDialog().findViewById<View>(R.id.move_back_btn).performClick()
        idle(500)

        // The undo brings back the board from before the move and resets the score to 0.
        assertEquals(before, view.board())
        assertEquals(0L, view.game.score)
        // The balance falls by exactly the dialog's coinCost, converted with toInt.
        assertEquals(coins - dialog.coinCost.toInt(), QuickBrainPlayer.getCoins())
        // Undo is disabled again once the one move has been taken back.
        assertFalse(undo.isEnabled)
    }

    @Test
    fun boostersWorkOnceTheirMovesAreDone() {
        // Turns on the booster mode, which shows the booster buttons.
        screens.remoteValues("booster_mode_2048" to true)
        PrefsHelper.putBoolean("de.dralelia.game_2048_tutorial_showed", true)
        val activity = openGame().get()
        val view = activity.findViewById<MainView>(R.id.game_view)
        val back = activity.findViewById<View>(R.id.booster_back_button)

        // Five moves are still too few, so the back booster stays locked.
        repeat(5) { activity.playAMove(view) }
        var before = view.board()
        back.performClick() // still locked: nothing is undone
        assertEquals(before, view.board())

        // The 6th move fills both boosters' progress: undo takes back the move after it.
        activity.playAMove(view)
        // The snapshot is taken after the sixth move; the seventh is the one the booster takes
        // back.
        before = view.board()
        activity.playAMove(view)
        // Gives the move's posted work 500 ms before the booster is pressed.
        idle(500)
        back.performClick()
        idle(500)
        assertEquals(before, view.board())

        // Clean: pick mode, a tapped tile is selected, and removing takes it off the board.
        activity.findViewById<View>(R.id.booster_clean_button).performClick()
        assertTrue(view.game.isPickMode())
        // Lays the view out at 1080 x 1080 so that touch coordinates land on the board.
        view.layout(0, 0, 1080, 1080)
        val now = SystemClock.uptimeMillis()
        // Taps points 135 px apart, from 135 to 945 on both axes, and stops sending taps once
        // selectedTile is set, so only the first hit selects.
        for (x in 1..7) for (y in 1..7) if (view.game.selectedTile == null) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x * 135f, y * 135f, 0))
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x * 135f, y * 135f, 0))
        }
        // Pressing the second action button then removes exactly one tile and leaves pick mode.
        val tiles = view.game.grid.tiles().size
        activity.findViewById<View>(R.id.second_action_button).performClick()
        assertEquals(tiles - 1, view.game.grid.tiles().size)
        assertFalse(view.game.isPickMode())
    }

    @Test
    fun lostGameContinuedFromTheGameOverScreenKeepsItsBoard() {
        PrefsHelper.putBoolean("de.dralelia.game_2048_tutorial_showed", true)
        val controller = openGame()
        val activity = controller.get()
        val view = activity.findViewById<MainView>(R.id.game_view)
        activity.playAMove(view)
        // Takes the newest undo snapshot, a 2D array of cells with null for empty ones, in the
        // same string form. The test expects continuing to bring back this board.
        val beforeLosingMove = view.game.grid.undoList.last().flatten().filterNotNull().map { "${it.x},${it.y}=${it.value}" }.sorted()

        view.game.grid.clearGrid()
        // Fills the 4 x 4 grid as a checkerboard: 2 where x + y is even and 4 where it is odd, for
        // example (0,0)=2, (1,0)=4, (0,1)=4. No two neighbours match, so no move is possible.
        for (x in 0 until 4) for (y in 0 until 4) view.game.grid.insertTile(Tile(x, y, if ((x + y) % 2 == 0) 2 else 4))
        // updateState makes the game check the filled grid; the 2000 ms idle lets the game-over
        // handling post the continue offer.
        view.game.updateState()
        idle(2000)
        assertTrue(view.game.isGameOver())

        // The shipped config first offers to continue; closing the offer opens the game-over screen.
        val offer = activity.supportFragmentManager.findFragmentByTag("continue_game_dialog") as DialogContinue2048Game
        offer.requireView().findViewById<View>(R.id.btnClose).performClick()
        idle(500)
        // The game-over screen was started for a result; its intent is kept to build that screen
        // and later to match its result to the request.
        val gameOverIntent = shadowOf(activity).nextStartedActivityForResult.intent
        val gameOver = Robolectric.buildActivity(GameOver2048Activity::class.java, gameOverIntent).setup().get()
        gameOver.findViewById<View>(R.id.continue_btn).performClick()
        assertTrue(gameOver.isFinishing)

        // Stops the game screen before the result is delivered, then restarts it, as happens when
        // another activity sits on top.
        controller.pause().stop()
        // Delivers the game-over screen's result intent to the game screen with RESULT_OK.
        shadowOf(activity).receiveResult(gameOverIntent, Activity.RESULT_OK, shadowOf(gameOver).resultIntent)
        controller.start().resume()
        idle(500)

        assertFalse(view.game.isGameOver())
        // The board is the one saved before the filled grid was written in, not the checkerboard.
        assertEquals(beforeLosingMove, view.board())
    }

    @Test
    fun aNewRecordTileOf128OffersItsRewardAndTheClaimWithoutAnAdTellsSo() {
        PrefsHelper.putBoolean("de.dralelia.game_2048_tutorial_showed", true)
        val activity = openGame().get()
        val view = activity.findViewById<MainView>(R.id.game_view)
        view.game.grid.clearGrid()
        // Two 64s side by side in row 0; a left move merges them into a 128, which is a new record
        // on an empty board.
        view.game.grid.insertTile(Tile(2, 0, 64))
        view.game.grid.insertTile(Tile(3, 0, 64))

        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
        idle(500)

        val dialog = activity.supportFragmentManager.findFragmentByTag("DialogTileAchieved") as DialogTileAchievedReward2048Game
        assertEquals(128, dialog.tileValue)
        val coins = QuickBrainPlayer.getCoins()

        // Ads never fill here (and the host reports no network), so the claim only says so and grants nothing.
        dialog.requireDialog().findViewById<View>(R.id.btn_claim).performClick()
        idle(500)
        assertEquals(activity.getString(R.string.toast_please_check_network), ShadowToast.getTextOfLatestToast())
        assertEquals(coins, QuickBrainPlayer.getCoins())
        // The failed claim leaves no coins pending, and the dialog stays open.
        assertEquals(0, activity.viewModel.pendingCoins)
        assertTrue(dialog.isAdded)

        dialog.requireDialog().findViewById<View>(R.id.btn_close).performClick()
        idle(500)
        // Closing removes the dialog fragment.
        assertNull(activity.supportFragmentManager.findFragmentByTag("DialogTileAchieved"))

        // The same tile again is no new record.
        view.game.grid.clearGrid()
        // The same merge in another row reaches 128 again; that value is already the record, so no
        // dialog appears.
        view.game.grid.insertTile(Tile(2, 1, 64))
        view.game.grid.insertTile(Tile(3, 1, 64))
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
        idle(500)
        assertNull(activity.supportFragmentManager.findFragmentByTag("DialogTileAchieved"))
    }

    @Test
    fun withARedesignStateThe4x4CardOpensTheRedesignedScreenWhichPlays() {
        PrefsHelper.putBoolean("de.dralelia.game_2048_tutorial_showed", true)
        // Runs the same checks for redesign states 1 and 2.
        for (state in 1..2) {
            screens.remoteValues("is_2048_coins_enabled" to true, "gameplay_2048_redesign_state" to state)
            val levels = screens.open(Levels2048Activity::class.java)
            val list = levels.findViewById<RecyclerView>(R.id.recycler_view)
            // Measures and lays out the list 5000 px tall so the 4 x 4 card is bound as a child
            // and can be clicked.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 5000)
            (0 until list.childCount).map { list.getChildAt(it) }
                .first { (it.getTag(R.id.id_item_view_tags) as Game2048Item).gameMode == GameModeType.FOUR }.performClick()
            screens.idle()
            val intent = shadowOf(levels).nextStartedActivity
            // With coins on and a redesign state set, the card starts the redesigned activity.
            assertEquals(Main2048ActivityCoinsRedesign::class.java.name, intent.component?.className)

            val activity = screens.open(Main2048ActivityCoinsRedesign::class.java, intent)
            idle(500)
            // Each redesign state has its own back button id.
            val back = activity.findViewById<View>(if (state == 1) R.id.back_button_redesign1 else R.id.back_button_redesign2)
            assertEquals(View.VISIBLE, back.visibility)
            // The back button's background is a GradientDrawable whose corner radius and color
            // come from the redesign's resources.
            val background = back.background as GradientDrawable
            assertEquals(activity.resources.getDimension(R.dimen.gameplay_2048_redesign_button_corner_radius), background.cornerRadius)
            assertEquals(activity.getColor(R.color.gameplay_2048_redesign_button), background.color!!.defaultColor)

            val view = activity.findViewById<MainView>(R.id.game_view)
            val before = view.board()
            activity.playAMove(view)
            // A single move must change the board, which shows the redesigned screen plays.
            assertNotEquals(before, view.board())
        }
    }

    @Test
    fun aRecordTileReachedAsTheCoinsScreenStopsOffersItsRewardOnReturn() {
        // The tutorial is turned off through config here rather than the pref.
        screens.remoteValues("is_2048_coins_enabled" to true, "is_2048_tutorial_enabled" to false)
        val levels = screens.open(Levels2048Activity::class.java)
        levels.startGame(GameModeType.FOUR)
        screens.idle()
        val intent = shadowOf(levels).nextStartedActivity
        // With coins on and no redesign state, the card starts the coins variant.
        assertEquals(Main2048ActivityCoins::class.java.name, intent.component?.className)
        val controller = Robolectric.buildActivity(Main2048ActivityCoins::class.java, intent).setup()
        idle(500)
        val activity = controller.get()
        val view = activity.findViewById<MainView>(R.id.game_view)
        view.game.grid.clearGrid()
        view.game.grid.insertTile(Tile(2, 0, 64))
        view.game.grid.insertTile(Tile(3, 0, 64))

        // The merge to 128, then the player leaves before the reward shows.
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
        // There is no idle between the key press and the pause, so work the move posted runs only
        // after the screen has stopped; the reward dialog must still appear after resume.
        controller.pause().saveInstanceState(Bundle()).stop()
        idle(500)
        controller.start().resume()
        idle(500)

        val dialog = activity.supportFragmentManager.findFragmentByTag("DialogTileAchieved") as DialogTileAchievedReward2048Game
        // The dialog is found after resume and offers the 128 reached before the stop.
        assertEquals(128, dialog.tileValue)
    }
}
