/*
 * Builds the Math Sprint host and checks that its MathSprintViewModel starts in the PickDifficulty
 * state. It then presses the start button, found in the Compose semantics tree by its text, by
 * calling the node's OnClick action directly. After half a second of looper time the state must be
 * Play, with the initial lives and no result.
 */
package de.dralelia.brainstorm.ui.math_sprint

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.lifecycle.ViewModelProvider
import com.aldatra.mathsprint.MathSprint
import com.aldatra.mathsprint.ui.gameplay.MathSprintViewModel
import com.aldatra.mathsprint.ui.gameplay.state.MathSprintUiState
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.composeRoot
import de.dralelia.brainstorm.find
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * J16/M14 Math Sprint: the host opens on the difficulty picker; its start button begins level 1.
 */
@RunWith(RobolectricTestRunner::class)
class MathSprintHostActivityTest {

    /**
     * Walks up from a node to the nearest node, itself included, that has an OnClick action, since
     * a label's own node may carry no action; returns null past the root.
     */
    private fun SemanticsNode.clickable(): SemanticsNode? =
        if (SemanticsActions.OnClick in config) this else parent?.clickable()

    @Test
    fun startButtonBeginsTheFirstLevel() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(
            MathSprintHostActivity::class.java, Intent(app, MathSprintHostActivity::class.java)
        ).setup().get()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        // Taken from the activity's own ViewModelStore, so it is the instance the screen uses when
        // the screen scopes the model to this activity.
        val gameplay = ViewModelProvider(activity)[MathSprintViewModel::class.java]
        assertTrue(gameplay.uiState.value is MathSprintUiState.PickDifficulty)

        // Each !! fails the test at once if the view, the labelled node or a clickable ancestor is
        // missing.
        val root = composeRoot(activity.findViewById(R.id.mathSprintComposeView))!!
        val start = root.semanticsOwner.unmergedRootSemanticsNode
            .find(app.getString(R.string.str_difficulty_dialog_start_game))!!.clickable()!!
        // Calls the click handler directly, so no touch input or hit test is involved.
        start.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)

        val state = gameplay.uiState.value as MathSprintUiState.Play
        assertEquals(MathSprint.initialLives, state.lives)
        // A freshly started level carries no result yet.
        assertEquals(null, state.result)
    }
}
