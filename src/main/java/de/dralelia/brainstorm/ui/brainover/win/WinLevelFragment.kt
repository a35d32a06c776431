/*
 * Shows the screen for a won level: the view model supplies the title text, a completion flag and
 * navigation commands, and the fragment adds decorative motion on top. That motion is a sparkle
 * Lottie clip, an endlessly spinning circle, and two ribbons that drop in with a bounce, the
 * second one a little later. Moving on always goes through NextLevelClickListener, either from a
 * tap on the next button or automatically when the view model reports completion. Each onResume is
 * forwarded to the view model after the base class has handled it.
 */
package de.dralelia.brainstorm.ui.brainover.win

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.view.doOnDetach
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.fragment.BaseFragment
import de.dralelia.brainstorm.abstracts.fragment.observeNavigation
import de.dralelia.brainstorm.databinding.FragmentBrainOverWinLevelBinding
import timber.log.Timber

class WinLevelFragment : BaseFragment(R.layout.fragment_brain_over_win_level) {

    /**
     * Built with the factory that ViewModelFactoryProvider supplies for this fragment, so the view
     * model survives configuration changes in the fragment's view model store.
     */
    internal val viewModel: WinLevelViewModel by viewModels(factoryProducer = ViewModelFactoryProvider(this))

    internal val navArgs: WinLevelFragmentArgs by navArgs()

    override fun getViewModel(): WinLevelViewModel = viewModel

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    private val viewBinding by viewBinding(FragmentBrainOverWinLevelBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Commands emitted by the view model are turned into navigation by the base fragment
        // helper.
        observeNavigation(viewModel.navigationCommands)

        viewModel.title.observe(viewLifecycleOwner, Observer { title ->
            viewBinding.titleText.text = title
        })
        // A true value reuses the next-button listener, calling it with a null view instead of a
        // tapped one; false values are ignored.
        viewModel.completedUpdates.observe(viewLifecycleOwner, Observer { completed ->
            if (completed) {
                NextLevelClickListener(this).onClick(null)
            }
        })

        with(viewBinding) {
            firstRibbon.setImageResource(R.drawable.ribbon_red_0)
            secondRibbon.setImageResource(R.drawable.ribbon_red_1)
            lottieAnimationView.setAnimation(R.raw.sparkle_animation_lottie)
            // Like ValueAnimator, a repeat count of 1 means the sparkle plays once and then
            // repeats once, so it runs twice in all.
            lottieAnimationView.repeatCount = 1
            lottieAnimationView.playAnimation()

            // 360 degrees over 10 000 ms with a linear interpolator gives a steady 36 degrees per
            // second, restarting from 0 forever.
            val circleObjectAnimator = ObjectAnimator.ofFloat(circle, View.ROTATION, 0f, 360f).apply {
                // With auto-cancel, starting another ObjectAnimator on the same target and
                // property cancels this one instead of letting both run.
                setAutoCancel(true)
                duration = 10_000
                startDelay = 0
                interpolator = LinearInterpolator()
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
            }

            circleObjectAnimator.start()
            // Stop the endless rotation once the view leaves the window
            circle.doOnDetach {
                Timber.d("doOnDetach")
                circleObjectAnimator.cancel()
                circleObjectAnimator.end()
            }

            nextButton.setOnClickListener(NextLevelClickListener(this@WinLevelFragment))
        }

        // Both ribbons start at -2 * 250 = -500 px of vertical translation, above their layout
        // position, and fall back to 0.
        val ribbonOffset = 250f
        viewBinding.firstRibbon.setImageResource(R.drawable.ribbon_red_0)
        viewBinding.secondRibbon.setImageResource(R.drawable.ribbon_red_1)
        // The second ribbon stays hidden until its delayed drop-in starts
        viewBinding.secondRibbon.visibility = View.GONE
        // playTogether starts both animators at once, but the second waits 200 ms, so the first
        // ribbon settles at 1000 ms and the second at 1200 ms.
        val set = AnimatorSet()
        set.playTogether(
            ObjectAnimator.ofFloat(
                viewBinding.firstRibbon,
                View.TRANSLATION_Y,
                ribbonOffset * -2,
                0f
            ).apply {
                duration = 1_000
                interpolator = BounceInterpolator()
            },
            ObjectAnimator.ofFloat(
                viewBinding.secondRibbon,
                View.TRANSLATION_Y,
                ribbonOffset * -2,
                0f
            ).apply {
                startDelay = 200
                duration = 1_000
                interpolator = BounceInterpolator()

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // The ribbon is shown only while the fragment is still added, because this
                        // callback fires 200 ms after set.start and the fragment may be gone by
                        // then.
                        if (isAdded) {
                            viewBinding.secondRibbon.visibility = View.VISIBLE
                        }
                    }

                    override fun onAnimationEnd(animation: Animator) {

                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
            }
        )
        set.start()
    }

}
