/*
 * Runs a three-second on-screen countdown and then calls the subclass's onCountdownFinished.
 * Subclasses supply the three views and call startCountdown. The coroutine only counts while the
 * view is at least STARTED, and the count survives a stop.
 */
package com.aldatra.courses.ui.game.base

import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.aldatra.courses.R
import com.aldatra.courses.base.BaseCoursesFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseCountdownFragment(@LayoutRes layoutId: Int) :
    BaseCoursesFragment(layoutId) {

    abstract val countdownContainer: ViewGroup
    abstract val countdownFrame: FrameLayout
    abstract val countdownText: AppCompatTextView

    /**
     * Lives in the fragment, not the coroutine. A stop and restart resumes from the value left
     * here instead of starting again at 3.
     */
    private var remainingSeconds = 3
    private var countdownJob: Job? = null

    fun startCountdown() {
        countdownContainer.animation =
            AnimationUtils.loadAnimation(
                requireContext(),
                R.anim.blinking_background
            )
        countdownFrame.animation =
            AnimationUtils.loadAnimation(requireContext(), R.anim.enter_from_center)

        // Saved so the loop can cancel its own outer job once the count reaches zero.
        countdownJob = lifecycleScope.launch {
            // The block is cancelled on each stop and re-run on each start. This is why the
            // remaining count must live outside the block.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The count is already used up, for example after a restart once it has finished,
                // so the job ends at once.
                if (remainingSeconds <= 0) {
                    this@launch.cancel()
                } else {
                    repeat(remainingSeconds) {
                        countdownText.clearAnimation()
                        countdownText.text = "$remainingSeconds"
                        countdownText.startAnimation(
                            AnimationUtils.loadAnimation(
                                requireContext(),
                                R.anim.exit_to_center
                            )
                        )
                        // Decremented before the one-second wait. With 3 the text shows 3, 2, 1,
                        // and the field reads 0 after the third wait.
                        remainingSeconds--
                        delay(1000)
                        // Ends the whole job once the count reaches 0, since repeatOnLifecycle
                        // would otherwise keep waiting for later lifecycle changes.
                        if (remainingSeconds == 0) {
                            countdownJob?.cancel()
                        }
                    }
                }
            }
        }.apply {
            // Runs on every completion, including cancellation by the lifecycle scope, so
            // onCountdownFinished also fires if the fragment is torn down mid-count.
            invokeOnCompletion {
                onCountdownFinished()
            }
        }
    }

    abstract fun onCountdownFinished()

    companion object
}
