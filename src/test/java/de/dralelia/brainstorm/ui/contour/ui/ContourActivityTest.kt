/*
 * Robolectric check of the contour screen's stage label. The activity is built from the intent
 * that ContourActivity.start sends, and the label is read once the main looper has run. The view
 * model's stageComplete is then called, and the label must show the next stage.
 */
package de.dralelia.brainstorm.ui.contour.ui

import android.app.Activity
import de.dralelia.brainstorm.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * J15 Contour: the screen opens on stage 1; a traced contour moves on to stage 2.
 */
@RunWith(RobolectricTestRunner::class)
class ContourActivityTest {

    @Test
    fun passedStageShowsTheNextOne() {
        val app = RuntimeEnvironment.getApplication()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ContourActivity.start(caller)
        // start only records the intent on the caller's shadow, so building the screen from that
        // intent gives it the extras the app sends.
        val intent = shadowOf(caller).nextStartedActivity
        val activity = Robolectric.buildActivity(ContourActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals(app.getString(R.string.contour_level, 1), activity.viewBinding.tvContourLevel.text.toString())

        activity.viewModel.stageComplete()
        // Running the looper 1.5 s lets work that stageComplete posts with a delay run before the
        // label is read.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS)
        assertEquals(app.getString(R.string.contour_level, 2), activity.viewBinding.tvContourLevel.text.toString())
    }
}
