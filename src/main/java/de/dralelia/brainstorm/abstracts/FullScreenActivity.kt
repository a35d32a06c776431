/*
 * Base activity that builds each screen by inflating a subclass layout into a shared container and
 * setting orientation, edge-to-edge insets, the toolbar and the background. It wires in IronSource
 * interstitial and banner ads once the ad SDK reports it is initialized. onCreate observes that
 * init state and creates the ads manager, which then reads the ad settings declared here through
 * its interfaces. Until the manager exists, interstitialBannerManager is null and every
 * interstitial call here does nothing. onStart bumps a per-screen launch counter, tracks the
 * screen view and restarts interstitial loading. The saved language is applied through
 * attachBaseContext below Android 13 and through AppCompat application locales from Android 13 on.
 */
package de.dralelia.brainstorm.abstracts

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.lifecycleScope
import com.aldatra.ads.AdsActivityInterface
import com.aldatra.ads.IronSourceInterstitialAndActivityBannerManager
import com.aldatra.ads.banner.AdsBannerManagerInterface
import com.aldatra.ads.banner.BannerType
import com.aldatra.ads.fullscreen.base.AdsFullScreenManagerInterface
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.arena.ArenaHostActivity
import com.aldatra.utils.setupEdgeToEdge
import com.aldatra.utils.language.SettingsManagerImpl
import dagger.hilt.android.AndroidEntryPoint
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.DraleLiaApplication
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent
import de.dralelia.brainstorm.data.LanguageRepository
import de.dralelia.brainstorm.gamenumbers.GameOver2048Activity
import de.dralelia.brainstorm.gamenumbers.Main2048Activity
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.helpers.ads.AdsHelper
import de.dralelia.brainstorm.helpers.ads.IronSourceInitManager
import de.dralelia.brainstorm.helpers.ads.LaunchesPageManager
import de.dralelia.brainstorm.helpers.analytics.AnalyticsHelper
import de.dralelia.brainstorm.models.adsconfig.Banner
import de.dralelia.brainstorm.models.adsconfig.Fullscreen
import de.dralelia.brainstorm.ui.settings.language.model.AppLanguage
import de.dralelia.brainstorm.util.ThemeUtil
import de.dralelia.brainstorm.util.ToastUtils
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
abstract class FullScreenActivity : Hilt_FullScreenActivity(), AdsFullScreenManagerInterface,
    AdsBannerManagerInterface, AdsActivityInterface, LaunchesPageManager.OnLaunchesInterface {

    val languageChangeListener: LanguageChangeListener = LanguageChangeListener(this)

    /**
     * It is lazy, so the manager is built on first use in onStart, once the activity instance
     * exists.
     */
    private val launchesManager by lazy { LaunchesPageManager(this) }

    /**
     * An empty value turns off screen-view tracking in onStart, and getKeySuffix then falls back
     * to the class name.
     */
    open val screenClassName: String
        /**
         * Screen name for analytics statistics
         *
         * @return Screen name
         */
        get() = javaClass.simpleName
    open val backgroundColor: Int
        /**
         * @return color resource for the content background
         */
        get() = R.color.black
    /**
     * By default only the 2048 game-over screen shows an up arrow. The same flag decides whether
     * the home item finishes the activity in onOptionsItemSelected.
     */
    open val isHomeUpEnabled: Boolean
        get() = this is GameOver2048Activity
    open val startEvent: AnalyticsEvent?
        get() = null

    /**
     * defaultCode is 0, from the companion object.
     */
    override val interstitialFrequency = defaultCode
    /**
     * By default only Main2048Activity shows a banner.
     */
    override val isBannerEnabled: Boolean
        get() = this is Main2048Activity

    /**
     * This is passed as consumeInsets to setupEdgeToEdge in onCreate.
     */
    open val isEdgeToEdge: Boolean
        get() = true


    @Inject
    lateinit var ironSourceInitManager: IronSourceInitManager

    /**
     * It is assigned only by the init-state observer in onCreate, so it stays null until the ad
     * SDK reports it is initialized.
     */
    var interstitialBannerManager: IronSourceInterstitialAndActivityBannerManager? = null
        get() = field
        set(value) {
            field = value
        }

    open val appName: String
        /**
         * Get application name in view title
         *
         * @return application name
         */
        get() = getString(R.string.app_name)

    /**
     * This layout is inflated into R.id.content_container inside contentLayoutId by
     * inflateContent.
     */
    @get:LayoutRes
    abstract val childLayoutId: Int

    @get:LayoutRes
    open val contentLayoutId: Int
        get() = R.layout.activity_container

    fun logAnalyticsEvent(aEvent: AnalyticsEvent) {
        AnalyticsManager.analytics?.track(aEvent)
    }


    fun logMonitoringEvent(aEvent: MonitoringEvent) {
        // The monitoring event is serialized first so it goes through the same nullable analytics
        // instance as plain events.
        val event = aEvent.serialize()
        AnalyticsManager.analytics?.track(event)
    }

    final override val defaultAdUnitId: String
        get() = getString(R.string.ironSourceInterstitialVideo_id)

    /**
     * A subclass that overrides contentLayoutId must keep a view with the id content_container,
     * because the child layout is attached into it.
     */
    open fun inflateContent() {
        setContentView(contentLayoutId)
        val container = findViewById<ViewGroup?>(R.id.content_container)
        LayoutInflater.from(this).inflate(childLayoutId, container, true)
    }

    /**
     * Called once in onCreate to set how the activity should rotate
     */
    open fun applyOrientation() {
        // The portrait_only bool resource chooses between fixed portrait and sensor-driven
        // landscape, and its value can differ by resource qualifier.
        val orientation =
            if (resources.getBoolean(R.bool.portrait_only)) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        requestedOrientation = orientation
    }

    fun showInterstitialAdIfLoaded(withDelay: Boolean) {
        // The coroutine runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // during the 800 ms wait.
        lifecycleScope.launch {
            delay(if (withDelay) 800L else 0L)
            // The manager is read after the delay, so a manager created during the wait is still
            // used. Without one, or with no ad ready, nothing is shown.
            val manager = interstitialBannerManager
            if (manager != null && manager.isAdReady) {
                interstitialBannerManager?.showAd()
            }
        }
    }

    /**
     * Called at the end of onStart
     */
    open fun resetInterstitialState() {
        val interstitialManager = interstitialBannerManager?.interstitialManager
        // This does nothing while the ads manager has not been created.
        interstitialManager?.startLoadAd2(false)
    }

    fun setInterstitialPlacementName(placementName: String) {
        // This is silently ignored if called before the ads manager exists.
        interstitialBannerManager?.interstitialManager?.placementName = placementName
    }

    /**
     * The consent flag is read from preferences on every access.
     */
    final override val isAdsConsentGiven: Boolean
        get() = PrefsHelper.isAdsConsentGiven()

    /**
     * The banner network is picked from remote config on each access rather than fixed once.
     */
    final override val bannerType: BannerType
        get() = if (ConfigRepository.isAdmobBannerMode()) BannerType.ADMOB else BannerType.IRON_SOURCE

    /**
     * @param savedInstanceState If the activity is being re-initialized after
     * previously being shut down then this Bundle contains the data it most
     * recently supplied in onSaveInstanceState(Bundle). Note: Otherwise it is null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation and edge-to-edge are both set before super.onCreate and before any content
        // is inflated.
        applyOrientation()
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        inflateContent()
        // The toolbar is optional. Layouts without R.id.toolbar skip the action bar setup and the
        // app name label.
        val toolbar = findViewById<Toolbar?>(R.id.toolbar)
        if (toolbar != null) {
            setSupportActionBar(toolbar)
            val actionBar = supportActionBar
            if (actionBar != null) {
                // The built-in title is hidden; the app_name TextView below shows appName instead.
                actionBar.setDisplayShowTitleEnabled(false)
                actionBar.setDisplayHomeAsUpEnabled(isHomeUpEnabled)
                if (isHomeUpEnabled) {
                    // The up icon is tinted with the theme's colorAccent, resolved from the
                    // toolbar's context.
                    actionBar.setHomeAsUpIndicator(
                        ThemeUtil.applyTint(
                            toolbar.context,
                            R.drawable.ic_up,
                            ThemeUtil.getColor(
                                toolbar.context,
                                com.aldatra.remoteconfig.R.attr.colorAccent,
                            ),
                        ),
                    )
                }
            }
            val appNameView = findViewById<TextView?>(R.id.app_name)
            if (appNameView != null) {
                appNameView.text = appName
            }
        }
        // Both observers are tied to this activity's lifecycle. A toast is shown only when
        // consume() returns a value. A completed quest is passed to the toast, while the
        // all-quests event passes null.
        if (ConfigRepository.isDailyQuestsToastOnGameplayEnabled()) {
            DraleLiaApplication.getQuestManager()
                .questCompletedEvents
                .observe(this) { event ->
                    event?.consume()?.let { quest -> ToastUtils.showQuestToast(this@FullScreenActivity, quest) }
                }
            DraleLiaApplication.getQuestManager()
                .allQuestsCompletedEvents
                .observe(this) { event ->
                    event?.consume()?.let { ToastUtils.showQuestToast(this@FullScreenActivity, null) }
                }
        }
        // Insets and the background colour go on the window's content root, which wraps the
        // inflated layout.
        val content = findViewById<ViewGroup>(android.R.id.content)!!
        setupEdgeToEdge(this, content, isLightStatusBars = false, consumeInsets = isEdgeToEdge)
        findViewById<View>(android.R.id.content)!!
            .setBackgroundColor(ContextCompat.getColor(this, backgroundColor))

        val initManager = ironSourceInitManager

        // When the state is true, an ads manager is created for this activity. When it is false,
        // init is started, and if initState later turns true this observer runs again and creates
        // the manager.
        initManager.initState.observe(this) { isInitialized ->
            if (isInitialized) {
                val adsManager = IronSourceInterstitialAndActivityBannerManager(
                    context = this,
                    owner = this,
                    fullScreenManagerInterface = this,
                    bannerManagerInterface = this,
                    iAnalytics = AnalyticsManager.analytics
                )

                // Registering the manager with the activity lifecycle lets it follow the
                // activity's lifecycle events.
                lifecycle.addObserver(adsManager)
                interstitialBannerManager = adsManager
            } else {
                initManager.startInit()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var result = false
        // The home item finishes the activity only when isHomeUpEnabled is true; otherwise it gets
        // the default handling.
        if (item.itemId == android.R.id.home) {
            if (isHomeUpEnabled) {
                finish()
                result = true
            } else {
                result = super.onOptionsItemSelected(item)
            }
        } else {
            result = super.onOptionsItemSelected(item)
        }
        return result
    }

    final override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Sync AppCompat locale with the saved language on SDK 33+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Locales are set only when none are set yet, so a locale already stored by AppCompat
            // is kept. Brazilian Portuguese is mapped to its own API 33 tag, and any other saved
            // id is used directly as a language tag.
            if (AppCompatDelegate.getApplicationLocales().isEmpty) {
                val languageId = LanguageRepository.getSavedLanguage(this)
                val localeList = if (SettingsManagerImpl.isPortugueseBrazil(languageId)) {
                    LocaleListCompat.forLanguageTags(AppLanguage.BRAZILIAN.languageIdApi33)
                } else {
                    LocaleListCompat.forLanguageTags(languageId)
                }
                AppCompatDelegate.setApplicationLocales(localeList)
            }
        }
    }

    override fun onStart() {
        // The value -1 marks the count as unknown, and it stays -1 when the key is empty.
        launchesManager.cachedLaunches = -1
        val fullKey = launchesManager.launchesKey
        if (!TextUtils.isEmpty(fullKey)) {
            // Example: a stored value of 4 gives a count of 5, which is cached and written back.
            // Every onStart counts, including a return from the background, and counting happens
            // before super.onStart.
            val count = PrefsHelper.context.getSharedPreferences("PREFS", Context.MODE_PRIVATE).getInt(fullKey, 0) + 1
            launchesManager.cachedLaunches = count
            PrefsHelper.putInt(count, fullKey)

            Timber.tag("LaunchesPageManager")
                .d("onStart() fullKey = $fullKey count launches  = $count cachedValue = ${launchesManager.cachedLaunches}")
        } else {
            Timber.tag("LaunchesPageManager").d("onStart() fullKey isEmpty")
        }

        super.onStart()
        // An empty screenClassName skips the screen-view tracking.
        if (!TextUtils.isEmpty(screenClassName)) {
            AnalyticsHelper.trackScreenView(this, screenClassName)
        }
        startEvent?.let {
            AnalyticsManager.analytics?.track(it)
        }
        // This runs last, so interstitial loading is restarted on every start once the manager
        // exists.
        resetInterstitialState()
    }

    /**
     * These fixed values are read by the ads library through the interfaces. Only the non-final
     * ones can be changed by subclasses.
     */
    final override val additionalParams: List<Nothing>
        get() = emptyList()


    /**
     * adUnitId2 returns an empty string, while adUnitId below returns null.
     */
    override val adUnitId2: String?
        get() = ""

    final override val placementName: String
        get() = getString(R.string.interstitial_learning_placement)

    override val adUnitId: String?
        get() = null

    final override val placementList: List<String?>
        get() = emptyList()

    /**
     * This is the launch-counter key suffix. For example, if a subclass returns an empty
     * screenClassName, the suffix becomes the class's simple name, such as "Main2048Activity".
     */
    override fun getKeySuffix(): String =
        if (TextUtils.isEmpty(screenClassName)) javaClass.simpleName else screenClassName

    /**
     * Update context with the new locale which was applied
     * before this Activity's underlying ContextThemeWrapper
     * was created. This ensures that the layout is created with the
     * correct locale.
     * Not applied from Android 13 on
     */
    final override fun attachBaseContext(baseContext: Context?) {
        // From Android 13 on, the context is passed unchanged and onPostCreate sets the AppCompat
        // locales instead. Earlier versions wrap the context with the saved language;
        // baseContext!! throws if it is null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            super.attachBaseContext(baseContext)
        } else {
            val languageId = LanguageRepository.getSavedLanguage(baseContext!!)
            val context = SettingsManagerImpl.applyLocale(baseContext, languageId)
            super.attachBaseContext(context)
        }
    }

    /**
     * The remote-config Long is converted to Int on each access. toInt keeps only the low 32 bits,
     * so values beyond the Int range wrap.
     */
    final override val interstitialPacingSeconds: Int
        get() = ConfigRepository.remoteConfigManager
            .getValue<Long>("ads_global_interstitial_pacing_seconds").toInt()

    final override val afterRewardPacingSeconds: Int
        get() = ConfigRepository.remoteConfigManager
            .getValue<Long>("ads_global_interstitial_after_rewarded_seconds").toInt()

    /**
     * The count comes from launchesManager, which onStart has just updated.
     */
    override fun getLaunchesCount(): Int = launchesManager.launchesCount

    @LayoutRes
    override fun getContainerId(): Int = 0

    /**
     * Ads are blocked for any activity that is also an ArenaHostActivity.
     */
    override val isAdShowAllowed: Boolean
        get() = this !is ArenaHostActivity

    companion object {
        const val defaultCode: Int = 0

        /**
         * Each access reloads the ad settings through AdsHelper. The result is null whenever
         * loadAdsSettings returns null.
         */
        val bannerSettings: Banner?
            get() {
                val adsSettings = AdsHelper.loadAdsSettings()
                return adsSettings?.banner
            }

        val fullscreenSettings: Fullscreen?
            get() {
                val adsSettings = AdsHelper.loadAdsSettings()
                return adsSettings?.fullscreen
            }
    }
}
