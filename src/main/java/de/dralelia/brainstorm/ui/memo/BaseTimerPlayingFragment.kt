/*
 * Provides an abstract game screen with a one-second countdown, a hint button priced in coins, and
 * a rewarded-video ad for when the player can afford neither. Subclasses supply startGame,
 * finishGame and isHintAvailable, and may override onTimerReady and onTimerFinished. tickAction
 * re-posts itself on the main-thread handler until remainingSeconds reaches zero, and resetTimer
 * or onStop removes it. The binding is set in onViewCreated and nulled in onDestroyView, so the UI
 * helpers return early outside that window. onResume watches the ad SDK's init state and builds an
 * ad manager that reports to the view model, while onStart refreshes the hint button from stored
 * hints and coins.
 */
package de.dralelia.brainstorm.ui.memo

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.aldatra.ads.rewarded.ironsource.IronSourceRewardedVideoManager
import com.aldatra.core.view.tooltip.TooltipViewer
import com.aldatra.utils.AnimationHelper

import dagger.hilt.android.AndroidEntryPoint

import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.gameplay.MathHintsRepository
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.databinding.BasePlayingBinding
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.helpers.ads.IronSourceInitManager
import de.dralelia.brainstorm.models.player.QuickBrainPlayer
import de.dralelia.brainstorm.util.OnExitFromScreenCallback
import de.dralelia.brainstorm.util.ThemeUtil
import de.dralelia.brainstorm.util.TooltipCreator

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
abstract class BaseTimerPlayingFragment : Hilt_BaseTimerPlayingFragment() {

    /**
     * Default start value for remainingSeconds, returned by getInitialCountdown unless a subclass
     * overrides it.
     */
    private val initialCountdown = 3
    protected val delayMillis = 3000L
    /**
     * Bound to the main looper, so ticks run on the UI thread and may touch views; tickAction must
     * be posted and removed through this same instance.
     */
    protected val handler = Handler(Looper.getMainLooper())
    var selectedIndex = 0
    /**
     * Counted down by tickAction and set to 15 by resetCountdown.
     */
    protected var remainingSeconds = getInitialCountdown()
    internal val viewModel: BaseTimerPlayingViewModel by viewModels()

    @Inject
    lateinit var ironSourceInitManager: IronSourceInitManager

    /**
     * Assigned in onViewCreated; a tick that reaches zero reads it, so the countdown must not end
     * before the view exists or an UninitializedPropertyAccessException is thrown.
     */
    private lateinit var progressFinishedBackground: Drawable
    /**
     * Nullable because it only lives between onViewCreated and onDestroyView.
     */
    protected var binding: BasePlayingBinding? = null
    /**
     * Replaced each time the SDK reports initialized in onResume; the last one is released in
     * onDestroyView.
     */
    internal var rewardedVideoManager: IronSourceRewardedVideoManager? = null
    /**
     * Kept so a newer tooltip or the view's destruction can cancel the running one.
     */
    private var tooltipJob: Job? = null

    private val mathHintsRepository: MathHintsRepository by lazy { MathHintsRepository.getInstance(requireContext()) }
    /**
     * These config values are read once on first access and then cached for the fragment's
     * lifetime.
     */
    protected val hintCost: Int by lazy { ConfigRepository.getMathHintsCoinsPrice() }
    private val hintEnabled: Boolean by lazy { ConfigRepository.isMathHintsMode() }
    private val tooltipView: TextView by lazy { TooltipCreator.createTooltipAboveView(requireContext()) }

    /**
     * Decrements first, then displays, so starting from 3 the ticks show 2, 1 and 0, and the third
     * tick ends the timer instead of re-posting.
     */
    protected val tickAction: Runnable = Runnable {
        remainingSeconds--
        binding?.k?.text = remainingSeconds.toString()
        if (remainingSeconds <= 0) {
            binding?.p?.isVisible = true
            binding?.l?.clearAnimation()
            binding?.l?.background =
                progressFinishedBackground
            onTimerFinished()
        } else {
            // Not at zero yet, so the next step is scheduled one second later.
            handler.postDelayed(tickAction, 1000)
        }
    }

    /**
     * Runs onTimerReady once the game-over wait posted with delayMillis ends.
     */
    protected val gameTimerAction: Runnable = Runnable { onTimerReady() }

    private val listener: Runnable = Runnable {
        val binding = binding ?: return@Runnable
        binding.f.isVisible = false
        binding.m.isVisible = false
        binding.n.isVisible = true
        binding.n.text = mathHintsRepository.getUserHints().toString()
        binding.f.alpha = 1.0f

        binding.e.setOnClickListener {
            resetTimer()
            startGame()
            showTooltip(hintCost)
            mathHintsRepository.userHintsUse()
            updateCounter(QuickBrainPlayer.getCoins())
        }
    }

    private fun getViewModel(): BaseTimerPlayingViewModel {
        return viewModel
    }

    open fun getInitialCountdown(): Int {
        return initialCountdown
    }

    /**
     * Runs one countdown tick now.
     */
    fun tick() {
        // Runs the first decrement synchronously; later ticks are scheduled by the runnable
        // itself.
        tickAction.run()
    }

    open fun onTimerReady() {
    }

    open fun onTimerFinished() {
    }

    /**
     * Final so subclasses cannot skip the back-press registration; the callback is bound to this
     * fragment, so it is removed when the fragment is destroyed.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ConfigRepository.isGameplayExitIntentAlertEnabled()) {
            requireActivity().onBackPressedDispatcher.addCallback(
                this,
                OnExitFromScreenCallback(requireActivity())
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_game_base_play, container, false)
        // The progress layout is attached straight into progressContainer, which must therefore
        // exist in the base layout.
        inflater.inflate(R.layout.common_default_progress, view.findViewById(R.id.progressContainer), true)
        return view
    }

    /**
     * Releases the ad manager and cancels the tooltip before dropping the binding; after this
     * every binding-guarded helper becomes a no-op.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        rewardedVideoManager?.release()
        tooltipJob?.cancel()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Observes on viewLifecycleOwner, which is tied to the view and not to resume, so earlier
        // observers are removed first. The previous ad manager is not released here, as a reward it
        // has already posted must still reach the view model; onDestroyView releases the last one.
        ironSourceInitManager.initState.removeObservers(viewLifecycleOwner)
        ironSourceInitManager.initState.observe(viewLifecycleOwner) { initialized ->
            if (initialized) {
                rewardedVideoManager = IronSourceRewardedVideoManager(
                    activity = requireActivity(),
                    adUnitId = getString(R.string.ironSourceRewardVideoAdUnitIdShort),
                    analytics = AnalyticsManager.analytics
                ).apply {
                    statusCallback = getViewModel()
                    loadAd()
                }
            } else {
                ironSourceInitManager.startInit()
            }
        }

        binding?.let { binding ->
            if (hintEnabled) {
                // The flag lives in the view model, so the fade-in happens once per view model
                // instead of on every resume.
                if (!getViewModel().rewardGranted) {
                    AnimationHelper.fadeIn(binding.e, 1500L, null)
                    getViewModel().rewardGranted = true
                }
            } else {
                // isInvisible keeps the view's layout space, unlike isVisible = false.
                binding.e.isInvisible = true
            }
        }
    }

    final override fun onStart() {
        super.onStart()
        if (hintEnabled) {
            // Refreshed on every start, so hint and coin changes made while the screen was hidden
            // are shown.
            updateHintState()
        }
    }

    final override fun onStop() {
        super.onStop()
        // Stops pending ticks so the countdown does not run while hidden; the game has to start it
        // again.
        resetTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = BasePlayingBinding.bind(view)

        // Tinted with the theme's colorPrimary and shown by tickAction when the countdown ends.
        progressFinishedBackground = ThemeUtil.applyTintColorAttr(requireContext(), R.drawable.progress_oval, R.attr.colorPrimary)

        if (hintEnabled) {
            // Registered on childFragmentManager with viewLifecycleOwner, so the listener goes
            // away with the view.
            childFragmentManager.setFragmentResultListener("HintRequestKey", viewLifecycleOwner, HintRequestResultListener(this))
        }
    }

    /**
     * Updates the hint count UI state based on user hints and money
     */
    fun updateHintState() {
        val binding = binding ?: return

        val userHints = mathHintsRepository.getUserHints()
        val instance = QuickBrainPlayer.instance
        val money = PrefsHelper.getQuickBrainBigBox()

        // Cases are checked in order: stored hints first, then enough coins, else the rewarded
        // video; e.g. 0 hints, 25 coins and hintCost 10 pick the second branch.
        if (userHints > 0) {
            binding.f.isVisible = false
            binding.m.isVisible = false
            binding.n.isVisible = true
            binding.n.text = userHints.toString()
            // With animated false the counter only changes if its container is already visible.
            showHintCount(money, animated = false)

            binding.c.setOnClickListener { _ ->
                resetTimer()
                startGame()
                showTooltip(hintCost)
                mathHintsRepository.userHintsUse()
                updateCounter(QuickBrainPlayer.getCoins())
            }
        } else if (money >= hintCost) {
            binding.f.isVisible = true
            binding.m.isVisible = true
            binding.m.text = getString(R.string.price, hintCost)
            binding.n.isVisible = false
            showHintCount(money, animated = false)

            binding.c.setOnClickListener { _ ->
                resetTimer()
                startGame()
                showTooltip(hintCost)
                // Shows the coins minus the price, e.g. 25 with hintCost 10 displays 15.
                updateCounter(money - hintCost)
            }
        } else {
            binding.f.isVisible = true
            binding.m.isVisible = true
            binding.m.text = getString(R.string.price, hintCost)
            binding.n.isVisible = false
            // The player cannot afford a hint, so the coin container is faded in if hidden.
            showHintCount(money, animated = true)

            binding.c.setOnClickListener {
                // While the SDK is not initialised the manager is null and the click does nothing.
                rewardedVideoManager?.show()
            }
        }
    }

    fun showTooltip(hintCount: Int) {
        // The separate Job lets this tooltip be cancelled without cancelling lifecycleScope
        // itself.
        tooltipJob?.cancel()
        val job = Job()
        lifecycleScope.launch(job) {
            val binding = binding ?: return@launch
            // Removed before showing, so a tooltip still attached from an earlier call is not
            // added twice.
            TooltipViewer.removeTooltip(binding.i, tooltipView)
            TooltipViewer.showTooltip(binding.i, tooltipView, hintCount, binding.c, false, true)
            // The tooltip stays up for 1.5 seconds unless a newer call cancels this job first.
            delay(1500L)
            TooltipViewer.removeTooltip(binding.i, tooltipView)
        }
        tooltipJob = job
    }

    fun resetCountdown() {
        val binding = binding ?: return
        // Fixed at 15 seconds, independent of getInitialCountdown.
        val resetTime = 15
        remainingSeconds = resetTime
        binding.k.text = resetTime.toString()
        binding.l.animate().scaleX(0f).setDuration(500).start()
    }

    fun updateCounter(newMoney: Int) {
        val binding = binding ?: return
        val counter = binding.j
        try {
            // Empty or non-numeric text throws here, and the catch then sets the number without
            // animating.
            val currentValue = counter.text.toString().toInt()
            // Skips the animation when the shown value already matches.
            if (currentValue != newMoney) {
                AnimationHelper.animateNumberText(counter, currentValue, newMoney, "%s", "")
            }
        } catch (e: Throwable) {
            counter.text = newMoney.toString()
        }
    }

    fun resetTimer() {
        val binding = binding ?: return
        binding.l.clearAnimation()
        binding.k.text = ""
        // Removing tickAction breaks its self-posting chain, so no further tick runs until it is
        // posted again.
        handler.removeCallbacks(tickAction)
    }

    fun setHintEnabled(enabled: Boolean) {
        val binding = binding ?: return
        // Once selectedIndex equals the per-game attempt limit, binding.e stays dimmed whatever
        // enabled is, while binding.c still follows the argument.
        if (selectedIndex == ConfigRepository.getMathHintsAllowedAttemptsPerGame()) {
            binding.e.alpha = 0.4f
        } else {
            binding.e.alpha = if (enabled) 1.0f else 0.4f
        }
        binding.c.isEnabled = enabled
    }

    /**
     * Shows or updates the hint count display
     * @param updatedValue The new value to display
     * @param animated Whether to fade in the container when it is hidden
     */
    fun showHintCount(updatedValue: Int, animated: Boolean) {
        val binding = binding ?: return

        val container = binding.d
        // Both modes update a visible container through updateCounter; only animated mode reveals
        // a hidden one, and then it sets the text directly without a count animation.
        if (animated) {
            if (container.isVisible) {
                updateCounter(updatedValue)
            } else {
                AnimationHelper.fadeIn(container, 1500L, null)
                container.isVisible = true
                binding.j.text = updatedValue.toString()
            }
        } else {
            if (container.isVisible) {
                updateCounter(updatedValue)
            }
        }
    }

    abstract fun startGame()

    abstract fun finishGame()

    abstract fun isHintAvailable(): Boolean
}
