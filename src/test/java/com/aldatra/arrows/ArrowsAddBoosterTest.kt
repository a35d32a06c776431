package com.aldatra.arrows

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.aldatra.arrows.ui.ArrowsHostActivity
import com.aldatra.arrows.ui.gameplay.BoosterType
import com.aldatra.arrows.ui.gameplay.GamePlayFragment
import com.aldatra.arrows.ui.gameplay.GamePlayFragmentDirections
import com.aldatra.utils.AppUtils
import de.dralelia.brainstorm.composeRoot
import de.dralelia.brainstorm.find
import de.dralelia.brainstorm.parentClickable
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * M13 add a booster: the dialog the gameplay opens when a booster has run out offers a video;
 * with no video to show (the ad stand-in never fills) the player is told so and nothing is
 * granted, and "maybe later" closes it back to the game.
 */
@RunWith(RobolectricTestRunner::class)
class ArrowsAddBoosterTest {

    private fun idle() = repeat(2) { ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS) }

    @Test
    fun videoWithoutFillGrantsNothingAndLaterCloses() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(ArrowsHostActivity::class.java, Intent(app, ArrowsHostActivity::class.java))
            .setup()
        val activity = controller.get()
        idle()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.arrowsNavHost) as NavHostFragment
        val game = navHost.childFragmentManager.primaryNavigationFragment as GamePlayFragment
        game.viewModel.navigate(GamePlayFragmentDirections.actionGamePlayFragmentToAddBoosterDialogFragment(BoosterType.HINT))
        idle()
        val dialog = navHost.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        fun click(label: Int) {
            val root = composeRoot(dialog.requireDialog().window!!.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
            root.find(app.getString(label))!!.parentClickable()!!.config[SemanticsActions.OnClick].action!!.invoke()
            idle()
        }

        click(R.string.arrows_add_booster_get_free)
        val told = if (AppUtils.isOnline(app)) R.string.arrows_rewarded_not_ready else R.string.arrows_rewarded_offline
        assertEquals(app.getString(told), ShadowToast.getTextOfLatestToast())
        assertEquals(0, game.viewModel.hintsCount.value)
        assertTrue(dialog.requireDialog().isShowing)

        click(R.string.arrows_add_booster_later)
        assertEquals(R.id.gamePlayFragment, navHost.navController.currentDestination?.id)
        // Level 1's tutorial finger keeps Compose busy: the host closes before the next test.
        controller.pause().stop().destroy()
        idle()
    }
}
