/*
 * Fills a pre-battle screen with the user's and the competitor's avatar, level and name from the
 * view model's screen model. It then slides the two cards in from opposite sides, scales the arena
 * icon up, and asks the view model to navigate to the battle when that finishes. The slide needs
 * the cards' laid-out x positions, so it starts at once if the competitor card is already laid
 * out, and otherwise waits for that card's next layout pass. Errors from the view model go to the
 * hosting activity, which is cast to BaseArenaActivityInterface.
 */
package com.aldatra.arena.ui.loading

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.animation.doOnEnd
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.arena.R
import com.aldatra.arena.base.BaseArenaActivityInterface
import com.aldatra.arena.base.observeNavigation
import com.aldatra.arena.databinding.FragmentArenaLoadingBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
class ArenaLoadingFragment : Hilt_ArenaLoadingFragment() {
    /**
     * Binds the already inflated view, so it is only usable while the fragment has a view.
     */
    private val viewBinding by viewBinding(FragmentArenaLoadingBinding::bind)
    override val viewModel by viewModels<ArenaLoadingViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribes the fragment to the view model's navigation commands, including the battle
        // navigation requested after the animations.
        observeNavigation(this, viewModel.navigationCommands)

        // Every emission rebinds all texts and images and starts a new slide and scale sequence,
        // so repeated emissions replay the whole entrance.
        viewModel.screenModel.observe(viewLifecycleOwner) { model ->
            val user = model.user
            val competitor = model.competitor

            // A null avatar leaves whatever image the view already shows.
            user.avatarResId?.let { viewBinding.ivAvatarStart.setImageResource(it) }
            viewBinding.tvLevelStart.text = user.level.toString()
            viewBinding.tvLevelFinish.text = competitor.level.toString()
            competitor.avatarResId?.let { viewBinding.ivAvatarFinish.setImageResource(it) }
            // The competitor's name is a string resource id, resolved here, while the user's name
            // is a plain string.
            val competitorName = getString(competitor.competitorNameResId)
            viewBinding.tvNameFinish.text = competitorName
            var userName = user.name
            // Only an empty name gets the placeholder; a name of spaces is shown as is.
            if (userName.isEmpty()) {
                userName = requireContext().getString(R.string.arena_loading_name_placeholder)
            }
            viewBinding.tvNameStart.text = userName

            val containerStart = viewBinding.userLayout
            val containerFinish = viewBinding.competitorLayout

            // The x values are final only when the card has been laid out and no new layout is
            // pending; otherwise reading x now could give stale positions.
            if (containerFinish.isLaidOut && !containerFinish.isLayoutRequested) {
                val finalStartContainerX = containerStart.x
                val finalFinishContainerX = containerFinish.x

                val isRtl =
                    TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

                // Both cards slide in from opposite sides of the screen towards their laid-out positions
                val startPos =
                    if (isRtl) finalStartContainerX + 1000f else finalStartContainerX - 1000f
                // In RTL both offsets flip sign, e.g. a card laid out at x = 40 starts at -960 in
                // LTR but at 1040 in RTL, so the cards still enter from opposite edges.
                val finishPos =
                    if (isRtl) finalFinishContainerX - 1000f else finalFinishContainerX + 1000f

                val startAnim = ObjectAnimator.ofFloat(
                    containerStart,
                    View.X,
                    startPos,
                    finalStartContainerX
                )
                val finishAnim = ObjectAnimator.ofFloat(
                    containerFinish,
                    View.X,
                    finishPos,
                    finalFinishContainerX
                )

                startAnim.duration = ANIMATION_DURATION_MS
                finishAnim.duration = ANIMATION_DURATION_MS

                // The first listener makes both cards visible as soon as the set starts, so they
                // appear already offset rather than at their final spots.
                val animatorSet = AnimatorSet().apply {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(p0: Animator) {
                            containerStart.isVisible = true
                            containerFinish.isVisible = true
                        }

                        override fun onAnimationEnd(p0: Animator) {}
                        override fun onAnimationCancel(p0: Animator) {}
                        override fun onAnimationRepeat(p0: Animator) {}
                    })
                    // Both slides run together over the same duration.
                    play(startAnim).with(finishAnim)
                    // The second listener chains the icon scale-up after the slides; Android also
                    // calls onAnimationEnd after a cancel, so a cancelled slide still leads here.
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(p0: Animator) {
                        }

                        override fun onAnimationEnd(p0: Animator) {
                            // If the fragment is no longer added when the slide ends, neither the
                            // icon animation nor navigation happens.
                            if (!isAdded) {
                                return
                            }
                            val imageView = viewBinding.ivArenaIcon
                            // Scales from 0.5 to 1.0 on both axes, matching the half scale set at
                            // the end of onViewCreated so the icon does not jump.
                            val scaleXAnimation = ObjectAnimator.ofFloat(
                                imageView,
                                View.SCALE_X,
                                0.5f,
                                1.0f
                            )
                            val scaleYAnimation = ObjectAnimator.ofFloat(
                                imageView,
                                View.SCALE_Y,
                                0.5f,
                                1.0f
                            )
                            scaleXAnimation.duration = 1000L
                            scaleYAnimation.duration = 1000L

                            val animatorSet = AnimatorSet().apply {
                                play(scaleXAnimation).with(scaleYAnimation)
                                // Navigation waits for the icon scale-up to finish; a cancel of
                                // this set would also reach this end callback.
                                doOnEnd {
                                    viewModel.navigateToBattleFragment()
                                }
                            }
                            animatorSet.start()
                        }

                        override fun onAnimationCancel(p0: Animator) {
                        }

                        override fun onAnimationRepeat(p0: Animator) {
                        }
                    })
                }
                animatorSet.start()

            } else {

                // The competitor card has not been laid out yet, so the animation setup is
                // deferred to its next layout change.
                containerFinish.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // Removing the listener first makes only that one layout pass start the
                        // animation; later layouts would otherwise replay it.
                        view.removeOnLayoutChangeListener(this)

                        // Positions are read inside the callback, after layout, so they are the
                        // final resting x values.
                        val finalStartContainerX = containerStart.x
                        val finalFinishContainerX = containerFinish.x

                        // From here the steps repeat the immediate branch with the same offsets,
                        // visibility handling and chained icon animation.
                        val isRtl =
                            TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

                        val startPos =
                            if (isRtl) finalStartContainerX + 1000f else finalStartContainerX - 1000f
                        val finishPos =
                            if (isRtl) finalFinishContainerX - 1000f else finalFinishContainerX + 1000f

                        val startAnim = ObjectAnimator.ofFloat(
                            containerStart,
                            View.X,
                            startPos,
                            finalStartContainerX
                        )
                        val finishAnim = ObjectAnimator.ofFloat(
                            containerFinish,
                            View.X,
                            finishPos,
                            finalFinishContainerX
                        )

                        startAnim.duration = ANIMATION_DURATION_MS
                        finishAnim.duration = ANIMATION_DURATION_MS

                        val animatorSet = AnimatorSet().apply {
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(p0: Animator) {
                                    containerStart.isVisible = true
                                    containerFinish.isVisible = true
                                }

                                override fun onAnimationEnd(p0: Animator) {
                                }

                                override fun onAnimationCancel(p0: Animator) {}
                                override fun onAnimationRepeat(p0: Animator) {}
                            })
                            play(startAnim).with(finishAnim)
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(p0: Animator) {
                                }

                                // The same isAdded guard as the immediate branch, since layout and
                                // animation can outlast the fragment being added.
                                override fun onAnimationEnd(p0: Animator) {
                                    if (!isAdded) {
                                        return
                                    }
                                    val imageView = viewBinding.ivArenaIcon
                                    val scaleXAnimation = ObjectAnimator.ofFloat(
                                        imageView,
                                        View.SCALE_X,
                                        0.5f,
                                        1.0f
                                    )
                                    val scaleYAnimation = ObjectAnimator.ofFloat(
                                        imageView,
                                        View.SCALE_Y,
                                        0.5f,
                                        1.0f
                                    )
                                    scaleXAnimation.duration = 1000L
                                    scaleYAnimation.duration = 1000L

                                    val animatorSet = AnimatorSet().apply {
                                        play(scaleXAnimation).with(scaleYAnimation)
                                        doOnEnd {
                                            // Reached only after both the slide and the icon scale
                                            // have ended, mirroring the immediate branch.
                                            viewModel.navigateToBattleFragment()
                                        }
                                    }

                                    animatorSet.start()
                                }

                                override fun onAnimationCancel(p0: Animator) {}
                                override fun onAnimationRepeat(p0: Animator) {}
                            })
                        }
                        animatorSet.start()
                    }
                })
            }
        }

        // Each error event is forwarded only when consume returns a non-null value; a null event
        // or a null result from consume does nothing.
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            it?.consume()?.let {
                (requireActivity() as BaseArenaActivityInterface).handleError(it)
            }
        }
        // Runs synchronously in onViewCreated, before any later screen model emission can start
        // the animations, so the icon rests at half size until the scale-up.
        viewBinding.ivArenaIcon.scaleX = 0.5f
        viewBinding.ivArenaIcon.scaleY = 0.5f
    }

    companion object {
        /**
         * Duration of each card slide; the icon scale uses its own 1000 ms literal, so changing
         * this leaves that step unchanged.
         */
        private const val ANIMATION_DURATION_MS = 1000L
    }
}
