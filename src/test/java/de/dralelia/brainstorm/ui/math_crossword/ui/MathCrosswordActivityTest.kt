/*
 * Starts the crossword screen the way the app does, through MathCrosswordActivity.start from a
 * plain caller activity, then builds the screen from the intent that call produced. It checks the
 * level label and that the game view holds a level. It then completes the level through the view
 * model and expects the outro banner to replace the game view.
 */
package de.dralelia.brainstorm.ui.math_crossword.ui

import android.app.Activity
import android.view.View
import de.dralelia.brainstorm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * J13 Math Crossword: the screen opens on level 1 from the assets; a solved level shows the outro.
 */
@RunWith(RobolectricTestRunner::class)
class MathCrosswordActivityTest {

    @Test
    fun opensLevelOneAndShowsOutroWhenSolved() {
        val app = RuntimeEnvironment.getApplication()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The caller's shadow records the intent instead of launching it, so any extras that start
        // adds reach the screen built below.
        MathCrosswordActivity.start(caller)
        val intent = shadowOf(caller).nextStartedActivity
        val activity = Robolectric.buildActivity(MathCrosswordActivity::class.java, intent).setup().get()
        // Lets posted work, such as loading the level, run before the views are read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)

        assertEquals(app.getString(R.string.level_x, "1"), activity.viewBinding.uiLevel.text.toString())
        assertNotNull(activity.viewBinding.gameView.level)

        activity.viewModel.completeLevel(false)
        // The view model's change reaches the views only once the looper runs.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals(View.VISIBLE, activity.viewBinding.outroBanner.visibility)
        assertEquals(View.GONE, activity.viewBinding.gameView.visibility)
    }
}
