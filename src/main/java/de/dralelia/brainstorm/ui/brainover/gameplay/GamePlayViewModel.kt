/*
 * Drives the gameplay screen for a web-based puzzle level. It builds each level's URL with a
 * chosen language and hands it to the view through urlEvents, and it exposes LiveData flags that
 * the view binds for the hint, skip, check and progress controls. Most hint visuals derive from a
 * single hintState, which combines the repository's hint-count and used-hints flows. JavaScript in
 * the page calls back through WebAppInterface, and rewarded ads call back through the
 * RewardedStatusCallback overrides; both continue in coroutines on viewModelScope. loadLevel must
 * run before getCurrentLevel, because getCurrentLevel reads currentLevel with a non-null
 * assertion.
 */
package de.dralelia.brainstorm.ui.brainover.gameplay

import android.app.Application
import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import com.aldatra.ads.rewarded.RewardedStatusCallback
import com.aldatra.jscore.remote.repo.RemoteQuestionsRepository
import com.aldatra.jscore.sensor.SimpleOrientationEventListener
import com.aldatra.utils.AppUtils
import com.aldatra.utils.Event
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.unity3d.mediation.rewarded.LevelPlayReward
import de.dralelia.brainstorm.NavGraphDirections
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.toolbar.ToolbarHandler
import de.dralelia.brainstorm.abstracts.viewmodel.BaseNavigationViewModel
import de.dralelia.brainstorm.analytics.monitoring.Action
import de.dralelia.brainstorm.analytics.monitoring.MonitoringAction
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent
import de.dralelia.brainstorm.analytics.monitoring.MonitoringPayload
import de.dralelia.brainstorm.analytics.monitoring.Screen
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.ui.brainover.JsGame
import de.dralelia.brainstorm.ui.brainover.data.datasource.DataSourceRepository
import de.dralelia.brainstorm.ui.brainover.data.language.BrainOverLanguage
import de.dralelia.brainstorm.ui.brainover.data.levels.BrainOverLevelsManager
import de.dralelia.brainstorm.ui.brainover.data.levels.GameLevel
import de.dralelia.brainstorm.ui.brainover.remote.QuestionDownloadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale

/**
 * The gameLevel constructor parameter is only read while the object is being built: by
 * isProgressVisible, isProgressFrameVisible and init. After that, currentLevel tracks whichever
 * level loadLevel last set.
 */
class GamePlayViewModel(
    application: Application,
    val gamePlayManager: GamePlayManager,
    val levelsManager: BrainOverLevelsManager,
    val dataSourceRepository: DataSourceRepository,
    val jsGame: JsGame,
    gameLevel: GameLevel,
    internal val questionDownloadManager: QuestionDownloadManager,
) : BaseNavigationViewModel(application), ToolbarHandler, RewardedStatusCallback {

    /**
     * The remote value is in seconds and is converted to milliseconds. For example, 3 becomes
     * 3000L.
     */
    internal val hintAnimationDelayMillis =
        FirebaseRemoteConfig.getInstance()
            .getLong("hint_animation_delay_seconds")
            .toInt() * 1000L

    /**
     * Kept so that launchHintAnimation can cancel a running animation before it starts a new one.
     */
    private var hintAnimationJob: Job? = null
    /**
     * Only set for the orientation-driven levels in loadLevel. It is disabled and cleared on every
     * loadLevel and in onCleared, so no sensor listener outlives its level or this ViewModel.
     */
    private var orientationListener: SimpleOrientationEventListener? = null
    /**
     * trackScreen reads this flag and resets it, so a return from internet settings is reported
     * only once.
     */
    var isAwaitingInternetSettings: Boolean = false

    val actionEvents: MutableLiveData<Event<String>> = MutableLiveData()
    val urlEvents: MutableLiveData<Event<String>> = MutableLiveData()
    val currentLevel: MutableLiveData<GameLevel> = MutableLiveData()
    /**
     * Recomputed each time currentLevel changes, formatting the level number into the title string
     * resource.
     */
    val levelTitle: LiveData<String> = currentLevel.map { application.getString(R.string.brain_over_game_title, it.levelNumber) }
    val loadingState: MutableLiveData<Event<Unit>> = MutableLiveData()
    val errorState: MutableLiveData<Event<Pair<Int, Int>>> = MutableLiveData()
    val progressState: MutableLiveData<Event<Unit>> = MutableLiveData()

    val isRewardedVideoAvailable: MutableLiveData<Boolean> = MutableLiveData(false)
    val isPageLoading: MutableLiveData<Boolean> = MutableLiveData(true)
    val isSkipButtonEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    val isHintButtonVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    val isHintButtonEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    val isCheckButtonEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    var isInitialized: Boolean = false

    val levelHintEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    var isPendingHintRetry: Boolean = false

    /**
     * Emits only after both repository flows have emitted at least once, and then again on every
     * later emission of either. asLiveData collects only while the result is observed.
     */
    val hintState: LiveData<GamePlayState.HintState?> = combine(
        gamePlayManager.repository.hintsCountFlow,
        gamePlayManager.repository.questionsUsedHintsFlow
    ) { hintsCount, usedHints -> resolveHintState(this, hintsCount, usedHints) }
        .asLiveData()

    /**
     * Re-evaluated only when currentLevel changes. It reads hintState and isRewardedVideoAvailable
     * as they are at that moment, so later changes to those two are not reflected until the next
     * level is set.
     */
    val hintButtonAlpha = currentLevel.map {
        when {
            (hintState.value is GamePlayState.HintState.AdState && isRewardedVideoAvailable.value == true) ||
                    hintState.value is GamePlayState.HintState.HintCountToShow ||
                    BrainOverLevelsManager.isSpecialLevel(it) -> 1f

            else -> 0.5f
        }
    }
    /**
     * filterNotNull holds back emission until hintState produces a non-null state.
     */
    val hintButtonNeedAlpha = combine(
        isRewardedVideoAvailable.asFlow(),
        hintState.asFlow().filterNotNull()
    ) { isVideoAvailable, state -> isHintButtonNeedAlpha(this, isVideoAvailable, state) }.asLiveData()
    /**
     * flowOf wraps the result of isSkipLevelEnabledFlow() as a single emission. After that, the
     * combine reacts only to changes in rewarded-video availability.
     */
    val skipButtonAlpha = combine(
        isRewardedVideoAvailable.asFlow(),
        flowOf(ConfigRepository.isSkipLevelEnabledFlow())
    ) { isVideoAvailable, isSkipEnabled -> isSkipLevelButtonNeedAlpha(this, isVideoAvailable, isSkipEnabled) }.asLiveData()

    /**
     * The badge shows only for HintCountToShow with a count above zero. A count of 0, any other
     * state, or null hides it.
     */
    val hintBadgeVisible: LiveData<Boolean> = hintState.map {
        (it as? GamePlayState.HintState.HintCountToShow)?.count?.takeIf { cnt -> cnt > 0 } != null
    }

    /**
     * Any state other than HintCountToShow produces an empty badge text.
     */
    val hintBadgeText: LiveData<String> = hintState.map {
        (it as? GamePlayState.HintState.HintCountToShow)?.count?.toString().orEmpty()
    }

    val hintIconVisible: LiveData<Boolean> = hintState.map { it is GamePlayState.HintState.HintCountToShow }
    /**
     * Three-valued: true for counted hints, false for ad-backed hints, and null for any other or
     * null state.
     */
    val hintIconState: LiveData<Boolean?> = hintState.map {
        when (it) {
            is GamePlayState.HintState.HintCountToShow -> true
            is GamePlayState.HintState.AdState -> false
            else -> null
        }
    }
    /**
     * Only HintCountToShow gets full opacity; every other case is dimmed to 0.3.
     */
    val hintIconAlpha: LiveData<Float> = hintState.map {
        when (it) {
            is GamePlayState.HintState.HintCountToShow -> 1f
            is GamePlayState.HintState.AdState -> 0.3f
            else -> 0.3f
        }
    }

    val hintEvents: MutableLiveData<Event<Unit>> = MutableLiveData()
    /**
     * Read once at construction; later config changes do not update it.
     */
    val isHintAvailable: Boolean = ConfigRepository.isHintsAreCoins()
    val hintCoinsCost: Lazy<Int> = lazy { ConfigRepository.getCoinsForHint() }
    /**
     * Both the remote flag and a positive coin cost are required. A flag of true with a cost of 0
     * still gives false.
     */
    val isSkipLevelForCoins: Boolean =
        FirebaseRemoteConfig.getInstance().getBoolean("is_skip_level_for_coins") &&
                ConfigRepository.getCoinsForSkipLevel() > 0
    val skipLevelCoinsCost: Lazy<Int> = lazy { ConfigRepository.getCoinsForSkipLevel() }

    /**
     * Starts locked exactly when skipping for coins is off.
     */
    val isSkipLevelLocked: MutableLiveData<Boolean> = MutableLiveData(!isSkipLevelForCoins)
    val isLoadFailed: MutableLiveData<Boolean> = MutableLiveData(false)
    val isRemoteCoreEnabled = lazy { ConfigRepository.isRemoteCoreEnabled() }

    /**
     * The source is chosen once, at construction. With remote core enabled and a level not from
     * assets, progress is derived from the download, page-load, sync and failure flows, and no
     * value appears until all four have emitted. Otherwise the LiveData is isPageLoading itself.
     */
    val isProgressVisible: LiveData<Boolean> = if (isRemoteCoreEnabled.value && !gameLevel.isFromAssets) {
        combine(
            dataSourceRepository.downloadedQuestionsFlow,
            isPageLoading.asFlow(),
            RemoteQuestionsRepository.getInstance(application, "v1.0.55")
                .isJsCoreSynced,
            isLoadFailed.asFlow()
        ) { downloaded, isLoading, isSynced, isFailed ->
            isProgressVisible(gameLevel, downloaded, isLoading, isSynced, isFailed)
        }.asLiveData()
    } else {
        isPageLoading
    }

    /**
     * Recomputed whenever either the failure flag or the progress visibility chosen above changes.
     */
    val isProgressFrameVisible: LiveData<Boolean> =
        combine(
            isLoadFailed.asFlow(),
            isProgressVisible.asFlow()
        ) { isFailed, isLoading -> isProgressFrameVisible(this, gameLevel, isFailed, isLoading) }
            .asLiveData()

    /**
     * first() suspends until downloadedQuestionsFlow emits. A level that is neither bundled nor
     * already downloaded has its queued WorkManager work cancelled first, using a tag of the game
     * name plus the level number, so that only the direct download runs. Preloading of the
     * following levels happens in every case, with the count taken from remote config.
     */
    internal suspend fun afterCoreActualization(gameLevel: GameLevel) {
        if (!gameLevel.isFromAssets && !dataSourceRepository.downloadedQuestionsFlow.first().contains(gameLevel.trackingLevelName)) {
            val context = getApplication<Application>()
            WorkManager.getInstance(context).cancelAllWorkByTag("${jsGame.name}${gameLevel.levelNumber}")
            tryDownloadQuestion(gameLevel)
        }

        val context = getApplication<Application>()
        val levelsToPreload: Int = FirebaseRemoteConfig.getInstance().getLong("remote_levels_to_preload").toInt()
        questionDownloadManager.preloadNextQuestionsIfNeeded(
            application = context,
            game = jsGame,
            currentLevel = gameLevel,
            preloadFrames = levelsToPreload
        )
    }

    /**
     * Only levels that isMultipleOfFive accepts are reported, but moveToNextQuestion runs for
     * every level.
     */
    internal suspend fun saveLevelPassed(gameLevel: GameLevel) {
        val levelPassedAction = MonitoringAction.LevelPassedByFive(jsGame, gameLevel)
        if (levelPassedAction.isMultipleOfFive) {
            trackMonitoring(levelPassedAction)
        }
        moveToNextQuestion(gameLevel)
    }

    /**
     * Navigates to the win-level screen for the given game and level.
     */
    private fun runOnNextQuestion(gameLevel: GameLevel) {
        navigateTo(NavGraphDirections.actionGlobalToWinLevelFragment(jsGame, gameLevel))
    }

    /**
     * The core-version analysis runs on the IO dispatcher, and only when remote core is enabled.
     * messages is inherited and receives one event at construction.
     */
    init {
        if (isRemoteCoreEnabled.value) {
            viewModelScope.launch(Dispatchers.IO) {
                analyzeCoreVersion(this@GamePlayViewModel, gameLevel)
            }
        }
        messages.value = Event(Unit)

        updateCheckButtonEnabled(this)
    }

    /**
     * Language choice: the first application locale is matched on its full language tag against
     * languageIdApi33. When no app locale is set, the device default language is matched against
     * languageId. Either path falls back to ENGLISH when nothing matches.
     */
    fun loadLevel(gameLevel: GameLevel) {
        currentLevel.value = gameLevel
        val selectedLanguage: BrainOverLanguage = AppCompatDelegate.getApplicationLocales()[0]?.let { langPrefs ->
            BrainOverLanguage.entries.firstOrNull { it.languageIdApi33 == langPrefs.toLanguageTag() }
                ?: BrainOverLanguage.ENGLISH
        } ?: (BrainOverLanguage.entries.firstOrNull { it.languageId == Locale.getDefault().language }
            ?: BrainOverLanguage.ENGLISH)

        // The language is appended with "&", so gameLevel.url must already carry a query string.
        val url = gameLevel.url + "&lang=" + selectedLanguage.languageId
        // isPageLoading is set synchronously, while the URL is posted and reaches the observer
        // later.
        isPageLoading.value = true
        urlEvents.postValue(Event(url))
        // The previous level's listener is stopped before a listener for the new level may be
        // started.
        orientationListener?.disable()
        orientationListener = null
        // These levels react to the device orientation
        if (jsGame == JsGame.BRAIN_OVER &&
            (gameLevel.levelNumber in listOf(57, 218) || gameLevel.levelNumber in listOf(21))
        ) {
            // currentLevel was just set above, so this is the level passed in.
            currentLevel.value?.let { level ->
                orientationListener = SimpleOrientationEventListener.startSensor(getApplication(), level.levelNumber, ::onSensorRightResult)
                    .apply { enable() }
            }
        }
        // Every level load restarts the hint animation.
        launchHintAnimation()
    }

    /**
     * Posting lets this run off the main thread.
     */
    fun onSensorRightResult() {
        // Goes through the same urlEvents stream as page loads. The javascript: URL invokes the
        // page's own onSensorRightResult handler.
        urlEvents.postValue(Event("javascript:onSensorRightResult()"))
    }

    /**
     * Stops the orientation sensor so that it does not keep calling back into a cleared ViewModel.
     */
    override fun onCleared() {
        orientationListener?.disable()
        orientationListener = null
        super.onCleared()
    }

    /**
     * The hint button is disabled on every call, even when the remote flag leaves the animation
     * off.
     */
    fun launchHintAnimation() {
        hintAnimationJob?.cancel()
        isHintButtonEnabled.value = false
        if (FirebaseRemoteConfig.getInstance().getBoolean("is_hint_animation_available")) {
            hintAnimationJob = viewModelScope.launch {
                runLaunchHintAnimation()
            }
        }
    }

    /**
     * Only a positive click is tracked. Both paths clear the failure flag and rerun core analysis
     * on IO for the current level, so loadLevel must already have run.
     */
    fun reloadGame(positiveClick: Boolean) {
        if (positiveClick) {
            trackMonitoring(
                MonitoringEvent.ClickReload(
                    de.dralelia.brainstorm.analytics.monitoring.Event.CLICK_RELOAD.apply {
                        setScreen(Screen.JS_GAMEPLAY)
                        setType("btn")
                    },
                    MonitoringPayload.buildPayload(jsGame, getCurrentLevel())
                )
            )
        }
        isLoadFailed.value = false
        val level = getCurrentLevel()
        viewModelScope.launch(Dispatchers.IO) {
            analyzeCoreVersion(this@GamePlayViewModel, level)
        }
    }

    /**
     * The completion handler runs however the coroutine ends, including on failure. Its third
     * argument is 0 here and 1 on the rewarded skip path.
     */
    fun onNextQuestion(currentGameLevel: GameLevel) {
        viewModelScope.launch {
            runOnNextQuestion(currentGameLevel)
        }.invokeOnCompletion(GamePlaySkipErrorHandler(this, currentGameLevel, 0))
    }

    /**
     * Special BRAIN_OVER levels and FIND_DIFFERENCES raise an in-page hint event. Other BRAIN_OVER
     * levels and MATCHES open the hint screen for the current level.
     */
    fun onHintClicked() {
        when (jsGame) {
            JsGame.BRAIN_OVER -> {
                if (BrainOverLevelsManager.isSpecialLevel(getCurrentLevel())) {
                    hintEvents.value = Event(Unit)
                } else {
                    navigateTo(GamePlayFragmentDirections.ActionGamePlayFragmentToHintFragment(getCurrentLevel()))
                }
            }

            JsGame.FIND_DIFFERENCES -> hintEvents.value = Event(Unit)
            JsGame.MATCHES -> navigateTo(
                GamePlayFragmentDirections.ActionGamePlayFragmentToHintFragment(getCurrentLevel())
            )

        }
    }

    override fun onRewardedAdLoaded() {

    }

    override fun onAdDisplayFailed() {

    }

    override fun onAdOpened() {

    }

    /**
     * Feeds hintButtonNeedAlpha and skipButtonAlpha. hintButtonAlpha only sees the new value on
     * the next level change.
     */
    override fun onRewardedVideoAvailabilityChanged(available: Boolean) {
        isRewardedVideoAvailable.value = available
    }

    override fun onRewarded(reward: LevelPlayReward) {
        // The level is captured before launching, so a skip applies to the level that was current
        // when the reward arrived.
        val level = getCurrentLevel()
        // Reward names must match exactly; any other name is ignored.
        when (reward.name) {
            "BrainOverGamePlayHints" -> {
                viewModelScope.launch {
                    rewardedHintAfterAd()
                }
            }

            "BrainOveSkipLevel" -> {
                viewModelScope
                    .launch {
                        // The level is skipped first, and only then does navigation to the win
                        // screen happen inside the same coroutine. A failure in either step
                        // reaches the completion handler.
                        skipLevelAfterPass(level)
                        runOnNextQuestion(level)
                    }
                    .invokeOnCompletion(GamePlaySkipErrorHandler(this, level, 1))
            }
        }
    }

    override fun trackScreen() {
        super.trackScreen()
        if (isAwaitingInternetSettings) {
            isAwaitingInternetSettings = false
            trackMonitoring(
                MonitoringAction.ReturnFromInternetSettingsAction(
                    action = Action.RETURN_FROM_INTERNET_SETTINGS,
                    payload = mapOf(
                        "connection_state" to AppUtils.getConnectionState(
                            getApplication()
                        ).toString()
                    )
                )
            )
        }
    }

    /**
     * The question reload is launched as a separate coroutine on viewModelScope rather than
     * awaited. Any throwable from the download is caught, and isLoadFailed is posted because this
     * may run off the main thread.
     */
    private suspend fun tryDownloadQuestion(gameLevel: GameLevel) {
        try {
            questionDownloadManager.downloadQuestion(
                game = dataSourceRepository.jsGame,
                levelNumber = gameLevel.levelNumber
            )
            viewModelScope.launch {
                reloadQuestion(gameLevel)
            }
        } catch (e: Throwable) {
            if (!gameLevel.isFromAssets) {
                isLoadFailed.postValue(true)
            }
        }
    }

    inner class WebAppInterface {
        @JavascriptInterface
        fun onWrongClick() {
            Timber.d("onWrongClick")
        }

        @JavascriptInterface
        fun onDifferenceClick() {
            Timber.d("onDifferenceClick")
            viewModelScope.launch { onDifferenceClick(this@GamePlayViewModel) }
        }

        @JavascriptInterface
        fun onQuestionComplete() {
            Timber.d("onQuestionComplete")
            viewModelScope.launch {
                onQuestionComplete(this@GamePlayViewModel)
            }
        }
    }

    /**
     * Throws NullPointerException if called before loadLevel has set currentLevel.
     */
    fun getCurrentLevel(): GameLevel = currentLevel.value!!

    /**
     * levelsManager and dataSourceRepository come from getInstance for the given application and
     * game. The unchecked cast in create assumes the requested class is GamePlayViewModel.
     */
    class GamePlayViewModelFactory(
        private val application: Application,
        private val gamePlayManager: GamePlayManager,
        private val jsGame: JsGame,
        private val gameLevel: GameLevel,
        private val questionDownloadManager: QuestionDownloadManager
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return GamePlayViewModel(
                application = application,
                gamePlayManager = gamePlayManager,
                levelsManager = BrainOverLevelsManager.getInstance(
                    application = application,
                    jsGame = jsGame
                ),
                dataSourceRepository = DataSourceRepository.getInstance(application, jsGame),
                jsGame = jsGame,
                gameLevel = gameLevel,
                questionDownloadManager = questionDownloadManager
            ) as T
        }
    }

    companion object
}
