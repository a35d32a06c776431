/*
 * Hosts the brain-over tutorial navigation graph in a portrait, non-edge-to-edge full-screen
 * activity where ads are not allowed. On creation it reads the "isFinalPage" extra. When that
 * extra is true, it inflates the graph and moves its start destination to the tutorial fragment.
 * Otherwise it sets the graph as declared. In both cases the intent extras are passed as the start
 * destination's arguments.
 */
package de.dralelia.brainstorm.ui.brainover

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.FullScreenActivity

class BrainOverHostActivity : FullScreenActivity() {
    override val childLayoutId: Int = R.layout.activity_tutorial
    val menuResId: Int = R.menu.activity_tutorial
    val titleResId: Int = R.string.label_brainover_tutorial
    override val isEdgeToEdge: Boolean = false

    override fun applyOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun getLaunchesCount(): Int = 1
    override val interstitialFrequency: Int = 1
    override val isAdShowAllowed: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null intent, null extras or a missing key all give false, because the null-safe chain
        // yields null and null == true is false.
        val isShowOnlyFirst = intent?.extras?.getBoolean("isFinalPage") == true
        // The hard cast throws if the layout has no NavHostFragment with this id.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        navHostFragment.navController.apply {
            if (isShowOnlyFirst) {
                // Start directly at the final page instead of the graph's default destination
                navInflater.inflate(R.navigation.game_brainover_navigation)
                    .apply {
                        setStartDestination(R.id.brainover_tutorial_fragment)
                        setGraph(this, intent.extras)
                    }
            } else {
                setGraph(R.navigation.game_brainover_navigation, intent.extras)
            }
        }
    }
}
