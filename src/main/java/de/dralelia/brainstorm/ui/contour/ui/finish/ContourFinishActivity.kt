/*
 * Shows an end-of-game screen: confetti plays while a badge and then a trophy bounce down into
 * place, and the title and restart-button texts depend on the isPremium extra. Restart is
 * delegated to ContourFinishViewModel, which resets stored progress before raising restartEvent;
 * the activity finishes only when that event arrives. Close and back finish straight away. On each
 * resume a non-premium player may get an interstitial once the level extra reaches a threshold
 * read from remote config.
 */
package de.dralelia.brainstorm.ui.contour.ui.finish

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.BounceInterpolator
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.utils.extensions.observeEvent
import dagger.hilt.android.AndroidEntryPoint
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.FullScreenActivity
import de.dralelia.brainstorm.databinding.ActivityContourFinishBinding
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.ui.brainover.win.reward.GameRewardTitleProviderImpl
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ContourFinishActivity : FullScreenActivity() {

    private val viewModel: ContourFinishViewModel by viewModels()

    override val childLayoutId: Int = R.layout.activity_contour_finish

    // Binds from the root view with this id
    private val viewBinding: ActivityContourFinishBinding by viewBinding(ActivityContourFinishBinding::bind, 2131362216)

    /**
     * Read lazily because the intent is only available once the activity exists; a missing extra
     * gives false, which selects the free texts and the interstitial path.
     */
    private val isPremium by lazy { intent.getBooleanExtra("isPremium", false) }

    /**
     * A missing extra gives 0, so the interstitial can then show only if the configured threshold
     * is 0 or lower.
     */
    private val level by lazy { intent.getIntExtra("level", 0) }

    /**
     * Enabled from the start, so back always just finishes and skips the restart flow.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override val isBannerEnabled: Boolean get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this activity as lifecycle owner, so the callback is removed along with
        // the activity.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        viewBinding.badgeImage.setImageResource(R.drawable.game_icon_fire)
        viewBinding.trophyImage
            .setImageResource(R.drawable.trophy)
        viewBinding.confettiAnimation.apply {
            setAnimation(R.raw.confetti)
            // The animation plays once and then repeats twice, three runs in total.
            repeatCount = 2
            playAnimation()
            visibility = View.VISIBLE
        }
        val trophy: ImageView = viewBinding.trophyImage
        // The trophy stays hidden during its 200 ms start delay and is only shown when its
        // animator starts.
        trophy.visibility = View.GONE
        val badge: ImageView = viewBinding.badgeImage
        badge.visibility = View.VISIBLE

        val animatorSet = AnimatorSet()
        // Starts 500 px above its layout position and bounces down to it over 1000 ms.
        val badgeAnimator = ObjectAnimator.ofFloat(badge, View.TRANSLATION_Y, -500f, 0f).apply {
            duration = 1000L
            interpolator = BounceInterpolator()
        }

        val trophyAnimator = ObjectAnimator.ofFloat(trophy, View.TRANSLATION_Y, -500f, 0f).apply {
            duration = 1000L
            // The trophy starts 200 ms after the badge, so it lands at 1200 ms against the badge's
            // 1000 ms.
            startDelay = 200L
            interpolator = BounceInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The delayed start can fire after close or back has already been handled, so
                    // it skips touching the view then.
                    if (!isFinishing && !isDestroyed) {
                        trophy.visibility = View.VISIBLE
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

        // playTogether starts both animators at the same moment, and the trophy's startDelay alone
        // staggers them.
        animatorSet.playTogether(badgeAnimator, trophyAnimator)
        animatorSet.start()

        viewBinding.titleText.text = if (isPremium) {
            getString(R.string.brainover_premium_goal_reward_title)
        } else {
            GameRewardTitleProviderImpl(resources).getGameRewardTitle()
        }

        viewBinding.restartButton.text =
            if (isPremium) getString(R.string.contour_finish_restart_title) else getString(R.string.game_restart_free)

        // Finishes only after the view model's progress reset has completed, not on the click
        // itself.
        viewModel.restartEvent.observeEvent(this) { finish() }

        viewBinding.apply {
            closeButton.setOnClickListener {
                finish()
            }

            restartButton.setOnClickListener {
                viewModel.onRestartClick()
            }
        }
    }

    /**
     * Runs on every resume, so the interstitial check repeats each time the screen returns to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        viewModel.trackScreen()

        if (!isPremium) {
            lifecycleScope.launch {
                // The coroutine is bound to lifecycleScope, so destroying the activity during the
                // 800 ms wait cancels it.
                delay(800L)
                val firstInterstitialLevel =
                    ConfigRepository.remoteConfigManager.getValue<Long>("contour_show_first_interstitial_after_level")
                        .toInt()
                // For example, a threshold of 3 skips level 2 and shows an ad at level 3; the
                // finishing check covers a close during the delay.
                if (level >= firstInterstitialLevel && !isFinishing && !isDestroyed) {
                    // If the ads manager is null, nothing happens.
                    interstitialBannerManager?.apply {
                        if (isAdReady) {
                            setInterstitialPlacementName(getString(R.string.game_continue_free))
                            showInterstitial()
                        } else {
                            // If no interstitial is ready, it loads one so that a later resume can
                            // show it.
                            loadInterstitial()
                        }
                    }
                }
            }
        }
    }

    companion object {
        fun start(context: Context, level: Int) {
            context.startActivity(Intent(context, ContourFinishActivity::class.java).putExtra("level", level))
        }
    }
}
