/*
 * Shows the continue-game offer after a game ends: a 10-second countdown bar, the coin balance and
 * continue cost, a coins button, a rewarded-video button and a decline option. GameOverData
 * arrives in the arguments, and a RewardedViewModel receives the ad status callbacks. Each of its
 * events goes to ContinueGameCallback with a numeric code. All clicks go to one shared
 * ContinueGameClickListener. When the countdown runs out, an attached ContinueGameListener is told
 * the video is unavailable. The countdown pauses and resumes with the fragment, and the rewarded
 * video manager is released along with the view.
 */
package de.dralelia.brainstorm.ui.gameover.continuegame

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.widget.TextViewCompat

import com.aldatra.ads.rewarded.ironsource.IronSourceRewardedVideoManager
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.utils.AnimationHelper
import com.aldatra.utils.AppUtils
import com.aldatra.utils.extensions.observeEvent
import com.aldatra.utils.extensions.observeEventResumeState

import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.analytics.monitoring.Screen
import de.dralelia.brainstorm.data.gameover.GameOverData
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.helpers.ads.IronSourceInitManager
import de.dralelia.brainstorm.helpers.ads.observeInit
import de.dralelia.brainstorm.ui.gameover.GameOverInterface
import de.dralelia.brainstorm.ui.gameover.GameOverQuestInterface
import de.dralelia.brainstorm.ui.gameover.RewardedViewModel
import de.dralelia.brainstorm.util.ThemeUtil

import java.util.Locale

import javax.inject.Inject

import timber.log.Timber

@AndroidEntryPoint
class ContinueGameFragment : Hilt_ContinueGameFragment() {

    @Inject
    lateinit var ironSourceInitManager: IronSourceInitManager

    /**
     * Stays null until assigned elsewhere. refreshRewardState treats null as still loading, and
     * onDestroyView checks it first.
     */
    var rewardedVideoManager: IronSourceRewardedVideoManager? = null
    lateinit var rewardedViewModel: RewardedViewModel

    lateinit var coinsTextView: TextView
    lateinit var scoreTextView: TextView
    lateinit var countTextView: TextView
    lateinit var bonusTextView: TextView
    lateinit var scoreIcon: ImageView
    lateinit var trophyIcon: ImageView
    lateinit var continueButton: View
    lateinit var timerProgress: ProgressBar
    var pulseView: View? = null
    lateinit var titleTextView: TextView
    lateinit var adLoadingView: View

    /**
     * The arguments must carry GameOverData under "de.game_over_data". Otherwise this stays
     * uninitialised and the first read throws.
     */
    lateinit var gameOverData: GameOverInterface
    /**
     * Set only when the attaching context implements ContinueGameListener; otherwise the end of
     * the countdown notifies nobody.
     */
    var listener: ContinueGameListener? = null
    val clickListener = ContinueGameClickListener(this)

    var progressAnimator: ObjectAnimator? = null

    /**
     * Previous best from the arguments. It stays 0 when none is given, which makes the score text
     * show the game id instead.
     */
    var bestScore: Long = 0
    /**
     * Set by onAnimationCancel and cleared when a countdown starts.
     */
    var animationCancelled: Boolean = false

    override val analyticsEvent: AnalyticsEvent
        get() = MonitoringScreen.GameOverContinueScreen(
            Screen.GAME_OVER_CONTINUE_GAME,
            mapOf(
                "game" to gameOverData.analyticsName,
                "score" to gameOverData.score.toString()
            )
        ).serialize()

    /**
     * Evaluated on every read, so the result can differ between onViewCreated and
     * refreshRewardState. requireContext throws if the fragment is detached.
     */
    val isRewardedVideoAvailable: Boolean
        get() = ConfigRepository.remoteConfigManager.getValue<Boolean>(
            "is_continue_math_game_rewarded_video_available"
        ) && AppUtils.isNetworkAvailable(requireContext())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_continue_game, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ContinueGameListener) {
            listener = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let { b ->
            b.getParcelable<GameOverData?>("de.game_over_data")?.let {
                gameOverData = it.gameOverInterface
                bestScore = it.prevBestScore
            }
        }

        // Calls create on the default factory directly instead of going through a
        // ViewModelProvider, so each run of onViewCreated gets a new instance.
        rewardedViewModel =
            (defaultViewModelProviderFactory as HiltViewModelFactory).create(RewardedViewModel::class.java)
        // Rewarded-video setup waits until ironSourceInitManager reports initialisation, and then
        // RewardedVideoInitializer runs.
        ironSourceInitManager.observeInit(requireActivity()) {
            RewardedVideoInitializer(this).invoke()
        }

        // The !! makes a view id missing from the layout fail here, not at first use.
        scoreIcon = view.findViewById<ImageView>(R.id.scoreIcon)!!
        countTextView = view.findViewById<TextView>(R.id.countTextView)!!
        coinsTextView = view.findViewById<TextView>(R.id.coinsTextView)!!

        val cancelView = view.findViewById<View>(R.id.continue_game_no_thanks)!!
        val adView = view.findViewById<View>(R.id.continue_game_coins_button)!!
        adView.setBackground(
            ThemeUtil.applyTintColorListAttr(
                requireContext(),
                R.drawable.rounded_z8,
                R.attr.colorOnPrimary
            )
        )
        pulseView = view.findViewById<View>(R.id.pulseCircle)!!
        val videoLabel = view.findViewById<TextView>(R.id.videoLabel)!!
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
            videoLabel,
            null,
            null,
            ThemeUtil.applyTintColorAttr(
                requireContext(),
                R.drawable.ic_video_camera,
                R.attr.colorOnSurface
            ),
            null
        )
        timerProgress = view.findViewById<ProgressBar>(R.id.timerProgress)!!
        titleTextView = view.findViewById<TextView>(R.id.titleTextView)!!
        scoreTextView = view.findViewById<TextView>(R.id.scoreTextView)!!
        bonusTextView = view.findViewById<TextView>(R.id.bonusTextView)!!
        trophyIcon = view.findViewById<ImageView>(R.id.trophyIcon)!!
        continueButton = view.findViewById<View>(R.id.continue_game_video_button)!!
        continueButton.setBackground(
            ThemeUtil.applyTintColorListAttr(
                requireContext(),
                R.drawable.rounded_z8,
                R.attr.colorOnPrimary
            )
        )
        adLoadingView = view.findViewById<View>(R.id.adLoadingView)!!

        // All four clickable views share one listener instance.
        adView.setOnClickListener(clickListener)
        videoLabel.setOnClickListener(clickListener)
        cancelView.setOnClickListener(clickListener)
        continueButton.setOnClickListener(clickListener)

        val gameName = gameOverData.gameId
        titleTextView.text = gameOverData.gameName2

        // Quest games hide the score, bonus and trophy views and always use the quickbrain icon.
        val isQuest: Boolean = (gameOverData is GameOverQuestInterface)
        if (isQuest) {
            scoreTextView.visibility = View.GONE
            bonusTextView.visibility = View.GONE
            trophyIcon.visibility = View.GONE
        } else {
            scoreTextView.visibility = View.VISIBLE
            bonusTextView.visibility = View.VISIBLE
            trophyIcon.visibility = View.VISIBLE

            // For example, bestScore 120 shows "120", while bestScore 0 shows the game id as text.
            if (bestScore > 0) {
                this.scoreTextView.text = bestScore.toString()
            } else {
                this.scoreTextView.text = gameName.toString()
            }
        }

        if (!isQuest) {
            val score = gameOverData.score
            // The star appears only for a new best. Score 150 against best 120 shows ic_star, but
            // 120 against 120 shows ic_quickbrain.
            if (score > bestScore) {
                scoreIcon.setImageResource(de.dralelia.brainstorm.R.drawable.ic_star)
            } else {
                scoreIcon.setImageResource(R.drawable.ic_quickbrain)
            }
        } else {
            scoreIcon.setImageResource(R.drawable.ic_quickbrain)
        }

        // Countdown; when it runs out without being cancelled the listener is notified
        if (progressAnimator == null || !progressAnimator!!.isRunning()) {
            animationCancelled = false
            // Animates progress from 1 to the bar's max over 10 s. With a max of 100, that is
            // about 10 steps per second.
            progressAnimator = ObjectAnimator.ofInt(
                timerProgress,
                "progress",
                1,
                timerProgress.getMax()
            ).setDuration(10000L)
            progressAnimator?.start()
            // The listener is attached after start(), so onAnimationStart may already have fired
            // for this run. The reset above is what clears the flag in that case.
            progressAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    animationCancelled = false
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Animator calls onAnimationEnd after a cancel too, so the flag limits
                    // onVideoUnavailable to a countdown that actually ran out.
                    if (!animationCancelled) listener?.onVideoUnavailable()
                }

                override fun onAnimationCancel(animation: Animator) {
                    animationCancelled = true
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        // Hidden when the remote flag is off or no network is available. This is checked only at
        // this point.
        continueButton.visibility = if (isRewardedVideoAvailable) View.VISIBLE else View.GONE

        // Codes passed on are 1 opened, 2 loaded, 0 closed or failed display, 3 availability
        // changed and 4 reward earned. A null from consume() skips the callback.
        observeEvent(rewardedViewModel.adOpenedEvent) { it.consume()?.let(ContinueGameCallback(this, 1)::invoke) }
        observeEvent(rewardedViewModel.adLoadedEvent) { it.consume()?.let(ContinueGameCallback(this, 2)::invoke) }
        observeEvent(rewardedViewModel.adClosedEvent) { it.consume()?.let(ContinueGameCallback(this, 0)::invoke) }
        observeEvent(rewardedViewModel.availabilityEvent) { it.consume()?.let(ContinueGameCallback(this, 3)::invoke) }
        observeEventResumeState(rewardedViewModel.rewardEarnedEvent) {
            it.consume()?.let(ContinueGameCallback(this, 4)::invoke)
        }
    }

    // Shows the rewarded ad when it is ready, otherwise starts loading it if allowed
    fun refreshRewardState() {
        // A ready ad is shown. An ad that is not ready, not loading and allowed starts a load.
        // Otherwise nothing starts, and the button state is updated in every case.
        if (rewardedVideoManager != null && rewardedVideoManager!!.isAdReady()) {
            rewardedVideoManager!!.showAd(getString(R.string.unity_ad_placement_rewarded_continue))
        } else if (rewardedVideoManager != null && !rewardedVideoManager!!.isAdReady() && rewardedVideoManager!!.isLoading == false && isRewardedVideoAvailable) {
            rewardedViewModel.rewardRequested = true
            rewardedVideoManager!!.loadAd()
        }
        // A null manager counts as loading, which keeps the button disabled until one is set.
        updateButtonState(rewardedVideoManager == null || rewardedVideoManager!!.isLoading)
    }

    fun updateButtonState(isLoading: Boolean) {
        // The button's enabled state and the loading view always move in opposite directions.
        continueButton.setEnabled(!isLoading)
        adLoadingView.setVisibility(if (isLoading) View.VISIBLE else View.GONE)
    }

    override fun onPause() {
        super.onPause()
        // Pausing holds the countdown while paused; onResume lets it continue from where it
        // stopped.
        if (progressAnimator != null) {
            progressAnimator!!.pause()
        }
        Timber.tag("ContinueGame").d("onPause()")
    }

    override fun onResume() {
        super.onResume()
        progressAnimator?.resume()
        Timber.tag("ContinueGame").d("onResume()")
    }

    override fun onStart() {
        super.onStart()
        Timber.tag("ContinueGame").d("onStart()")
        // The balance and cost are reread on every start, so a change made elsewhere shows on
        // return. The format uses Locale.ENGLISH and gets the cost already converted to a string.
        coinsTextView.setText(PrefsHelper.getQuickBrainBigBox().toString())
        countTextView.text = String.format(
            Locale.ENGLISH,
            requireContext().getString(R.string.cost_continue_game),
            ConfigRepository.getContinueGameCost().toString()
        )

        // The pulse starts here and is cleared in onStop, so it only runs while the fragment is
        // started.
        AnimationHelper.startPulse(pulseView, 310, 1.2f)
    }

    override fun onStop() {
        super.onStop()
        Timber.tag("ContinueGame").d("onStop()")
        pulseView?.clearAnimation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the ad manager when the view is destroyed, matching the setup done after
        // initialisation in onViewCreated.
        if (rewardedVideoManager != null) {
            rewardedVideoManager!!.release()
        }
    }
}
