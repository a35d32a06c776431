/*
 * Runs as the end action of the lose overlay's fade-out: it clears the animator listener and then,
 * only while the activity is alive, hides the overlay, stops the animation, shows the content and
 * re-runs observer setup.
 */
package de.dralelia.brainstorm.ui.contour.ui

import android.view.View
import android.widget.FrameLayout
import de.dralelia.brainstorm.databinding.ActivityContourBinding

internal class ConfigureObserversRunnable(
    private val containerContourLoseTransition: FrameLayout,
    private val activity: ContourActivity,
    private val binding: ActivityContourBinding
) : Runnable {
    override fun run() {
        val animate = containerContourLoseTransition.animate()
        animate.setListener(null)
        // Both the activity's own flag and the platform isDestroyed must be false; otherwise views
        // are left untouched.
        if (!activity.destroyed && !activity.isDestroyed) {

            containerContourLoseTransition.visibility = View.GONE
            containerContourLoseTransition.alpha = 1.0f

            binding.loseContentLayout.cancelAnimation()
            binding.containerContent.visibility = View.VISIBLE
            activity.viewModel.configureObservers()
        }
    }
}
