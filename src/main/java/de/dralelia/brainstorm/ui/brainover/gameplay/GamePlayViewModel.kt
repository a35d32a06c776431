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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale

class GamePlayViewModel(
    application: Application,
    val gamePlayManager: GamePlayManager,
    val levelsManager: BrainOverLevelsManager,
    val dataSourceRepository: DataSourceRepository,
    val jsGame: JsGame,
    gameLevel: GameLevel,
    private val questionDownloadManager: QuestionDownloadManager,
) : BaseNavigationViewModel(application), ToolbarHandler, RewardedStatusCallback {

    private val hintAnimationDelayMillis =
        FirebaseRemoteConfig.getInstance()
            .getLong("hint_animation_delay_seconds")
            .toInt() * 1000L

    private var hintAnimationJob: Job? = null
    private var isAwaitingInternetSettings: Boolean = false

    val actionEvents: MutableLiveData<Event<String>> = MutableLiveData()
    val urlEvents: MutableLiveData<Event<String>> = MutableLiveData()
    val currentLevel: MutableLiveData<GameLevel> = MutableLiveData()
    val levelTitle: LiveData<String> = currentLevel.map { application.getString(R.string.brain_over_game_title, it.number) }
    val loadingState: MutableLiveData<Boolean> = MutableLiveData()
    val errorState: MutableLiveData<Boolean> = MutableLiveData()
    val progressState: MutableLiveData<Boolean> = MutableLiveData()

    val isRewardedVideoAvailable: MutableLiveData<Boolean> = MutableLiveData(false)
    val isWebContentReady: MutableLiveData<Boolean> = MutableLiveData(true)
    val isSkipButtonEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    val isHintButtonVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    val isHintButtonEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    val isCheckButtonEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    var isInitialized: Boolean = false

    val levelHintEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    var isPendingHintRetry: Boolean = false

    val hintState: LiveData<GamePlayHintState?> = combine(
        gamePlayManager.dataSourceRepository.hintsCount,
        gamePlayManager.dataSourceRepository.questionsUsedHints,
        ::runHintState
    )
        .asLiveData()

    val hintButtonAlpha = currentLevel.map {
        when {
            hintState.value.isHintAvailableWithReward() ||
                    hintState.value is GamePlayHintState.Ready ||
                    levelsManager.isSpecialLevel(it) -> 1f

            else -> 0.5f
        }
    }
    val hintButtonNeedAlpha = combine(
        isRewardedVideoAvailable.asFlow(),
        hintState.asFlow(),
        ::runBtnHintNeedAlphaFlow
    ).asLiveData()
    val skipButtonAlpha = combine(
        isRewardedVideoAvailable.asFlow(),
        flowOf(ConfigRepository.isSkipLevelEnabledFlow()),
        ::runBtnSkipLevelNeedAlphaFlow
    ).asLiveData()

    val hintBadgeVisible: LiveData<Boolean> = hintState.map {
        (it as? GamePlayHintState.Ready)?.hintsCount?.takeIf { cnt -> cnt > 0 } != null
    }

    val hintBadgeText: LiveData<String> = hintState.map {
        (it as? GamePlayHintState.Ready)?.hintsCount?.toString().orEmpty()
    }

    val hintIconVisible: LiveData<Boolean> = hintState.map { it is GamePlayHintState.Ready }
    val hintIconState: LiveData<Boolean?> = hintState.map {
        when (it) {
            is GamePlayHintState.Ready -> true
            is GamePlayHintState.RewardedReady -> false
            else -> null
        }
    }
    val hintIconAlpha: LiveData<Float> = hintState.map {
        when (it) {
            is GamePlayHintState.Ready -> 1f
            is GamePlayHintState.RewardedReady -> 0.3f
            else -> 0.3f
        }
    }

    val hintEvents: MutableLiveData<Event<Unit>> = MutableLiveData()
    val isHintAvailable: Boolean = ConfigRepository.isHintEnabled()
    val isRewardedHintEnabled: Lazy<Boolean> = lazy { ConfigRepository.isRewardedHintEnabled() }
    val isSkipLevelForCoins: Boolean =
        FirebaseRemoteConfig.getInstance().getBoolean("is_skip_level_for_coins") &&
                ConfigRepository.getCoinsForSkipLevel() > 0
    val isCoreVersionChecked: Lazy<Boolean> = lazy { ConfigRepository.isCoreVersionChecked() }

    val isSkipLevelLocked: MutableLiveData<Boolean> = MutableLiveData(!isSkipLevelForCoins)
    val isLoadFailed: MutableLiveData<Boolean> = MutableLiveData(false)
    val isRemoteCoreEnabled = lazy { ConfigRepository.isRemoteCoreEnabled() }

    val isProgressVisible: LiveData<Boolean> = if (isRemoteCoreEnabled.value && !gameLevel.isLocal) {
        combine(
            dataSourceRepository.downloadedQuestionsFlow,
            isWebContentReady.asFlow(),
            RemoteQuestionsRepository.getInstance(questionDownloadManager.remoteDataSource.context, "v1.0.55")
                .isJsCoreSynced,
            isLoadFailed.asFlow(),
            ::runIsProgressVisible
        ).asLiveData()
    } else {
        isWebContentReady.map { isLoaded -> !isLoaded }
    }

    val isProgressFrameVisible: LiveData<Boolean> =
        combine(
            isLoadFailed.asFlow(),
            isProgressVisible.asFlow(),
            ::runIsProgressFrameVisible
        )
            .asLiveData()

    private suspend fun afterCoreActualization(gameLevel: GameLevel) {
        if (!gameLevel.isLocal && !dataSourceRepository.downloadedQuestionsFlow.first().contains(gameLevel.questionId)) {
            val context = getApplication<Application>()
            WorkManager.getInstance(context).cancelAllWorkByTag("${jsGame.name}${gameLevel.number}")
            tryDownloadQuestion(gameLevel)
        }

        val context = getApplication<Application>()
        val levelsToPreload: Int = FirebaseRemoteConfig.getInstance().getLong("remote_levels_to_preload").toInt()
        questionDownloadManager.preloadNextQuestionsIfNeeded(
            context = context,
            jsGame = jsGame,
            currentLevel = gameLevel,
            levelsToPreload = levelsToPreload
        )
    }

    private suspend fun saveLevelPassed(gameLevel: GameLevel) {
        val levelPassedAction = MonitoringAction.LevelPassedByFive(jsGame, gameLevel)
        if (levelPassedAction.shouldTrack) {
            trackMonitoring(levelPassedAction)
        }
        val nextLevelIndex = if (!levelsManager.hasSequentialNext(gameLevel)) {
            levelsManager.getNextLevel(gameLevel).index
        } else {
            gameLevel.index + 1
        }
        levelsManager.progressRepository.saveLastLevelIndex(nextLevelIndex)
    }

    init {
        if (isRemoteCoreEnabled.value) {
            viewModelScope.launch(Dispatchers.IO) {
                runAnalyzeCoreVersion(gameLevel)
            }
        }
        messages.value = Event(Unit)

        viewModelScope.launch {
            runInitialLoad()
        }
    }

    fun loadLevel(gameLevel: GameLevel) {
        currentLevel.value = gameLevel
        val selectedLanguage: BrainOverLanguage = AppCompatDelegate.getApplicationLocales()[0]?.let { langPrefs ->
            BrainOverLanguage.entries.firstOrNull { it.languageIdApi33 == langPrefs.toLanguageTag() }
                ?: BrainOverLanguage.ENGLISH
        } ?: (BrainOverLanguage.entries.firstOrNull { it.languageId == Locale.getDefault().language }
            ?: BrainOverLanguage.ENGLISH)

        val url = gameLevel.url + "&lang=" + selectedLanguage.languageId
        isWebContentReady.value = true
        urlEvents.postValue(Event(url))
        // These levels react to the device orientation
        if (jsGame == JsGame.BRAIN_OVER &&
            (gameLevel.number in listOf(57, 218) || gameLevel.number in listOf(21))
        ) {
            currentLevel.value?.let { level ->
                SimpleOrientationEventListener.startSensor(getApplication(), level.number, ::onSensorRightResult).enable()
            }
        }
        launchHintAnimation()
    }

    fun launchHintAnimation() {
        hintAnimationJob?.cancel()
        isHintButtonEnabled.value = false
        if (FirebaseRemoteConfig.getInstance().getBoolean("is_hint_animation_available")) {
            hintAnimationJob = viewModelScope.launch {
                runLaunchHintAnimation()
            }
        }
    }

    fun reloadGame(positiveClick: Boolean) {
        if (positiveClick) {
            trackMonitoring(
                MonitoringEvent.ClickReload(
                    de.dralelia.brainstorm.analytics.monitoring.Event.CLICK_RELOAD.apply {
                        screen = Screen.JS_GAMEPLAY
                        type = "btn"
                    },
                    MonitoringPayload.buildPayload(jsGame, getCurrentLevel())
                )
            )
        }
        isLoadFailed.value = false
        val level = getCurrentLevel()
        viewModelScope.launch(Dispatchers.IO) {
            runAnalyzeCoreVersion(level)
        }
    }

    fun onNextQuestion(currentGameLevel: GameLevel) {
        viewModelScope.launch {
            runOnNextQuestion(currentGameLevel)
        }.invokeOnCompletion(GamePlaySkipErrorHandler(this, currentGameLevel, 0))
    }

    fun onHintClicked() {
        when (jsGame) {
            JsGame.BRAIN_OVER -> {
                if (levelsManager.isSpecialLevel(getCurrentLevel())) {
                    hintEvents.value = Event(Unit)
                } else {
                    navigateTo(GamePlayFragmentDirections.actionGamePlayFragmentToHintFragment(getCurrentLevel()))
                }
            }

            JsGame.FIND_DIFFERENCES -> hintEvents.value = Event(Unit)
            JsGame.MATCHES -> navigateTo(
                GamePlayFragmentDirections.actionGamePlayFragmentToHintFragment(getCurrentLevel())
            )

        }
    }

    override fun onRewardedAdLoaded() {

    }

    override fun onAdDisplayFailed() {

    }

    override fun onAdOpened() {

    }

    override fun onRewardedVideoAvailabilityChanged(available: Boolean) {
        isRewardedVideoAvailable.value = available
    }

    override fun onRewarded(reward: LevelPlayReward) {
        val level = getCurrentLevel()
        when (reward.name) {
            "BrainOverGamePlayHints" -> {
                viewModelScope.launch {
                    runOnRewardedVideoAdRewarded()
                }
            }

            "BrainOveSkipLevel" -> {
                viewModelScope
                    .launch {
                        runSkipLevel(level)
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
                    details = mapOf(
                        "connection_state" to AppUtils.getConnectionState(
                            getApplication()
                        ).toString()
                    )
                )
            )
        }
    }

    private suspend fun tryDownloadQuestion(gameLevel: GameLevel) {
        try {
            questionDownloadManager.downloadQuestion(
                jsGame = dataSourceRepository.jsGame,
                levelNumber = gameLevel.number
            )
            viewModelScope.launch {
                runReloadQuestionAfterSuccessLoading(gameLevel)
            }
        } catch (e: Throwable) {
            if (!gameLevel.isLocal) {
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
            viewModelScope.launch { handleDifferenceClick() }
        }

        @JavascriptInterface
        fun onQuestionComplete() {
            Timber.d("onQuestionComplete")
            viewModelScope.launch {
                handleQuestionComplete()
            }
        }
    }

    fun getCurrentLevel(): GameLevel = currentLevel.value!!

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
