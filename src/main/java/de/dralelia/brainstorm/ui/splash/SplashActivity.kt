/*
 * Shows a splash screen with a circular reveal while a view model finishes configuration and a
 * consent manager runs its consent flow, then opens the home screen. onCreate sets up three
 * collectors on view-model flows. configFinished skips consent for users outside Europe,
 * configAndPersonalizationFlow starts ad initialization and finishes the splash, and splashShowing
 * turning false calls startHome. The activity is also the consent manager's callback interface, so
 * the consent callbacks start and stop performance traces and clear the view model's
 * isConsentInProgress flag. A navigation event acts as a consent timeout and closes the flow only
 * while it is still open.
 */
package de.dralelia.brainstorm.ui.splash

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.privacy.adpersonalization.ConsentManager
import com.aldatra.privacy.adpersonalization.IConsentManagerInterface
import com.aldatra.utils.extensions.observeEvent
import com.aldatra.utils.setupEdgeToEdge
import com.google.firebase.Firebase
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.performance
import com.unity3d.mediation.LevelPlay
import dagger.hilt.android.AndroidEntryPoint
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.databinding.ActivitySplashBinding
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.helpers.ads.IronSourceInitManager
import de.dralelia.brainstorm.helpers.notifications.NotificationPayload
import de.dralelia.brainstorm.helpers.notifications.NotificationsHelper
import de.dralelia.brainstorm.ui.home.HomeActivity
import de.dralelia.brainstorm.util.ThemeStyle
import de.dralelia.brainstorm.util.ThemeUtil
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject
import kotlin.math.max

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity(0), IConsentManagerInterface {

    private val viewBinding by viewBinding(ActivitySplashBinding::bind, R.id.splashRoot)
    private val viewModel: SplashViewModel by viewModels()

    private val consentManager: ConsentManager by lazy { ConsentManager(this) }

    @Inject
    lateinit var ironSourceInitManager: IronSourceInitManager

    /**
     * Read lazily from the launch intent's notification extra and used only by startHome.
     */
    private val notificationPayload: NotificationPayload? by lazy {
        IntentCompat.getParcelableExtra(intent, "extra_notification_payload", NotificationPayload::class.java)
    }

    /**
     * Each trace is created on first access, and these names label it in Firebase Performance.
     */
    private val consentTrace: Trace by lazy { Firebase.performance.newTrace("splash_consent") }
    private val adsInitTrace: Trace by lazy { Firebase.performance.newTrace("splash_ads_init") }
    private val splashTrace:  Trace by lazy { Firebase.performance.newTrace("splash_flow")    }

    /**
     * The splash trace starts in onCreate; the other traces are started and stopped by different
     * consent callbacks, so the order of those callbacks decides what each trace measures.
     */
    override fun onConsentFormShown() {
        splashTrace.stop()
    }

    override fun getActivity(): AppCompatActivity = this

    /**
     * Stops the consent trace and clears isConsentInProgress whatever the argument is. Only a
     * false argument also passes consent to LevelPlay. The timeout handler in onCreate sends
     * false, while the non-Europe path sends true and skips that call.
     */
    override fun setConsentLoading(isLoading: Boolean) {
        consentTrace.stop()
        if (!isLoading) {
            LevelPlay.setConsent(true)
        }
        viewModel.isConsentInProgress.value = false
    }

    override fun showConsentLoading() {
        consentTrace.start()
    }

    override fun onConsentFlowFinished() {
        adsInitTrace.stop()
    }

    /**
     * The ads-init trace runs from here until onConsentFlowFinished stops it.
     */
    override fun hideConsentLoading() {
        adsInitTrace.start()
    }

    override fun onConsentFlowError() {
        splashTrace.stop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // enableEdgeToEdge is called before super.onCreate so the window is set up edge to edge
        // before the content is laid out.
        super.onCreate(savedInstanceState)
        splashTrace.start()
        val revealView = viewBinding.flRoot

        // Runs once just before the first draw, when flRoot has its measured size; read any
        // earlier, width and height would be 0. Example: a 1080x1920 view reveals from (540, 960)
        // with a radius of 1920. The farthest corner is about 1101 away, so the circle covers it.
        OneShotPreDrawListener.add(revealView) {
            val cx = viewBinding.flRoot.width / 2
            val cy = viewBinding.flRoot.height / 2
            val finalRadius = max(viewBinding.flRoot.width, viewBinding.flRoot.height).toFloat()

            val anim = ViewAnimationUtils.createCircularReveal(viewBinding.flRoot, cx, cy, 0f, finalRadius)
            anim.duration = 1000
            anim.start()

            // The text fades in over 400 ms while the 1000 ms reveal is still running.
            ObjectAnimator.ofFloat(viewBinding.tvSplash, View.ALPHA, 0f, 1f).apply {
                duration = 400
            }.start()
        }

        setupEdgeToEdge(this, findViewById<ViewGroup>(android.R.id.content)!!, false, true)

        val root = findViewById<View>(android.R.id.content)!!
        root.setBackgroundColor(ContextCompat.getColor(this, R.color.black))

        // Only a fresh start updates user properties, so recreating the activity does not repeat
        // it.
        if (savedInstanceState == null) {
            viewModel.updateUserProperties(this)
        }

        lifecycleScope.launch {
            // Only the false state is handled here. For a user not from Europe, it marks the
            // consent request as handled and reports the flow finished with personalized ads
            // turned off, and no form is shown.
            viewModel.configFinished.collect { isFinished ->
                if (!isFinished) {
                  if (!viewModel.isUserFromEurope) {
                      consentManager.isConsentRequestPending = false
                      consentManager.consentInterface.onConsentFlowFinished()

                      with(consentManager) {
                          updatePersonalizedAdsAvailability(false)
                          isConsentRequestPending = false
                          consentInterface.setConsentLoading(true)
                      }
                  }
                }
            }
        }

        lifecycleScope.launch {
            // Once config and personalization are done, ad initialization starts, and only after
            // that does the view model finish the splash.
            viewModel.configAndPersonalizationFlow.collect { finished ->
                if (finished) {
                    ironSourceInitManager.startInit()

                    viewModel.finishSplash()
                }
            }
        }

        lifecycleScope.launch {
            // Each false emission calls startHome, which ends by finishing this activity.
            viewModel.splashShowing.collect { showing ->
                if (!showing) {
                    startHome()
                }
            }
        }

        viewModel.navigationEvent.observeEvent(this) {
            consentManager.run {
                // only handle the timeout while the consent flow is still open
                if (!isConsentFlowFinished) {
                    isConsentRequestPending = false
                    consentInterface.onConsentFormDismissed()
                    updatePersonalizedAdsAvailability(false)
                    consentInterface.setConsentLoading(false)
                }
            }
        }
        // Starts the consent flow, whose progress comes back through the callback methods of this
        // class.
        consentManager.requestConsentInfo(false)
    }

    /**
     * On a first regular launch, a remote-config flag can switch the app to the dark theme, saving
     * that style, turning off follow-system and setting the night-mode promotion flag. A regular
     * launch first lets NotificationsHelper open a page for the notification payload. If it does
     * not, it opens HomeActivity with the shortcut extra and a fade. Any other launch opens
     * HomeActivity with no shortcut. The splash finishes in every case.
     */
    private fun startHome() {
        val isRegularLaunch = viewModel.isRegularLaunch
        Timber.tag(TAG)
        Timber.d("startHome()")
        if (viewModel.isFirstLaunch && isRegularLaunch) {
            if (ConfigRepository.remoteConfigManager.getValue<Boolean>("is_dark_theme_by_default")) {
                val style = ThemeStyle.DARK
                ThemeUtil.setThemeStyle(style)
                PrefsHelper.setFollowSystemTheme(false)
                PrefsHelper.putInt(style.ordinal, "de.dralelia.app_theme")
                PrefsHelper.putBoolean("de.dralelia.promote_night_mode", true)
            }
        }
        if (isRegularLaunch) {
            // A true result means the helper started its own screen, so no home intent is sent
            // from here.
            if (!NotificationsHelper.startPageFromNotification(this, notificationPayload)) {
                ContextCompat.startActivity(
                    this,
                    HomeActivity.createShortcutIntent(this, intent.getStringExtra("de.dralelia.brainstorm.ShortcutExtras")),
                    ActivityOptionsCompat.makeCustomAnimation(
                        this,
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    ).toBundle()
                )
            }
        } else {
            startActivity(HomeActivity.createShortcutIntent(this, null))
        }
        finish()
    }

    /**
     * Tracks the splash screen on every resume, not just on the first start.
     */
    override fun onResume() {
        super.onResume()
        viewModel.trackMonitoring(MonitoringScreen.SplashScreen)
    }

    /**
     * Records a dismissed consent form as a consent timeout in the view model.
     */
    override fun onConsentFormDismissed() {
        viewModel.trackConsentTimeout()
    }

    companion object {
        private const val TAG = "SplashActivityTag"
    }
}
