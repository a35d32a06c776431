package com.aldatra.arrows

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.aldatra.arrows.ui.ArrowsHostActivity
import com.aldatra.arrows.ui.gameplay.BoosterType
import com.aldatra.arrows.ui.gameplay.GamePlayFragment
import com.aldatra.arrows.ui.gameplay.GamePlayFragmentDirections
import com.aldatra.arrows.ui.gameplay.GamePlayViewModel
import com.aldatra.utils.AppUtils
import de.dralelia.brainstorm.composeRoot
import de.dralelia.brainstorm.find
import de.dralelia.brainstorm.parentClickable
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * M13 add a booster: the dialog the gameplay opens when a booster has run out names the booster and
 * offers a video; with no video to show (the ad stand-in never fills) the player is told so and
 * nothing is granted, and "maybe later" closes it back to the game; a booster the video's reward
 * hands back is counted in the game once.
 */
@RunWith(RobolectricTestRunner::class)
class ArrowsAddBoosterTest {

    private val app = RuntimeEnvironment.getApplication()
    private val controller = Robolectric.buildActivity(ArrowsHostActivity::class.java, Intent(app, ArrowsHostActivity::class.java))
    private val navHost get() = controller.get().supportFragmentManager.findFragmentById(R.id.arrowsNavHost) as NavHostFragment
    private val game get() = navHost.childFragmentManager.primaryNavigationFragment as GamePlayFragment

    private fun idle() = repeat(2) { ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS) }

    /** Opens the host and, as the gameplay does for a booster that has run out, the dialog for [type]. */
    private fun openDialog(type: BoosterType): DialogFragment {
        controller.setup()
        idle()
        game.viewModel.navigate(GamePlayFragmentDirections.actionGamePlayFragmentToAddBoosterDialogFragment(type))
        idle()
        return navHost.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
    }

    /** Level 1's tutorial finger keeps Compose busy: the host closes before the next test. */
    @After
    fun closeHost() {
        controller.pause().stop().destroy()
        idle()
    }

    @Test
    fun videoWithoutFillGrantsNothingAndLaterCloses() {
        val dialog = openDialog(BoosterType.MAGIC)
        val root = { composeRoot(dialog.requireDialog().window!!.decorView)!!.semanticsOwner.unmergedRootSemanticsNode }
        fun click(label: Int) {
            root().find(app.getString(label))!!.parentClickable()!!.config[SemanticsActions.OnClick].action!!.invoke()
            idle()
        }
        assertNotNull(root().find(app.getString(R.string.text_game_play_booster_magic_intro)))

        click(R.string.arrows_add_booster_get_free)
        val told = if (AppUtils.isOnline(app)) R.string.arrows_rewarded_not_ready else R.string.arrows_rewarded_offline
        assertEquals(app.getString(told), ShadowToast.getTextOfLatestToast())
        assertEquals(0, game.viewModel.magicCount.value)
        assertTrue(dialog.requireDialog().isShowing)

        click(R.string.arrows_add_booster_later)
        assertEquals(R.id.gamePlayFragment, navHost.navController.currentDestination?.id)
    }

    @Test
    fun boosterTheRewardHandsBackIsGrantedOnce() {
        val dialog = openDialog(BoosterType.HINT)
        // The video's reward as DialogActionCallback.getFree hands it back.
        dialog.findNavController().previousBackStackEntry!!.savedStateHandle[GamePlayViewModel.KEY_BOOSTER_REWARD] = BoosterType.HINT
        dialog.dismiss()
        idle()
        assertEquals(1, game.viewModel.hintsCount.value)

        // The game's view, made again on coming back from the settings, does not count it again.
        navHost.navController.navigate(R.id.settingsFragment)
        idle()
        navHost.navController.popBackStack()
        idle()
        assertEquals(1, game.viewModel.hintsCount.value)
    }
}
