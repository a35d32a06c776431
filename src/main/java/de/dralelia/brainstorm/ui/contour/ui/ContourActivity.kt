/*
 * Runs the contour game screen: it sets up rewarded video ads once ad initialisation reports
 * completion, asking for another initialisation otherwise, then binds view model data and one-off
 * events to the views. Contour progress flows from the drawing view to the view model, and the
 * view model sends back the level text, path data, win and lose animations, ads and tutorial
 * requests. The lose screen is a tappable overlay whose fade-out end action,
 * ConfigureObserversRunnable, restores the content and re-runs the view model's observer setup.
 * The destroyed flag and the animation cancels in onDestroy stop that end action from touching a
 * torn-down screen.
 */
package de.dralelia.brainstorm.ui.contour.ui

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.ads.rewarded.ironsource.IronSourceRewardedVideoManager
import com.aldatra.ads.rewarded.RewardedStatusCallback
import com.aldatra.utils.bindings.setRoundedBackground
import com.aldatra.utils.extensions.EventResumedObserver
import com.unity3d.mediation.rewarded.LevelPlayReward
import dagger.hilt.android.AndroidEntryPoint
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.FullScreenActivity
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.databinding.ActivityContourBinding
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.ui.contour.ui.dialog.ContourTutorialBottomSheetFragment
import de.dralelia.brainstorm.ui.contour.ui.finish.ContourFinishActivity
import de.dralelia.brainstorm.util.ThemeUtil

@AndroidEntryPoint
class ContourActivity : FullScreenActivity() {

    /**
     * Set at the start of onDestroy and read by ConfigureObserversRunnable, which does nothing
     * once it is true.
     */
    var destroyed = false

    /**
     * Null until ad initialisation reports completion, so rewarded requests that arrive earlier
     * are dropped.
     */
    var rewardedVideoManager: IronSourceRewardedVideoManager? = null

    val contourBannerAdsFlag: Int
        get() {
            // Typed remote config lookup for a Boolean value; true gives flag 1, false gives 0.
            val enabled = ConfigRepository.remoteConfigManager.getValue<Boolean>("is_contour_gameplay_ads_banner_enabled")
            return if (enabled) 1 else 0
        }

    override val isBannerEnabled: Boolean
        get() = contourBannerAdsFlag == 1

    override val childLayoutId: Int = 2131558436

    val viewModel: ContourViewModel by viewModels()
    val viewBinding: ActivityContourBinding by viewBinding(ActivityContourBinding::bind, 2131362216)

    override val appName: String
        get() = getString(if (ConfigRepository.isAlternativeTitleEnabled()) 2132017244 else 2132017988)

    /**
     * Back always finishes the screen directly.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        val initManager = ironSourceInitManager
        // A false result asks for another initialisation attempt, and this observer runs again on
        // the next result.
        initManager.initState.observe(this) { isCompleted ->
            if (isCompleted) {
                rewardedVideoManager = IronSourceRewardedVideoManager(
                    this, getString(2132017185), AnalyticsManager.analytics
                ).apply {
                    statusCallback = object : RewardedStatusCallback {
                        override fun onAdOpened() = Unit

                        override fun onAdDisplayFailed() = Unit

                        override fun onRewardedAdLoaded() = Unit

                        override fun onRewardedVideoAvailabilityChanged(isAvailable: Boolean) {
                            viewModel.isRewardedVideoAvailable.value = isAvailable
                        }

                        override fun onRewarded(reward: LevelPlayReward) {
                            val model = viewModel
                            val application = model.getApplication<Application>()
                            // Only a reward whose name matches this string resource counts as
                            // completing the video; any other reward is ignored.
                            if (reward.name == application.getString(2132018965)) {
                                model.onRewardedVideoCompleted(true)
                            }
                        }
                    }
                    loadAd()
                }
            } else {
                initManager.startInit()
            }
        }

        initViews()

        viewModel.stageLevel.observe(this) { level ->
            viewBinding.tvContourLevel.text = level
        }
        viewModel.contourSvgData.observe(this) {
            viewBinding.contour.setSvgData(it)
        }
        viewModel.levelCompleteEvent.observe(this, EventResumedObserver(this) {
            viewBinding.contour.playCompleteAnimation()
        })
        viewModel.loseEvent.observe(this, EventResumedObserver(this) {
            viewBinding.contour.playLoseAnimation()
        })
        // A null event, or content already taken from it, does nothing; if the rewarded manager is
        // still null the request is dropped.
        viewModel.showRewardedForContinueData.observe(this) { event ->
            event?.consume()?.let { adIdRes ->
                rewardedVideoManager?.let { it.show(getString(adIdRes)) }
            }
        }
        viewModel.closeScreenEvent.observe(this) { event ->
            event?.consume()?.let {
                finish()
            }
        }
        // After the last stage the finish screen takes this screen's place.
        viewModel.showFinishEvent.observe(this) { event ->
            event?.consume()?.let { stages ->
                ContourFinishActivity.start(this, stages)
                finish()
            }
        }
        viewModel.showLoseScreenEvent.observe(this) { event ->
            event?.consume()?.let {
                val binding = viewBinding
                val tvContourLoseMessage = binding.tvContourLoseMessage
                val containerContourLoseTransition = binding.containerContourLoseTransition
                val isDark = ThemeUtil.isUIDark(this)
                val contour = binding.contour
                // Any running fade on the contour is cancelled and its alpha reset, so it is fully
                // opaque when it is shown again.
                contour.animate().cancel()
                contour.alpha = 1.0f
                contour.visibility = View.GONE
                containerContourLoseTransition.clearAnimation()
                containerContourLoseTransition.alpha = 1.0f
                // Background and text colours of the lose message are chosen by the effective dark
                // or light theme.
                setRoundedBackground(R.drawable.rounded_z8, tvContourLoseMessage, if (isDark) 2131099823 else 2131099821)
                tvContourLoseMessage.setTextColor(getColor(if (isDark) 2131101164 else 2131099822))
                val loseContentLayout = binding.loseContentLayout
                loseContentLayout.setAnimation(2131951622)
                // A repeat count of -1 keeps the lose animation looping until
                // ConfigureObserversRunnable calls c on it.
                loseContentLayout.repeatCount = -1
                loseContentLayout.playAnimation()
                // INVISIBLE rather than GONE keeps the content's layout space while the overlay
                // covers it.
                binding.containerContent.visibility = View.INVISIBLE
                containerContourLoseTransition.visibility = View.VISIBLE
                containerContourLoseTransition.setOnClickListener {
                    contour.visibility = View.VISIBLE
                    // Tapping fades the overlay to alpha 0, and the end action then hides it and
                    // restores the content.
                    containerContourLoseTransition.animate()
                        .alpha(0f)
                        .withEndAction(ConfigureObserversRunnable(containerContourLoseTransition, this, binding))
                        .start()
                }
            }
        }
        viewModel.showTutorialEvent.observe(this) { event ->
            event?.consume()?.let {
                ContourTutorialBottomSheetFragment()
                    .show(supportFragmentManager, "ContourTutorialBottomSheetFragment")
            }
        }

        with(viewBinding) {
            ibContourReset.setOnClickListener {
                viewModel.resetStage()
            }
            ibContour.setOnClickListener {
                viewModel.showContourProgress()
            }

            with(contour) {
                // Completing the contour reports the stage as done; after the lose animation ends,
                // the stage is reset, so a loss always leads back to a fresh attempt.
                setOnContourCompleted {
                    viewModel.stageComplete()
                }
                setOnContourFailed {
                    viewModel.stageFailed()
                }
                setOnContourLoseAnimationEnd {
                    viewModel.resetStage()
                }
            }
        }
    }

    /**
     * In dark theme the root gets a drawable background and the icons and level text share one
     * colour; in light theme the root gets a plain colour and the text uses a different one.
     */
    private fun initViews() {
        val binding = viewBinding
        val isDark = ThemeUtil.isUIDark(this)

        val textColor = if (isDark) {
            binding.containerMain.setBackgroundResource(2131231675)
            2131101164
        } else {
            binding.containerMain.setBackgroundColor(getColor(2131101164))
            2131099986
        }
        binding.ibContourReset.setColorFilter(getColor(textColor))
        binding.tvContourLevel.setTextColor(getColor(textColor))

        binding.ibContour.setImageResource(
            if (isDark) {
                2131231287
            } else {
                2131231286
            }
        )
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // The flag is set before the cancels below, so an end action that still runs finds it
        // already true.
        destroyed = true
        val binding = viewBinding
        val containerContourLoseTransition = binding.containerContourLoseTransition
        containerContourLoseTransition.animate().setListener(null)
        containerContourLoseTransition.animate().cancel()
        binding.contour.animate().cancel()
        rewardedVideoManager?.release()
        rewardedVideoManager = null

        super.onDestroy()
    }

    companion object {

        /**
         * FLAG_ACTIVITY_CLEAR_TOP means that an instance already in the task is brought forward,
         * and the activities above it are closed.
         */
        fun start(context: Context) = context.startActivity(Intent(
                context, ContourActivity::class.java
        ).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        })
    }
}
