/*
 * Base for the game's activities: it locks portrait, draws edge to edge, applies the saved
 * language, keeps a sound-effects manager in step with the sound setting and, for non-premium
 * users, builds the interstitial and banner ad manager once ad initialization reports success.
 * Language is applied by API level: attachBaseContext wraps the context before Android 13, while
 * onPostCreate sets the app-wide locale on 13 and later. Both managers follow the activity
 * lifecycle as observers, and onDestroy detaches the sound manager and frees its sound pool.
 */
package com.aldatra.arrows.ui.base

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.aldatra.ads.AdsActivityInterface
import com.aldatra.ads.IronSourceInterstitialAndActivityBannerManager
import com.aldatra.ads.fullscreen.base.AdsFullScreenManagerInterface
import com.aldatra.arrows.audio.ArrowsSoundEffectsManager
import com.aldatra.arrows.audio.ArrowsVibrationSettings
import com.aldatra.arrows.ui.gameplay.data.ArrowsDataSourceRepository
import com.aldatra.utils.language.SettingsManagerImpl
import dagger.hilt.android.AndroidEntryPoint
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.data.LanguageRepository
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.helpers.ads.IronSourceInitManager
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@AndroidEntryPoint
abstract class BaseActivity :
    Hilt_BaseActivity(),
    AdsFullScreenManagerInterface,
    AdsActivityInterface {
    @Inject
    lateinit var ironSourceInitManager: IronSourceInitManager

    @Inject
    lateinit var arrowsDataSourceRepository: ArrowsDataSourceRepository

    /**
     * Created in onCreate and cleared in onDestroy, so it is null outside that span and is read
     * with safe calls.
     */
    protected var soundEffectsManager: ArrowsSoundEffectsManager? = null
    /**
     * Stays null for premium users and until ad initialization first reports success.
     */
    var interstitialAndBannerManager: IronSourceInterstitialAndActivityBannerManager? = null
    val isEdgeToEdgeEnabled: Boolean get() = true
    val isPremium: Boolean get() = PrefsHelper.isSubscribed()
    val appName: String
        get() = getString(2132017184)

    /**
     * Android 13 and later keep the context as is because onPostCreate applies the saved language;
     * older versions get a context wrapped with the saved language here, before any other callback
     * runs.
     */
    override fun attachBaseContext(newBase: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            super.attachBaseContext(newBase)
        } else {
            super.attachBaseContext(SettingsManagerImpl.applyLocale(newBase, LanguageRepository.getSavedLanguage(newBase)) ?: newBase)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Insets are requested now and again through post, which runs once the decor view is
        // attached; the listener returns them unchanged.
        SystemBarHeights.updateFromWindow(window)
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { _, insets ->
            insets
        }
        window.decorView.requestApplyInsets()
        window.decorView.post { window.decorView.requestApplyInsets() }

        // Set system bar icon colors based on the night mode
        val nightModeFlags = resources.configuration.uiMode and
            android.content.res.Configuration.UI_MODE_NIGHT_MASK
        // Any night-mode value other than UI_MODE_NIGHT_YES, including undefined, counts as a
        // light theme.
        val isLightTheme = nightModeFlags != android.content.res.Configuration.UI_MODE_NIGHT_YES
        WindowInsetsControllerCompat(window, window.decorView)
            .isAppearanceLightStatusBars = isLightTheme

        // Init sound effects manager and auto-attach lifecycle
        val manager = ArrowsSoundEffectsManager(application)
        // Registered as an observer so the manager follows this activity's lifecycle; onDestroy
        // removes it again.
        lifecycle.addObserver(manager)
        soundEffectsManager = manager

        // Sync sound settings
        lifecycleScope.launch {
            // repeatOnLifecycle starts collecting on every STARTED and cancels on stop, so the
            // sound flag is re-read after each return to the foreground.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                arrowsDataSourceRepository.isSoundsEnabled.distinctUntilChanged().collect { enabled ->
                    soundEffectsManager?.enabled = enabled
                }
            }
        }
        // Sync vibration settings
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                arrowsDataSourceRepository.isVibrationEnabled.distinctUntilChanged().collect { enabled ->
                    ArrowsVibrationSettings.enabled = enabled
                }
            }
        }

        // Premium is checked once at creation; a premium user never gets an ad manager in this
        // activity.
        if (!PrefsHelper.isSubscribed()) {
            ironSourceInitManager.initState.observe(
                this,
                Observer { value ->
                    if (value) {
                        val bannerManager =
                            IronSourceInterstitialAndActivityBannerManager(
                                this,
                                this,
                                this,
                                null,
                                AnalyticsManager.analytics,
                            )
                        lifecycle.addObserver(bannerManager)
                        interstitialAndBannerManager = bannerManager
                    } else {
                        // On failure initialization is retried while the observer stays
                        // registered, so a later true value still creates the manager.
                        ironSourceInitManager.startInit()
                    }
                }
            )
        }
    }

    override fun onDestroy() {
        // Detach, release, then drop references, all before super.onDestroy; errors from release
        // are swallowed so destruction always completes.
        soundEffectsManager?.let { manager ->
            lifecycle.removeObserver(manager)
            try {
                manager.soundEffectPlayer?.soundPool?.release()
            } catch (_: Throwable) {
            }
            manager.soundEffectPlayer = null
        }
        soundEffectsManager = null
        super.onDestroy()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val appLocale = AppCompatDelegate.getApplicationLocales()
            // Fills in the locale only when none is set, so an app-level locale chosen elsewhere
            // is kept.
            if (appLocale.isEmpty()) {
                val savedLang = LanguageRepository.getSavedLanguage(this)
                AppCompatDelegate.setApplicationLocales(
                    LocaleListCompat.forLanguageTags(savedLang)
                )
            }
        }
    }

}
