/*
 * Runs app startup behind the splash screen. It starts by loading remote config on an IO
 * coroutine, with a 4-second limit. Whatever the outcome, goToMigration then applies offer and
 * notification settings, game availability, starter coins, question copying and level migration.
 * After that it clears configFinishedState and posts navigationEvent 3 seconds later.
 * configAndPersonalizationFlow turns true only once both config and consent are done, and
 * finishSplash saves the launch counter and hides the splash.
 */
package de.dralelia.brainstorm.ui.splash

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.aldatra.remoteconfig.ConfigState
import com.aldatra.utils.AppUtils
import com.aldatra.utils.Event
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.remoteconfig.ktx.remoteConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.viewmodel.BaseViewModel
import de.dralelia.brainstorm.analytics.monitoring.Action
import de.dralelia.brainstorm.analytics.monitoring.MonitoringAction
import de.dralelia.brainstorm.helpers.AppHelper
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.helpers.notifications.NotificationsHelper
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.models.player.QuickBrainPlayer
import de.dralelia.brainstorm.ui.brainover.JsGame
import de.dralelia.brainstorm.ui.brainover.data.datasource.DataSourceRepository
import de.dralelia.brainstorm.ui.brainover.data.levels.LevelsRepository
import de.dralelia.brainstorm.ui.brainover.remote.QuestionDownloadManager
import java.util.LinkedHashMap
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import timber.log.Timber

@HiltViewModel
class SplashViewModel @Inject constructor(
    application: Application,
    private val questionDownloadManager: QuestionDownloadManager
) : BaseViewModel(application) {

    /**
     * Read in loadData through .value; the manager is first fetched from ConfigRepository on that
     * first access.
     */
    private val featureFlagManager = lazy { ConfigRepository.featureFlagManager }

    /**
     * Starts true and turns false only in finishSplash, after the launch counter has been saved.
     */
    private val splashShowingState = MutableStateFlow(true)
    val splashShowing: StateFlow<Boolean> = splashShowingState.asStateFlow()

    /**
     * Starts true and is set false in goToMigration's finally block, so it clears whether the
     * migration steps succeeded or threw.
     */
    private val configFinishedState = MutableStateFlow(true)
    val configFinished: StateFlow<Boolean> = configFinishedState.asStateFlow()

    /**
     * This same flow instance is exposed mutably as isConsentInProgress, so writes made from
     * outside land here and feed configAndPersonalizationFlow.
     */
    private val personalizationFinishedState = MutableStateFlow(true)

    /**
     * True while the consent flow runs; the activity sets it false when consent loading is over,
     * which finishes personalization.
     */
    val isConsentInProgress: MutableStateFlow<Boolean> = personalizationFinishedState

    /**
     * Posted once per goToMigration run, 3 seconds after configFinishedState is cleared.
     */
    val navigationEvent = MutableLiveData<Event<Unit>>()

    /**
     * Stored counter plus one for this launch, e.g. stored 0 gives 1, which marks the first
     * launch. It is written back only in finishSplash.
     */
    private var splashCounter: Int = 0
    var isFirstLaunch: Boolean = false
        private set
    /**
     * Set true only when a ConfigState.Success arrives before the timeout; failure and timeout
     * leave it false.
     */
    private var isConfigLoaded: Boolean = false

    /**
     * A launch is regular when remote config loaded before the splash moved on; after a failed or
     * timed-out load Home opens plainly.
     */
    val isRegularLaunch: Boolean get() = isConfigLoaded

    /**
     * Splash trace runs from init to finishSplash; config trace spans loading; migration trace
     * spans goToMigration's work.
     */
    private val splashTrace = lazy { FirebasePerformance.getInstance().newTrace("splash_trace") }
    private val configLoadTrace = lazy { FirebasePerformance.getInstance().newTrace("config_load_trace") }
    private val migrationTrace = lazy { FirebasePerformance.getInstance().newTrace("migration_trace") }
    /**
     * Defaults to true and is replaced by the remote value only on a successful config load.
     */
    var isUserFromEurope: Boolean = true

    /**
     * Emits true only when both states are false, e.g. config false with consent still true gives
     * false.
     */
    val configAndPersonalizationFlow = combine(
        configFinishedState,
        personalizationFinishedState
    ) { config, personalization ->
        !config && !personalization
    }

    /**
     * The trace and monitoring start before any loading so their timing covers the whole splash.
     */
    init {
        splashTrace.value.start()
        trackMonitoring(MonitoringAction.SplashStart)
        viewModelScope.launch(Dispatchers.IO) {
            loadData()
        }
    }

    private suspend fun loadData() {
        // Shared preferences are read here, off the main thread, because loadData runs on
        // Dispatchers.IO.
        splashCounter =
            PrefsHelper.context.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
                .getInt("de.dralelia.da.splash_counter", 0) + 1
        isFirstLaunch = splashCounter == 1
        try {
            try {
                // If collecting the config states takes longer than 4000 ms, the block is
                // cancelled and the TimeoutCancellationException below is caught.
                withTimeout(4000L) { // 4 Seconds

                    configLoadTrace.value.start()
                    if (isFirstLaunch) {
                        trackMonitoring(MonitoringAction.RemoteConfigFirstLoadStarted)
                    }
                    // Collection lasts until the config flow completes, so each emitted state is
                    // handled in turn within the timeout.
                    featureFlagManager.value.loadConfig(false).collect { state ->
                        when (state) {
                            is ConfigState.Success -> {
                                if (isFirstLaunch) {
                                    trackMonitoring(MonitoringAction.RemoteConfigFirstLoadSuccess)
                                }
                                // access the remote config manager before reading remote values
                                ConfigRepository.featureFlagManager.remoteConfigManager
                                isUserFromEurope = Firebase.remoteConfig
                                    .getBoolean("is_user_from_europe")
                                isConfigLoaded = true
                            }

                            is ConfigState.Failed -> {
                                if (isFirstLaunch) {
                                    trackMonitoring(MonitoringAction.RemoteConfigFirstLoadFailed)
                                }
                                val exception = state.exception
                                if (exception != null) {
                                    FirebaseCrashlytics.getInstance().recordException(exception)
                                }
                            }
                        }
                        // Stop is called after every emitted state, not once per load.
                        configLoadTrace.value.stop()
                    }
                }
            } catch (e: TimeoutCancellationException) {
                // A timeout is reported with the device language, network availability and
                // first-launch flag.
                val hasNetwork = AppUtils.isNetworkAvailable(getApplication<Application>())
                val firstLaunch = isFirstLaunch
                val language = Locale.getDefault().language
                trackMonitoring(MonitoringAction.SplashConfigTimeoutAction(language, hasNetwork, firstLaunch))
            }
        } finally {
            // Runs after success, failure or timeout, so the splash always proceeds to migration
            // and navigation.
            goToMigration()
        }
    }

    /**
     * Decides special offer eligibility, sets first-launch notification switches from remote
     * config, creates channels and schedules alarms. updateSettingsOfShowOffer must run first so
     * the for-all override below can replace its result.
     */
    private fun updateSpecialOffer() {
        Timber.tag(TAG).d("updateSpecialOffer()")

        // when first launch of application or never showed
        updateSettingsOfShowOffer()

        run {  // check if should show offer for all users
            ConfigRepository.featureFlagManager.remoteConfigManager
            // For unsubscribed users with show_offer_for_all on, every launch forces eligibility
            // and restarts the offer start time at now.
            if (Firebase.remoteConfig.getBoolean("show_offer_for_all")
                && !PrefsHelper.isSubscribed()
            ) {
                PrefsHelper.putInt(
                    1,
                    "de.dralelia.da.can_show_offer"
                )
                PrefsHelper.putLong(
                    System.currentTimeMillis(),
                    "de.dralelia.brainstorm.application.quick.brain.offer_start_time"
                )
                PrefsHelper.putBoolean("de.dralelia.brainstorm.notifications.alarm.special.offer", true)
            }
        }

        run { // first start time of offer
            // Records the start time only once: when none is stored (0) and the offer is eligible.
            if (PrefsHelper.getLong("de.dralelia.brainstorm.application.quick.brain.offer_start_time")
                == 0L
                && PrefsHelper.getInt(
                    "de.dralelia.da.can_show_offer",
                    -1
                ) == 1
            ) {
                PrefsHelper.putLong(
                    System.currentTimeMillis(),
                    "de.dralelia.brainstorm.application.quick.brain.offer_start_time"
                )
            }
        }

        // Only the first launch copies the remote switches. If both are off, only the two
        // sub-switches are cleared and the master alarm key stays unset.
        if (isFirstLaunch) {
            ConfigRepository.featureFlagManager.remoteConfigManager
            val isTrainingDailyEnabled =
                Firebase.remoteConfig.getBoolean("every_day_notifications_enabled")
            ConfigRepository.featureFlagManager.remoteConfigManager
            val isQuestsDailyEnabled =
                Firebase.remoteConfig.getBoolean("daily_quests_notifications_enabled")

            if (isTrainingDailyEnabled || isQuestsDailyEnabled) {
                PrefsHelper.putBoolean("de.dralelia.brainstorm.notifications.alarm", true)
                PrefsHelper.putBoolean(
                    "de.dralelia.brainstorm.notifications.alarm.daily_traning",
                    isTrainingDailyEnabled
                )
                PrefsHelper.putBoolean("de.dralelia.brainstorm.notifications.alarm.daily_quest", isQuestsDailyEnabled)
            } else {
                PrefsHelper.putBoolean("de.dralelia.brainstorm.notifications.alarm.daily_traning", false)
                PrefsHelper.putBoolean("de.dralelia.brainstorm.notifications.alarm.daily_quest", false)
            }
        }

        // Scheduled on every launch, whatever the eligibility result above.
        NotificationsHelper.setSpecialOfferNotificationAlarmNotifications(getApplication<Application>())

        val application: Context = getApplication<Application>()
        // Create the NotificationChannels, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val channels = listOf(
                "channel_every_day_notifications_training",
                "channel_every_day_notifications_quests",
                "channel_special_offer"
            )

            channels.forEach { channelId ->
                val channelName = when (channelId) {
                    "channel_every_day_notifications_training" -> application.getString(R.string.daily_notifications_channel_name_training)
                    "channel_every_day_notifications_quests" -> application.getString(R.string.daily_notifications_channel_name_quests)
                    "channel_special_offer" -> application.getString(R.string.special_offer_notifications_channel_name)
                    else -> application.getString(R.string.channel_name_general)
                }

                notificationManager.createNotificationChannel(
                    NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
                )
            }
        }
        // Unset keys default to enabled; the default times are 19:30 for training and 16:30 for
        // quests.
        if (PrefsHelper.getBoolean("de.dralelia.brainstorm.notifications.alarm", true)) {
            if (PrefsHelper.getBoolean("de.dralelia.brainstorm.notifications.alarm.daily_traning", true)) {
                NotificationsHelper.setDailyTrainingNotifications(
                    getApplication<Application>(),
                    PrefsHelper.getInt("de.dralelia.brainstorm.notifications.hour_of_day", 19),
                    PrefsHelper.getInt("de.dralelia.brainstorm.notifications.minute", 30)
                )
            }
            // The quest switch is read through PrefsHelper.isDailyQuestAlarmEnabled rather than
            // the raw key used above.
            if (PrefsHelper.isDailyQuestAlarmEnabled()) {
                NotificationsHelper.setDailyQuestNotifications(
                    getApplication<Application>(),
                    PrefsHelper.getInt("de.dralelia.brainstorm.notifications.daily_quest.hour_of_day", 16),
                    PrefsHelper.getInt("de.dralelia.brainstorm.notifications.daily_quest.minute", 30)
                )
            }
        }
    }

    /**
     * Runs only while can_show_offer is -1, so once a launch sets it to 1 it is not reconsidered
     * here. whenShow is clamped to at least 1 and the last eligible launch to at least 6. With
     * whenShow 3, launches 3 and 6 qualify; with 10, only launch 10 does.
     */
    private fun updateSettingsOfShowOffer() {
        Timber.tag(TAG).d("updateSettingsOfShowOffer()")
        if (PrefsHelper.getInt(
                "de.dralelia.da.can_show_offer",
                -1
            ) == -1
        ) {
            ConfigRepository.featureFlagManager.remoteConfigManager
            val whenShow = maxOf(Firebase.remoteConfig.getLong("special_offer_launch_when_show"), 1L)
            val lastLaunchToShow = maxOf(whenShow, 6L)

            if (splashCounter <= lastLaunchToShow && splashCounter % whenShow == 0L) {
                PrefsHelper.putInt(
                    1,
                    "de.dralelia.da.can_show_offer"
                )
            } else {
                PrefsHelper.putInt(
                    -1,
                    "de.dralelia.da.can_show_offer"
                )
            }
        }
    }

    private fun prepareGameInfoConfig() {
        // Null and empty stored maps are both treated as missing game info.
        val isEmptyInfo: Boolean = PrefsHelper.getLevelsOpen().isNullOrEmpty()
        Timber.tag(TAG).d("prepareGameInfoConfig() isEmptyInfo $isEmptyInfo")
        if (isEmptyInfo) {
            val newInfo: MutableMap<GameType, Boolean> = LinkedHashMap()
            val remoteGInfo: Map<GameType, Boolean> = ConfigRepository.getPremiumGamesAvailability()
            for (gameType in GameType.entries) {
                // Missing remote entries count as open: remote {A=false} gives A false and every
                // other type true.
                newInfo[gameType] = remoteGInfo[gameType] != false
            }
            PrefsHelper.setLevelsOpen(newInfo)
        } else {
            ConfigRepository.featureFlagManager.remoteConfigManager
            val needLoadLocale = Firebase.remoteConfig
                .getBoolean("need_load_locale_levels_config")
            Timber.tag(TAG).d("checkIsNeedLoadLocalLevelsConfig() needLoadLocale = $needLoadLocale")
            // When need_load_locale_levels_config is true, the stored map is kept and not
            // overwritten by the remote one.
            if (!needLoadLocale) {
                PrefsHelper.setLevelsOpen(ConfigRepository.getPremiumGamesAvailability())
            }
        }
    }

    private suspend fun addGoldNewUser() {
        // A first launch with zero coins gets twice the continue cost, e.g. a cost of 50 adds 100
        // gold.
        if (isFirstLaunch && QuickBrainPlayer.getCoins() == 0
        ) {
            QuickBrainPlayer.addGold(ConfigRepository.getContinueGameCost().toInt() * 2)
        }
        // When hints are paid in coins, a one-time grant of hint count times hint cost is made,
        // e.g. 3 × 20 = 60 gold.
        if (ConfigRepository.isHintsAreCoins()) {
            val d = DataSourceRepository.getInstance(getApplication<Application>(), JsGame.BRAIN_OVER)
            val isFreeCoinsForHintsAadded = d.freeCoinsForHintsAddedFlow.first()
            if (!isFreeCoinsForHintsAadded) {
                val costPerHint: Int = ConfigRepository.getCoinsForHint()
                val hintsCount: Int = ConfigRepository.getDefaultJsHintsCount()
                QuickBrainPlayer.addGold(hintsCount * costPerHint)
                // The flag is set after the gold is added, so if adding throws, the grant is
                // retried on a later launch.
                d.setFreeCoinsForHintsAdded()
            }
        }
    }

    /**
     * Called from loadData's finally block. The steps run in order, and a throwable from any step
     * is recorded and skips the rest. The finally block always clears configFinishedState, waits 3
     * seconds, then navigates.
     */
    fun goToMigration() {
        migrationTrace.value.start()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                updateSpecialOffer()
                prepareGameInfoConfig()
                addGoldNewUser()
                if (ConfigRepository.isRemoteQuestionsEnabled()) {
                    // Core questions are copied only when remote questions are enabled.
                    questionDownloadManager.copyCoreToInternalIfNeeded()
                }
                LevelsRepository.migration(getApplication<Application>())
            } catch (e: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(e)
            } finally {
                migrationTrace.value.stop()

                // Clearing this lets configAndPersonalizationFlow turn true once consent is also
                // finished.
                configFinishedState.value = false

                // allow 3 sec
                delay(3000L)

                // postValue is used because this coroutine runs on an IO thread, not the main
                // thread.
                navigationEvent.postValue(Event(Unit))
            }
        }
    }

    /**
     * Users with at least one locked game take part in the subscription flow; the flag goes to
     * analytics as the user property "subscription_flow" ("true" or "false").
     */
    fun updateUserProperties(context: Context) {
        // An empty availability map yields false, so such users are reported as "false".
        val isSubscriptionFlowUser = ConfigRepository.getPremiumGamesAvailability().containsValue(false)
        FirebaseAnalytics.getInstance(context).setUserProperty("subscription_flow", isSubscriptionFlowUser.toString())
        Timber.tag(TAG).d("isSubscriptionFlowUser = $isSubscriptionFlowUser")
    }

    fun trackConsentTimeout() {
        trackMonitoring(MonitoringAction.SplashConsentTimeoutAction(Action.SPLASH_CONSENT_TIMEOUT))
    }

    /**
     * The only place the incremented counter is saved. If the app closes before this runs, the
     * next launch reads the same stored value and counts that launch again.
     */
    fun finishSplash() {
        viewModelScope.launch {
            PrefsHelper.putInt(
                splashCounter,
                "de.dralelia.da.splash_counter"
            )

            trackMonitoring(MonitoringAction.SplashEnd)

            splashShowingState.value = false
            splashTrace.value.stop()
        }
    }

    private companion object {
        private const val TAG: String = "SplashActivityTag"
    }
}
