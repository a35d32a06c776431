/*
 * Sets up the app process. It chooses the locale of the base context, builds the billing
 * container, and initializes helpers and analytics SDKs. It then creates the quest and event
 * managers and wires up ad impressions and booster storage. Other code reaches these objects
 * through appContainer and the companion getters, and all of them can be used only after onCreate
 * has run. WorkManager gets its workers from the Hilt factory through the Configuration.Provider
 * getter.
 */
package de.dralelia.brainstorm

import android.content.Context
import android.os.Build
import android.util.Log

import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration

import com.aldatra.ads.IsImpressionManager
import com.aldatra.billing.BillingDataSource
import com.aldatra.billing.BillingV7Repository
import com.aldatra.utils.language.SettingsManagerImpl
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.onesignal.OneSignal
import com.dralelia.numbergame.data.BoosterRepository

import dagger.hilt.android.HiltAndroidApp

import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.analytics.base.AnalyticsImpl
import de.dralelia.brainstorm.analytics.facebook.FacebookDriverImpl
import de.dralelia.brainstorm.analytics.firebase.FirebaseDriverImpl
import de.dralelia.brainstorm.api.QuickBrainApi
import de.dralelia.brainstorm.billing.Products
import de.dralelia.brainstorm.data.LanguageRepository
import de.dralelia.brainstorm.event.EventManager
import de.dralelia.brainstorm.event.data.ChristmasEventDataSource
import de.dralelia.brainstorm.event.data.EventType
import de.dralelia.brainstorm.event.data.WeeklyEventDataSource
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.helpers.ads.AdsHelper
import de.dralelia.brainstorm.helpers.analytics.AnalyticsHelper
import de.dralelia.brainstorm.onesignal.OneSignalNotificationOpenedHandler
import de.dralelia.brainstorm.quest.QuestManagerImpl
import de.dralelia.brainstorm.util.ThemeUtil
import de.dralelia.brainstorm.util.log.RemoteCrashlyticsDriver
import de.dralelia.brainstorm.util.log.remote.RemoteLogger

import javax.inject.Inject

@HiltAndroidApp
class DraleLiaApplication : Hilt_DraleLiaApplication(), Configuration.Provider {

    /**
     * Hilt injects this during super.onCreate(); reading it earlier throws.
     */
    @Inject
    lateinit var hiltWorkerFactory: HiltWorkerFactory
    /**
     * Assigned once in onCreate and only by this class; the billingRepository extension reads it
     * and throws UninitializedPropertyAccessException if called before then.
     */
    lateinit var appContainer: AppContainer
        private set

    /**
     * Declared inner so it can pass the enclosing application to BillingDataSource; creating it
     * builds the billing data source at once.
     */
    inner class AppContainer {
        val billingRepository: BillingV7Repository
        init {
            // The data source receives the in-app, subscription and coin products up front. Failed
            // responses go to Crashlytics through CrashlyticsResponseReporter.
            billingRepository = BillingV7Repository(
                dataSource = BillingDataSource.getInstance(
                    application = this@DraleLiaApplication,
                    knownInappProducts = Products.getAllProducts().toTypedArray(),
                    knownSubscriptionProducts = arrayOf(
                        Products.subMoreGamesProduct,
                        Products.sub3MonthMoreGamesProduct,
                        Products.subYearMoreGamesProduct,
                        Products.yearSubscriptionTwoProduct,
                        Products.monthSubscriptionTwoProduct,
                        Products.newSubscription3MonthProduct,
                        Products.yearSubscriptionThreeProduct,
                        Products.subscriptionWeeklyProduct,
                    ),
                    knownCoins = Products.getCoinProducts().toTypedArray(),
                    responseReporter = CrashlyticsResponseReporter()
                )
                    .also {
                        // Observes the whole process lifecycle, so the data source sees the app's
                        // start and stop events rather than those of any single activity.
                        ProcessLifecycleOwner.get().lifecycle.addObserver(it)
                    })
        }
    }

    /**
     * Builds a new Configuration on every read; it depends on hiltWorkerFactory, so it must only
     * be read after injection.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(hiltWorkerFactory)
            .setMinimumLoggingLevel(Log.DEBUG)
            .build()

    override fun attachBaseContext(base: Context) {
        // On Android 13 and above the base context is used as it is. Below that, the saved
        // language is applied to the context before it is attached, so resources resolve in that
        // language.
        val newBase = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            base
        } else {
            SettingsManagerImpl.applyLocale(base, LanguageRepository.getSavedLanguage(base))
        }
        super.attachBaseContext(newBase)
    }

    override fun onCreate() {
        super.onCreate()

        // Created right after super.onCreate(), the first point at which the injected fields are
        // ready.
        appContainer = AppContainer()

        QuickBrainApi.getInstance(this)
        PrefsHelper.initialize(this)
        AnalyticsHelper.initialize(this)

        setupSdks()

        // Must run before any call to getQuestManager, which otherwise throws
        // UninitializedPropertyAccessException.
        questManager = QuestManagerImpl(this)

        // Stored under a fixed key, so a later assignment to the same key replaces this driver.
        RemoteLogger.drivers["CRASHLYTICS"] = RemoteCrashlyticsDriver()

        ThemeUtil.setThemeStyle()

        // The two managers share the EventManager type but each has its own data source;
        // getEventManager picks between them by event type.
        eventManager = EventManager(ChristmasEventDataSource(this))
        weeklyEventManager = EventManager(WeeklyEventDataSource(this))

        // Touches AdsHelper so that it is initialized here
        AdsHelper.lazyValue

        // Adds a process lifecycle observer that forwards each impression it reports to
        // AdsHelper.onImpression.
        ProcessLifecycleOwner.get().lifecycle.addObserver(IsImpressionManager { impressionData ->
            AdsHelper.onImpression(impressionData)
        })

        // Assigned last, so a BoosterRepository call from any earlier step in onCreate would
        // throw.
        BoosterRepository.prefs = getSharedPreferences("BOOSTER", Context.MODE_PRIVATE)
    }

    private fun setupSdks() {
        val analyticsEnabled = true
        Log.d("ApplicationSdkInit", "setupSdks analyticsEnabled = $analyticsEnabled")
        if (analyticsEnabled) {
            // activateApp runs only if the Facebook SDK is already initialized, but the Facebook
            // logger for the analytics driver is created either way.
            if (FacebookSdk.isInitialized()) {
                AppEventsLogger.activateApp(this)
            }
            FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true)
            // From here on, analytics events go to both Firebase and Facebook through these two
            // drivers.
            AnalyticsManager.analytics = AnalyticsImpl(
                firebaseDriver = FirebaseDriverImpl(FirebaseAnalytics.getInstance(this)),
                facebookDriver = FacebookDriverImpl(AppEventsLogger.newLogger(this)),
            )
        }
        // An opened push starts the splash with its payload.
        OneSignal.setNotificationOpenedHandler(OneSignalNotificationOpenedHandler(this))
    }

    /**
     * Kept static so callers can reach the managers without a context; each getter throws
     * UninitializedPropertyAccessException until onCreate has assigned its field.
     */
    companion object {
        private lateinit var questManager: QuestManagerImpl
        private lateinit var eventManager: EventManager
        private lateinit var weeklyEventManager: EventManager

        /**
         * The when must cover every EventType, so adding a type without a branch here fails to
         * compile.
         */
        fun getEventManager(eventType: EventType): EventManager {
            return when (eventType) {
                EventType.CHRISTMAS -> eventManager
                EventType.WEEKLY -> weeklyEventManager
            }
        }

        fun getQuestManager(): QuestManagerImpl {
            return questManager
        }
    }
}
