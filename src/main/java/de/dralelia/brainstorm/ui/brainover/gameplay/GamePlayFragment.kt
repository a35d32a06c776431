package de.dralelia.brainstorm.ui.brainover.gameplay

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.ads.rewarded.ironsource.IronSourceRewardedVideoManager
import com.aldatra.jscore.sensor.SimpleShakeEventListener
import com.aldatra.utils.AnimationHelper
import com.aldatra.utils.AppUtils
import com.aldatra.utils.Event
import com.aldatra.utils.bindings.setImageRes
import com.aldatra.utils.bindings.setOnDebouncedClickListener
import com.aldatra.utils.extensions.EventResumedObserver
import com.aldatra.utils.extensions.dpToPx
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.ktx.Firebase
import dagger.hilt.android.AndroidEntryPoint
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.fragment.observeNavigation
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.databinding.FragmentBrainOverGameplayBinding
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.helpers.ads.IronSourceInitManager
import de.dralelia.brainstorm.ui.brainover.JsGame
import de.dralelia.brainstorm.ui.brainover.data.datasource.DataSourceRepository
import de.dralelia.brainstorm.ui.brainover.remote.QuestionDownloadManager
import de.dralelia.brainstorm.ui.shop.ShopActivity
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Wait after the WebView reports full progress before mChromeClient clears the loading flag, so a
 * 100 that is briefly followed by a lower value does not flicker the indicator.
 */
private const val DELAY_HIDE_MS = 400L
/**
 * How long showFocusViewForDifference keeps the focus view on screen before hiding it again.
 */
private const val DELAY_DIFFERENCE_MS = 1500L

/**
 * Runs one game level as web content in a WebView, binds the view model's LiveData to the toolbar,
 * hint, skip and error views, and ties the rewarded-video manager and an optional shake listener
 * to the fragment lifecycle.
 */
@AndroidEntryPoint
class GamePlayFragment : Hilt_GamePlayFragment() {

    @Inject
    lateinit var ironSourceInitManager: IronSourceInitManager

    @Inject
    lateinit var questionDownloadManager: QuestionDownloadManager

    /**
     * Null until ironSourceInitManager reports initialization, so every use goes through a safe
     * call; released in onDestroyView.
     */
    var ironSourceRewardedVideoManager: IronSourceRewardedVideoManager? = null

    /**
     * Only created for the shake levels checked in onResume; kept across resumes and unregistered
     * in onPause so no sensor events arrive while paused.
     */
    var shakeEventListener: SimpleShakeEventListener? = null

    private val viewBinding by viewBinding(FragmentBrainOverGameplayBinding::bind)
    /**
     * Renames the property's generated getter so it does not clash with the getViewModel()
     * override below.
     */
    @get:JvmName("getScreenViewModel")
    private val viewModel: GamePlayViewModel by viewModels {
        val application = requireActivity().application
        GamePlayViewModel.GamePlayViewModelFactory(
            application,
            GamePlayManager(DataSourceRepository.getInstance(application, navArgsLazy.jsGame)),
            navArgsLazy.jsGame,
            navArgsLazy.gameLevel,
            questionDownloadManager
        )
    }
    private val navArgsLazy by navArgs<GamePlayFragmentArgs>()

    override fun getViewModel(): GamePlayViewModel = viewModel

    private val mChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Progress 30 sets isPageLoading to true, and 100 sets it to false only after
            // DELAY_HIDE_MS; the coroutine is launched in lifecycleScope, so it is dropped if the
            // fragment is destroyed first.
            if (newProgress == 100) {
                lifecycleScope.launch {
                    delay(DELAY_HIDE_MS)
                    viewModel.isPageLoading.value = false
                }
            } else {
                viewModel.isPageLoading.value = true
            }
        }

        override fun onHideCustomView() {}
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The WebView is destroyed together with the view, and the rewarded manager is released so
        // it keeps no reference to the activity.
        viewBinding.webView.destroy()
        ironSourceRewardedVideoManager?.release()
    }

    override fun onPause() {
        super.onPause()
        viewBinding.webView.onPause()
        // The listener is its own SensorEventListener, so it is unregistered from its own
        // sensorManager.
        shakeEventListener?.let { it.sensorManager.unregisterListener(it) }
    }

    override fun onResume() {
        super.onResume()
        viewBinding.webView.onResume()
        // Only child DialogFragments whose dialog is currently showing count, so the hint
        // animation does not start behind an open dialog.
        val anyDialogActive = childFragmentManager.fragments
            .filterIsInstance<DialogFragment>()
            .any { it.dialog?.isShowing == true }
        if (!anyDialogActive) {
            viewModel.launchHintAnimation()
        }
        if (viewModel.isHintAvailable) {
            // The coin balance is reread from PrefsHelper on every resume, so a change made while
            // the fragment was paused is shown.
            viewBinding.tvCoins.text = PrefsHelper.getQuickBrainBigBox().toString()
        }
        // Levels that are solved by shaking the device
        if (navArgsLazy.jsGame == JsGame.BRAIN_OVER &&
            listOf(201, 207, 2004).contains(navArgsLazy.gameLevel.levelNumber)
        ) {
            // Created once and reused; a detected shake is reported to the view model as a correct
            // answer.
            if (shakeEventListener == null) {
                shakeEventListener = SimpleShakeEventListener(requireContext()) {
                    viewModel.onSensorRightResult()
                }
            }
            // Registered again on every resume to balance the unregister in onPause.
            shakeEventListener?.let { it.sensorManager.registerListener(it, it.accelerometer, 2) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ConfigRepository.remoteConfigManager
        val backButtonDisabled = Firebase.remoteConfig
            .getBoolean("is_js_game_back_button_disabled")
        // When the remote flag is true, an always-enabled callback with an empty body swallows
        // back presses; it is bound to viewLifecycleOwner, so it is removed when the view goes
        // away.
        if (backButtonDisabled) {
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {}
                })
        }

        // A false state starts initialization and waits for a later true emission; a true state
        // builds the manager, routes its status callbacks to the view model and preloads an ad.
        ironSourceInitManager.initState.observe(viewLifecycleOwner) { isInitialized ->
            if (isInitialized) {
                ironSourceRewardedVideoManager = IronSourceRewardedVideoManager(
                    requireActivity(),
                    getString(2132017186),
                    AnalyticsManager.analytics
                ).apply {
                    statusCallback = viewModel
                    loadAd()
                }
            } else {
                ironSourceInitManager.startInit()
            }
        }
        observeNavigation(viewModel.navigationCommands)

        // Locked shows the lock icon and hides the coin cost; unlocked does the reverse, so
        // exactly one of the two is visible.
        viewModel.isSkipLevelLocked.observe(viewLifecycleOwner) { isLocked ->
            viewBinding.iconSkipLevel.visibility = if (isLocked) View.VISIBLE else View.GONE
            viewBinding.ivHintCoinsSkip.visibility = if (isLocked) View.GONE else View.VISIBLE
            viewBinding.tvHintCoinsSkip.visibility = if (isLocked) View.GONE else View.VISIBLE
        }
        // A true value dims the skip button and its icon to 0.4 opacity; false restores full
        // opacity.
        viewModel.skipButtonAlpha.observe(viewLifecycleOwner) { alpha ->
            val value = if (alpha) 0.4F else 1F
            viewBinding.buttonSkip.alpha = value
            viewBinding.iconSkipLevel.alpha = value
        }
        viewModel.isSkipButtonEnabled.observe(viewLifecycleOwner) { isVisible ->
            viewBinding.skipLevelTooltip.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
        viewModel.hintIconVisible.observe(viewLifecycleOwner) { visible ->
            val isVisible = if (visible) View.VISIBLE else View.GONE
            viewBinding.ivHintCoins.visibility = isVisible
            viewBinding.tvHintCoins.visibility = isVisible
        }
        viewModel.hintIconState.observe(viewLifecycleOwner) { isActive ->
            viewBinding.iconHint.setImageRes(
                if (isActive == true) 2131231491 else 2131231295
            )
        }
        viewModel.hintBadgeVisible.observe(viewLifecycleOwner) { isVisible ->
            viewBinding.hintLabel.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
        viewModel.hintIconAlpha.observe(viewLifecycleOwner) { alpha ->
            viewBinding.hintLabel.alpha = alpha
        }
        viewModel.hintBadgeText.observe(viewLifecycleOwner) { text ->
            viewBinding.hintLabel.text = text
        }
        // Debounced to 1000 ms; it only posts an Event to loadingState, and the loadingState
        // observer further down opens ShopActivity.
        viewBinding.buttonCoins.setOnDebouncedClickListener(
            View.OnClickListener { viewModel.loadingState.value = Event(Unit) },
            1000
        )
        viewModel.hintButtonNeedAlpha.observe(viewLifecycleOwner) { alpha ->
            val value = if (alpha) 0.4F else 1F
            viewBinding.buttonHint.alpha = value
            viewBinding.iconHint.alpha = value
        }
        viewModel.isHintButtonVisible.observe(viewLifecycleOwner) { isVisible ->
            viewBinding.hintTooltip.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
        // With a network, a failed load shows noInternetView; without one, it shows
        // noInternetSettings, and the navigation runs only once while isPendingHintRetry stays
        // true.
        viewModel.isLoadFailed.observe(viewLifecycleOwner) { isLoadFailed ->
            if (isLoadFailed) {
                if (AppUtils.isNetworkAvailable(requireContext())) {
                    viewBinding.noInternetView.visibility = View.VISIBLE
                    viewBinding.noInternetSettings.visibility = View.GONE
                } else {
                    if (!viewModel.isPendingHintRetry) {
                        viewModel.isPendingHintRetry = true
                        viewModel.navigateTo(ActionOnlyNavDirections(2131361879))
                        viewModel.isAwaitingInternetSettings = true
                    }
                    viewBinding.noInternetSettings.visibility = View.VISIBLE
                    viewBinding.noInternetView.visibility = View.GONE
                }
            } else {
                viewBinding.noInternetView.visibility = View.GONE
                viewBinding.noInternetSettings.visibility = View.GONE
            }
        }
        viewModel.isProgressVisible.observe(viewLifecycleOwner) { isVisible ->
            viewBinding.progress.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
        viewModel.isProgressFrameVisible.observe(viewLifecycleOwner) { isVisible ->
            viewBinding.progressFrame.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
        viewModel.levelTitle.observe(viewLifecycleOwner) { title ->
            viewBinding.levelTitleView.text = title
        }
        viewModel.urlEvents.observe(viewLifecycleOwner) {
            // Each Event is consumed, so a URL is loaded once and not again when the observer
            // re-attaches.
            it?.consume()?.let { url -> viewBinding.webView.loadUrl(url) }
        }
        // If the remote focus flag is set, the page is first asked for the next difference's
        // coordinates, and GamePlayFocusCallback handles them; the reveal call always follows, for
        // example "showNextDifferenceDelay(0,false);" when the flag is off.
        viewModel.hintEvents.observe(viewLifecycleOwner, EventResumedObserver(viewLifecycleOwner) {
            it.consume()?.let {
                val isFocusEnabled =
                    Firebase.remoteConfig.getBoolean("is_focus_view_for_difference_enabled")
                if (isFocusEnabled) {
                    viewBinding.webView.evaluateJavascript(
                        "getNextDifferenceCoordinates();",
                        GamePlayFocusCallback(this, viewBinding)
                    )
                }
                viewBinding.webView.evaluateJavascript(
                    String.format("showNextDifferenceDelay(%s,%s);", 0, isFocusEnabled),
                    null
                )
            }
        })
        // The consumed value is the ad placement; loadAd is called right before showAd with it.
        viewModel.actionEvents.observe(viewLifecycleOwner) {
            it?.consume()?.let { placement ->
                ironSourceRewardedVideoManager?.loadAd()
                ironSourceRewardedVideoManager?.showAd(placement)
            }
        }
        // While hints can be used, the hint background blinks; otherwise any running animation is
        // cleared.
        viewModel.isHintButtonEnabled.observe(viewLifecycleOwner) { isCoinsAvailable ->
            if (isCoinsAvailable) {
                viewBinding.hintAnimationView.startAnimation(
                    AnimationUtils.loadAnimation(
                        requireContext(),
                        R.anim.blinking_background
                    )
                )
            } else {
                viewBinding.hintAnimationView.clearAnimation()
            }
        }
        viewModel.isCheckButtonEnabled.observe(viewLifecycleOwner) { isVisible ->
            viewBinding.levels.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
        viewModel.loadingState.observe(viewLifecycleOwner) {
            it?.consume()?.let {
                startActivity(ShopActivity.createIntent(requireActivity()))
            }
        }
        // The event carries an (old, new) coin pair, for example 120 to 100, and tvCoins animates
        // between them.
        viewModel.errorState.observe(viewLifecycleOwner) {
            it?.consume()?.let { (oldCoins, newCoins) ->
                AnimationHelper.animateNumberText(viewBinding.tvCoins, oldCoins, newCoins)
            }
        }
        // Each event preloads another rewarded ad, if the manager exists yet.
        viewModel.progressState.observe(viewLifecycleOwner) {
            it?.consume()?.let { ironSourceRewardedVideoManager?.loadAd() }
        }

        viewBinding.webView.run {
            // Below Android Q (API 29), the WebView is drawn with a software layer.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            }
            settings.apply {
                javaScriptEnabled = true
                @Suppress("DEPRECATION") allowFileAccess = true
            }
            webChromeClient = mChromeClient
            // The view model's WebAppInterface is exposed to the page's JavaScript under the name
            // Android, so the level can call back into the view model.
            addJavascriptInterface(viewModel.WebAppInterface(), "Android")
            // A plain WebViewClient keeps page navigation inside this WebView instead of handing
            // it to an external browser.
            webViewClient = WebViewClient()
        }
        viewBinding.apply {
            // Cost labels are filled only for the features that are enabled, reading the current
            // value of each cost LiveData once, not observing it.
            if (viewModel.isHintAvailable) {
                tvHintCoins.text = viewModel.hintCoinsCost.value.toString()
            }
            if (viewModel.isSkipLevelForCoins) {
                tvHintCoinsSkip.text = viewModel.skipLevelCoinsCost.value.toString()
            }
            buttonCoins.visibility = if (viewModel.isHintAvailable) View.VISIBLE else View.GONE
            // All buttons share GamePlayClickListener and are told apart by the int passed here;
            // only skip is debounced to 1000 ms.
            back.setOnClickListener(GamePlayClickListener(this@GamePlayFragment, 2))
            levels.setOnClickListener(GamePlayClickListener(this@GamePlayFragment, 0))
            buttonHint.setOnClickListener(GamePlayClickListener(this@GamePlayFragment, 3))
            buttonRestart.setOnClickListener(GamePlayClickListener(this@GamePlayFragment, 4))
            buttonGo.setOnClickListener(GamePlayClickListener(this@GamePlayFragment, 5))
            buttonNext.setOnClickListener(GamePlayClickListener(this@GamePlayFragment, 6))
            buttonSkip.setOnDebouncedClickListener(GamePlayClickListener(this@GamePlayFragment, 1), 1000)
        }
        // The level is loaded last, after every observer and the WebView are set up, so its first
        // emissions and URL find them ready.
        viewModel.loadLevel(navArgsLazy.gameLevel)
    }

    /**
     * Needs at least four numbers (x1, y1, x2, y2) in dp relative to the WebView, or the
     * destructuring throws; only the Y values are shifted by the WebView's top offset, for example
     * y1 = 10 dp at density 2 with webView.y = 56 gives 76 px.
     */
    suspend fun showFocusViewForDifference(binding: FragmentBrainOverGameplayBinding, coordinates: List<Number>) {
        binding.focusView.run {
            visibility = View.VISIBLE
            isClickable = true
            isFocusable = true
            val offsetY = binding.webView.y
            val (x1, y1, x2, y2) = coordinates
            firstCenterX = binding.webView.context.dpToPx(x1.toFloat())
            firstCenterY = binding.webView.context.dpToPx(y1.toFloat()) + offsetY
            secondCenterX = binding.webView.context.dpToPx(x2.toFloat())
            secondCenterY = binding.webView.context.dpToPx(y2.toFloat()) + offsetY
            invalidate()
            // Suspends the caller for DELAY_DIFFERENCE_MS, so it must run in a coroutine, and the
            // focus view stays shown for that time before it is hidden.
            delay(DELAY_DIFFERENCE_MS)
            visibility = View.GONE
        }
    }

    companion object
}
