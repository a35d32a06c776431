/*
 * Shows a three-second countdown and tells the host activity when it reaches zero. onViewCreated
 * sets the count to 3, and onStart waits 900 ms before showing the first number. A Runnable posted
 * on the number view then decrements the count once per second, updating the text and running a
 * shrink animation on each tick. onStop cancels both the pending start and the posted Runnable, so
 * the countdown halts while the fragment is stopped.
 */
package de.dralelia.brainstorm.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.DraleLiaFragment
import de.dralelia.brainstorm.databinding.FragmentCountdownBinding
import de.dralelia.brainstorm.helpers.CountDownTimerUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CountDownFragment : DraleLiaFragment() {

    private val viewBinding by viewBinding(FragmentCountdownBinding::bind)

    private val subtitle: String by lazy {
        arguments?.getString(ARG_SUBTITLE).orEmpty()
    }

    /**
     * Shared by the start job and the Runnable. It is reset only in onViewCreated, so stopping and
     * starting again resumes from the current value instead of 3.
     */
    private var remainingSeconds: Int = 0

    private var startJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_countdown, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Runs in the fragment's lifecycle scope, so the job is also cancelled when that lifecycle
        // is destroyed. The isAdded check skips the update if the fragment was detached during the
        // delay.
        startJob = lifecycleScope.launch {
            delay(900)
            if (isAdded) {
                viewBinding.tvSecond.text = remainingSeconds.toString()
                pulse(this@CountDownFragment)
                viewBinding.tvSecond.postDelayed(actionUpdateCountDown, 1000)
            }
        }

    }

    override fun onStop() {
        startJob?.cancel()
        viewBinding.tvSecond.removeCallbacks(actionUpdateCountDown)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.tvSubtitle.isGone = subtitle.isEmpty()
        viewBinding.tvSubtitle.text = subtitle
        remainingSeconds = 3
    }

    private val actionUpdateCountDown = object : Runnable {
        override fun run() {
            // Starting from 3, the ticks show 2 and then 1, and the third tick reaches 0 and calls
            // onTimerFinished without ever showing 0. A host that does not implement the listener
            // gets no call.
            remainingSeconds--
            if (remainingSeconds <= 0) {
                (activity as? CountDownTimerUtils.OnTimerFinishedListener)?.onTimerFinished()
            } else {
                if (isAdded) {
                    viewBinding.tvSecond.text = remainingSeconds.toString()
                    viewBinding.tvSecond.postDelayed(this, 1000)
                    pulse(this@CountDownFragment)
                }
            }
        }
    }

    private fun pulse(fragment: CountDownFragment) {
        if (!fragment.isAdded) {
            return
        }

        val view: View = fragment.viewBinding.tvSecond

        // Reset scale to normal
        view.scaleX = 1f
        view.scaleY = 1f

        // Animate scaling down
        view.animate()
            .scaleX(0.3f)
            .scaleY(0.3f)
            .setDuration(900L)
            .start()
    }

    companion object {
        private const val ARG_SUBTITLE = "ARG_SUBTITLE"

        fun newInstance(subtitle: String) = CountDownFragment().apply {
            arguments = Bundle().apply { putString(ARG_SUBTITLE, subtitle) }
        }
    }
}
