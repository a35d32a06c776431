/*
 * Starts the screen through SockToSockActivity.start from a plain activity and checks its level
 * and score texts. It then finds two selected entries that pair and sends both clicks straight to
 * the view model. The score text must then move from 0/ to 1/.
 */
package de.dralelia.brainstorm.ui.sock_to_sock.ui

import android.app.Activity
import de.dralelia.brainstorm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * J14 Sock-to-Sock: the screen opens on level 1 with a board; tapping a pair raises the score.
 */
@RunWith(RobolectricTestRunner::class)
class SockToSockActivityTest {

    @Test
    fun tappingAPairScoresIt() {
        val app = RuntimeEnvironment.getApplication()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        SockToSockActivity.start(caller)
        val intent = shadowOf(caller).nextStartedActivity
        val activity = Robolectric.buildActivity(SockToSockActivity::class.java, intent).setup().get()
        // Lets main-thread work that is posted or delayed by up to two seconds run, so the texts
        // and the board are set before they are read.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS)
        assertEquals(app.getString(R.string.sock_to_sock_level, 1), activity.viewBinding.levelText.text.toString())
        assertTrue(activity.viewBinding.bestScoreText.text.startsWith("0/"))

        val board = activity.viewModel.boardLiveData.value!!.filter { it.isSelected }
        // Takes the first selected entry that pairs with another selected one; the next line then
        // takes the first entry it pairs with.
        val first = board.first { a -> board.any { a.pairsWith(it) } }
        val second = board.first { first.pairsWith(it) }
        activity.viewModel.onSockClick(first)
        activity.viewModel.onSockClick(second)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertTrue(activity.viewBinding.bestScoreText.text.startsWith("1/"))
    }
}
