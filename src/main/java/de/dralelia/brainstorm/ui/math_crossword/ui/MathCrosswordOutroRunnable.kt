/*
 * The activity passes this as the outro fade's end action. It checks both the activity's own
 * destroyed flag and the platform isDestroyed before touching views.
 */
package de.dralelia.brainstorm.ui.math_crossword.ui

import android.view.View
import android.widget.FrameLayout
import de.dralelia.brainstorm.databinding.ActivityMathCrosswordBinding

/**
 * Runs once the level-complete overlay has faded out: hides the overlay, brings the game content and the lives
 * list back, refreshes the out-of-lives state and hands over to the view model.
 */
internal class MathCrosswordOutroRunnable(
    private val view: FrameLayout,
    private val activity: MathCrosswordActivity,
    private val binding: ActivityMathCrosswordBinding
) : Runnable {
    override fun run() {
        view.animate().setListener(null)
        // If either flag is set, no view is touched and no next level is loaded.
        if (!activity.destroyed && !activity.isDestroyed) {
            view.visibility = View.GONE
            // Alpha is reset so the overlay starts fully opaque the next time it is shown.
            view.alpha = 1f
            binding.congratulationLottie.cancelAnimation()
            binding.congratulation.visibility = View.VISIBLE
            binding.otherLivesList.visibility =
                if (!activity.viewModel.isLivesEnabled()) View.INVISIBLE else View.VISIBLE
            activity.updateOutOfLivesState()
            activity.viewModel.loadNextLevel()
        }
    }
}
