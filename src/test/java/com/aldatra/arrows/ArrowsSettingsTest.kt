/*
 * Opens the host, moves to the settings destination and drives its Compose screen through the
 * semantics tree, clicking nodes by invoking their OnClick actions. After each click it idles the
 * main looper, then reads the stored values back through a fresh ArrowsDataSourceRepository and
 * LanguageRepository. The sound and vibration toggles are clicked first, then the language row
 * opens a bottom sheet whose German row is clicked. The local find and clickable helpers search
 * the tree depth first.
 */
package com.aldatra.arrows

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.navigation.fragment.NavHostFragment
import com.aldatra.arrows.ui.ArrowsHostActivity
import com.aldatra.arrows.ui.gameplay.data.ArrowsDataSourceRepository
import com.aldatra.arrows.ui.settings.ChooseLanguageBottomSheet
import de.dralelia.brainstorm.composeRoot
import de.dralelia.brainstorm.data.LanguageRepository
import de.dralelia.brainstorm.parentClickable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * M12 Arrows settings: the sound and vibration toggles switch the stored settings off; the
 * language row opens the language sheet, whose German row stores German as the app language.
 */
@RunWith(RobolectricTestRunner::class)
class ArrowsSettingsTest {

    /**
     * Matches a node whose Text entries (as plain strings) or ContentDescription entries contain
     * the label exactly, checking the node before its children in order; the first match wins and
     * null means none.
     */
    private fun SemanticsNode.find(label: String): SemanticsNode? {
        val texts = config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } +
            config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }
        if (label in texts) return this
        return children.firstNotNullOfOrNull { it.find(label) }
    }

    /**
     * Searches downward: the node itself if it has an OnClick action, else the first descendant
     * that has one.
     */
    private fun SemanticsNode.clickable(): SemanticsNode? =
        if (SemanticsActions.OnClick in config) this else children.firstNotNullOfOrNull { it.clickable() }

    @Test
    fun togglesAndLanguageChangeTheStoredSettings() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(
            ArrowsHostActivity::class.java, Intent(app, ArrowsHostActivity::class.java)
        ).setup().get()
        // Lets the host show its first destination before navigating, so the navigation controller
        // has a graph to navigate in.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        // The gameplay header's settings button opens the settings destination.
        (activity.supportFragmentManager.findFragmentById(R.id.arrowsNavHost) as NavHostFragment)
            .navController.navigate(R.id.settingsFragment)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        // A separate repository over the same stored settings sees what the screen writes; sound
        // starting on is what makes the later false a change.
        val repository = ArrowsDataSourceRepository(app)
        assertTrue(runBlocking { repository.isSoundsEnabled.first() })

        for (label in listOf(R.string.arrows_settings_sound, R.string.arrows_settings_vibration)) {
            // Read again on each pass, since the previous click recomposes the screen.
            val root = composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
            val toggle = root.find(app.getString(label))!!.clickable()!!
            toggle.config[SemanticsActions.OnClick].action!!.invoke()
            // Idling lets the stored write and the recomposition finish before the next lookup and
            // the asserts.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        }

        assertFalse(runBlocking { repository.isSoundsEnabled.first() })
        assertFalse(runBlocking { repository.isVibrationEnabled.first() })
        // Music was not clicked and stays on, so each toggle changes only its own setting.
        assertTrue(runBlocking { repository.isMusicEnabled.first() })

        val settingsRoot = composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
        settingsRoot.find(app.getString(R.string.arrows_settings_language))!!.parentClickable()!!
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The sheet is added as a child of the nav host only once the click's work has run.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.arrowsNavHost)!!
        // single() fails the test if the click opened no sheet or more than one.
        val sheet = navHost.childFragmentManager.fragments.filterIsInstance<ChooseLanguageBottomSheet>().single()
        // The sheet's Compose content hangs under its own view, not the activity window's.
        val sheetRoot = composeRoot(sheet.requireView())!!.semanticsOwner.unmergedRootSemanticsNode
        sheetRoot.find(app.getString(R.string.lang_de))!!.parentClickable()!!
            .config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)

        assertEquals("de", LanguageRepository.getSavedLanguage(app))
    }
}
