package com.aldatra.onboarding

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.aldatra.onboarding.config.MathOnboardingConfig
import com.aldatra.onboarding.config.MathOnboardingStage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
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
 * M08: the onboarding opens on its first configured stage and moves to the next one.
 */
@RunWith(RobolectricTestRunner::class)
class MathOnboardingHostActivityTest {

    private fun config(vararg stages: MathOnboardingStage) = MathOnboardingConfig(
        stages.toList(), false, false, false, false, false, false, 0L, 0L, false, false, false
    )

    @Test
    fun skippedGenderMovesOnToFinish() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf(
                "onboarding_main_subscription_id" to "sub_more_games",
                "onboarding_promo_product_id" to "disable_ad",
                "onboarding_products_config" to "{\"third\":\"sub_year_more_games\"}",
            )
        )
        val intent = Intent(app, MathOnboardingHostActivity::class.java)
            .putExtra("mathOnboardingConfig", config(MathOnboardingStage.GENDER, MathOnboardingStage.FINISH))
        val host = Robolectric.buildActivity(MathOnboardingHostActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        val nav = (host.supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment).navController
        assertEquals(R.id.deGenderId, nav.currentDestination?.id)

        host.findViewById<View>(R.id.secondaryButton).performClick()
        repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        assertEquals(R.id.deInformationId, nav.currentDestination?.id)
    }
}
