/*
 * Checks MathOnboardingHostActivity's navigation through its NavHostFragment, using a
 * MathOnboardingConfig built only from the stages each test passes. open() first runs the splash
 * through AppStart, then builds the host with the config extra and idles the looper. idle()
 * alternates real sleeps with looper time, so background work can post its results. One test skips
 * the gender stage with the secondary button and expects the information page. The other picks the
 * male entry and expects the finish page title to match.
 */
package com.aldatra.onboarding

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.aldatra.onboarding.config.MathOnboardingConfig
import com.aldatra.onboarding.config.MathOnboardingStage
import de.dralelia.brainstorm.AppStart
import de.dralelia.brainstorm.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * M08/M09: the onboarding opens on its first configured stage, moves to the next one and keeps the
 * answers for later pages.
 */
@RunWith(RobolectricTestRunner::class)
class MathOnboardingHostActivityTest {

    /**
     * Only the stage list varies, and every other flag and number is false or zero.
     */
    private fun config(vararg stages: MathOnboardingStage) = MathOnboardingConfig(
        stages.toList(), false, false, false, false, false, false, 0L, 0L, false, false, false
    )

    /**
     * Twenty rounds of a 50 ms sleep and 100 ms of looper time: about 1 s of real time and 2 s of
     * looper time.
     */
    private fun idle() = repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    private fun open(vararg stages: MathOnboardingStage): MathOnboardingHostActivity {
        val app = RuntimeEnvironment.getApplication()
        // The splash runs first, so its config load is done before the host reads anything.
        AppStart.splash()
        val intent = Intent(app, MathOnboardingHostActivity::class.java)
            .putExtra("mathOnboardingConfig", config(*stages))
        val host = Robolectric.buildActivity(MathOnboardingHostActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        return host
    }

    @Test
    fun skippedGenderMovesOnToFinish() {
        val host = open(MathOnboardingStage.GENDER, MathOnboardingStage.FINISH)
        val nav = (host.supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment).navController
        // The first configured stage is where navigation starts.
        assertEquals(R.id.deGenderId, nav.currentDestination?.id)

        host.findViewById<View>(R.id.secondaryButton).performClick()
        idle()
        assertEquals(R.id.deInformationId, nav.currentDestination?.id)
    }

    /** M09: the stored answer is what a later page reads back. */
    @Test
    fun chosenGenderIsReadOnTheFinishPage() {
        val app = RuntimeEnvironment.getApplication()
        val host = open(MathOnboardingStage.GENDER, MathOnboardingStage.FINISH)
        val genders = host.findViewById<RecyclerView>(R.id.gendersRecyclerView)
        // A manual measure and layout makes the RecyclerView create its rows. Without them
        // childCount stays 0.
        genders.measure(0, 0)
        genders.layout(0, 0, 1080, 1920)
        // The row is matched by its title string, not by its position.
        val male = (0 until genders.childCount).map { genders.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.title).text == app.getString(R.string.math_onboarding_gender_male) }
        male.performClick()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        host.findViewById<View>(R.id.primaryButton).performClick()
        idle()

        // The finish title must be the male variant, which shows that the stored answer was read
        // there.
        assertEquals(app.getString(R.string.ob_finish_male), host.findViewById<TextView>(R.id.title).text.toString())
    }
}
