/*
 * Drives the game's home screen: it binds the main buttons to analytics tracking and navigation,
 * plays their entrance animations, and shows the special offer and the night-mode promotion. It
 * also runs the remote-config force-update check. It observes HomeViewModel's billing LiveData, so
 * a loaded sale product refreshes the offer view and may open the special-offer dialog. It
 * implements DisableAdPurchasesListener by reading the view model's latest product values and
 * routing purchase requests to viewModel.launchPurchase. The countdown timer runs only between
 * onStart and onStop. The language-preference listener is registered in onCreate and removed in
 * onDestroy.
 */
package de.dralelia.brainstorm.ui.home

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.lifecycle.ViewModelProvider

import com.android.billingclient.api.ProductDetails
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.utils.AnimationHelper
import com.aldatra.utils.extensions.hasNotificationPermission
import com.aldatra.utils.extensions.observeEvent

import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.GooglePlayServicesActivity
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.config.tests.AbTestManager
import de.dralelia.brainstorm.helpers.AppHelper
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.helpers.ads.observeInit
import de.dralelia.brainstorm.helpers.notifications.NotificationPayload
import de.dralelia.brainstorm.models.forceupdate.ForceUpdate
import de.dralelia.brainstorm.ui.adsdisabling.DisableAdsActivity
import de.dralelia.brainstorm.ui.levels.LevelsActivity
import de.dralelia.brainstorm.ui.nightmode.DialogPromoNightMode
import de.dralelia.brainstorm.ui.ratedialog.DialogRateApp
import de.dralelia.brainstorm.ui.removeads.DialogDisableAd
import de.dralelia.brainstorm.ui.settings.SettingsActivity
import de.dralelia.brainstorm.ui.shop.ShopActivity
import de.dralelia.brainstorm.ui.specialoffer.DialogSpecialOfferApp
import de.dralelia.brainstorm.ui.subscription.SubscriptionTwoActivity
import de.dralelia.brainstorm.util.ThemeUtil
import de.dralelia.brainstorm.widget.SpecialOfferView

import timber.log.Timber

/**
 * Dialogs opened from this screen can reach the billing products through the
 * DisableAdPurchasesListener members it implements.
 */
class HomeActivity : GooglePlayServicesActivity(),
    DisableAdPurchasesListener {

    /**
     * Nullable so updateSpecialOfferView can run safely before or without this button being bound.
     */
    private var disableAdsButton: View? = null
    private lateinit var specialOfferView: SpecialOfferView
    /**
     * Set from the notification payload in onCreate and onNewIntent, and required by
     * showSpecialOfferDialog; it stays false when no payload arrives.
     */
    private var openedFromSpecialOfferNotification: Boolean = false
    lateinit var viewModel: HomeViewModel
    var bottomContentView: View? = null
    private lateinit var nightModeButton: View
    private var notificationPermissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * Needs the sale product to be loaded, a launch from the special-offer notification and a live
     * activity, and it shows nothing to subscribers or when isDelBasidSet is true.
     * commitAllowingStateLoss lets it run from an observer or onNewIntent after the state is saved
     * without throwing, at the cost that the dialog may be dropped.
     */
    fun showSpecialOfferDialog() {
        if (specialOfferProduct != null && openedFromSpecialOfferNotification && !isFinishing) {
            if (!PrefsHelper.isSubscribed() && !PrefsHelper.isDelBasidSet()) {
                supportFragmentManager.beginTransaction()
                    .add(DialogSpecialOfferApp(), HomeActivity::class.java.simpleName)
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * Reads isDelBasidSet right away but applies it in post, so the button's visibility changes on
     * the next pass of the UI thread.
     */
    private fun updateSpecialOfferView() {
        disableAdsButton?.let { disableAdsButton ->
            val isDelBasidSet = PrefsHelper.isDelBasidSet()
            disableAdsButton.post {
                disableAdsButton.isVisible = !isDelBasidSet
            }
        }

        if (AppHelper.canShowQuickBrainOffer()) {
            val offerStartTime =
                PrefsHelper.getLong("de.dralelia.brainstorm.application.quick.brain.offer_start_time")
            // The end time is the stored start plus the configured duration, so a start of 1000
            // with an offer time of 600 gives 1600 to setTime.
            val offerEndTime = offerStartTime + ConfigRepository.getSpecialOfferTime()
            specialOfferView.apply {
                setTime(offerEndTime)
                isVisible = true
            }
        } else {
            specialOfferView.isVisible = false
        }
    }

    /**
     * Must run after viewModel is assigned. LiveData calls these observers only once the activity
     * is started, which is after onCreate has bound specialOfferView.
     */
    private fun observe() {
        viewModel.apply {
            saleDisableAdState.observe(this@HomeActivity) { productDetails ->
                Timber.d("Sale disable add billing state - $productDetails")
                if (productDetails != null) {
                    updateSpecialOfferView()
                }
                // When the value is null, showSpecialOfferDialog still returns early, because
                // specialOfferProduct reads this same LiveData.
                if (openedFromSpecialOfferNotification) {
                    showSpecialOfferDialog()
                }
            }

            // Only logged; disableAdProduct reads this LiveData's value directly when needed.
            disableAdState.observe(this@HomeActivity) {
                Timber.d("Disable add billing state - $it")
            }

            // New purchases: the disable-ads one is confirmed with a snackbar, the special offer
            // is handed to handleSpecialOfferPurchase.
            billingStates.observe(this@HomeActivity, HomeActivityObserver(this@HomeActivity, 2))

            // The owned product ids are handled by updateUserPurchases.
            purchasedProductIds.observe(this@HomeActivity, HomeActivityObserver(this@HomeActivity, 0))

            // Once the owned products are stored, the remove-ads button and the offer follow them.
            purchaseUpdateEvent.observe(this@HomeActivity) { updateSpecialOfferView() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On Android 13 and later it asks for notification permission whenever it is missing and
        // no rationale is due. The result callback is empty, so a grant or a refusal changes
        // nothing here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!hasNotificationPermission() && !shouldShowRequestPermissionRationale(
                    Manifest.permission.POST_NOTIFICATIONS
                )
            ) {
                if (notificationPermissionLauncher == null) {
                    notificationPermissionLauncher =
                        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }
                }
                notificationPermissionLauncher!!.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }

        val shortcutExtras = intent.getStringExtra(EXTRA_SHORTCUT_EXTRAS)
        // Only on a fresh creation, so a recreated activity does not reopen levels a second time;
        // the empty-string check keeps an empty extra from doing so either.
        if (savedInstanceState == null && shortcutExtras != null && !TextUtils.isEmpty(shortcutExtras)) {
            startActivity(LevelsActivity.createIntent(this, shortcutExtras))
        }

        val notificationPayload =
            intent.getParcelableExtra<NotificationPayload>(EXTRA_NOTIFICATION_PAYLOAD)
        // Without a payload the flag keeps its previous value.
        if (notificationPayload != null) {
            openedFromSpecialOfferNotification =
                TextUtils.equals(notificationPayload.type, SPECIAL_OFFER_EVENT_TYPE)
        }

        // init ironSource
        ironSourceInitManager.observeInit(this) { RewardedVideoLauncher(this).invoke() }

        // init ViewModel and observe events
        viewModel = ViewModelProvider(this, defaultViewModelProviderFactory)[HomeViewModel::class.java]
        observe()

        // The !! turns a missing view into an immediate exception instead of a later null failure.
        specialOfferView = findViewById<SpecialOfferView>(R.id.special_offer_view)!!
        disableAdsButton = findViewById(R.id.disable_ads_button)
        disableAdsButton!!.background =
            ThemeUtil.applyTintColorListAttr(this, R.drawable.day_night_main_button_bg, R.attr.colorPrimary)

        val mainLayoutView = findViewById<View>(R.id.layout)!!
        val playButton = findViewById<View>(R.id.play_button)!!
        playButton.background =
            ThemeUtil.applyTintColorListAttr(this, R.drawable.day_night_main_button_bg, R.attr.colorPrimary)
        val rateUsButton = findViewById<View>(R.id.rate_us_button)!!
        rateUsButton.background =
            ThemeUtil.applyTintColorListAttr(this, R.drawable.day_night_main_button_bg, R.attr.colorPrimary)

        disableAdsButton!!.setOnClickListener(clickListener)

        specialOfferView.setOnClickListener(clickListener)

        playButton.setOnClickListener(clickListener)

        val shopButton = findViewById<View>(R.id.shop_button)!!
        shopButton.setOnClickListener(clickListener)
        shopButton.background =
            ThemeUtil.applyTintColorListAttr(this, R.drawable.day_night_main_button_bg, R.attr.colorPrimary)

        rateUsButton.setOnClickListener(clickListener)

        // Runs before the entrance animations, so the visibility check further down sees the
        // offer's real state.
        updateSpecialOfferView()

        bottomContentView = findViewById(R.id.secondary_layout)

        // Each button slides up from 1000 px below into place over 800 ms; the hidden remove-ads
        // button is animated too.
        val viewsList = arrayOf(disableAdsButton, rateUsButton, shopButton)
        val animatorList = ArrayList<Animator?>(viewsList.size)
        for (view in viewsList) {
            val translationYAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 1000f, 0f)
            translationYAnimator.setDuration(800)
            translationYAnimator.setInterpolator(LinearOutSlowInInterpolator())
            animatorList.add(translationYAnimator)
        }
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animatorList)
        animatorSet.start()
        // The offset is set before animate() so the bottom block starts off screen and then glides
        // to 0.
        bottomContentView?.translationY = 1000f
        bottomContentView?.animate()
            ?.setDuration(800)
            ?.translationY(0f)
            ?.setInterpolator(LinearOutSlowInInterpolator())

        AnimationHelper.animateScaleIn(playButton)

        // isVisible = false sets GONE, so the scale-in runs only when updateSpecialOfferView
        // showed the offer.
        if (specialOfferView.visibility != View.GONE) {
            AnimationHelper.animateScaleIn(specialOfferView)
        }

        mainLayoutView.isVisible = true
        // The main layout drops in from 300 px above over 900 ms, a little slower than the bottom
        // views.
        mainLayoutView.translationY = -300f
        mainLayoutView.animate()
            .setDuration(900)
            .translationY(0f)
            .setInterpolator(LinearOutSlowInInterpolator())

        nightModeButton = findViewById<View>(R.id.night_mode_button)!!
        val isUseDarkTheme = ThemeUtil.isUIDark(this)
        val isPromoteNightMode =
            PrefsHelper.getBoolean("de.dralelia.promote_night_mode", false)
        // The button and its label stay visible only while the light theme is in use and the
        // promote flag is still false.
        val shown = isUseDarkTheme || isPromoteNightMode
        nightModeButton.isVisible = !shown
        findViewById<View>(R.id.night_mode_promote_label)!!.isVisible = !shown
        nightModeButton.setOnClickListener {
            DialogPromoNightMode().show(supportFragmentManager, "Night Mode")
        }

        // The button rocks from -15 to 15 degrees and back, one second each way, without end.
        val rotateAnimator =
            ObjectAnimator.ofFloat(nightModeButton, View.ROTATION, -15f, 15f).apply {
                duration = 1000
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
            }
        rotateAnimator.start()

        // Remote config gives Long values, and toInt keeps only their low 32 bits.
        val minUpdateVersion: Int =
            ConfigRepository.featureFlagManager.remoteConfigManager.getValue<Long>("force_update_min_version")
                .toInt()
        val currentUpdateVersion: Int =
            ConfigRepository.featureFlagManager.remoteConfigManager.getValue<Long>("force_update_current_version")
                .toInt()
        val forceUpdate = ForceUpdate().also {
            it.minSupportedVersion = minUpdateVersion
            it.latestVersion = currentUpdateVersion
        }

        AppHelper.showForceUpdateDialog(this, forceUpdate)

        viewModel.updateUser()

        getSharedPreferences("language_prefs", MODE_PRIVATE).registerOnSharedPreferenceChangeListener(
            languageChangeListener
        )
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_home, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        getSharedPreferences(
            "language_prefs",
            MODE_PRIVATE
        ).unregisterOnSharedPreferenceChangeListener(languageChangeListener)
    }

    /**
     * Handles a new intent delivered to the running instance: setIntent makes later getIntent
     * calls see it. If the product has not loaded yet, the saleDisableAdState observer retries the
     * dialog once it arrives. Shortcut extras are not handled on this path.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.d("HomeActivity", "onNewIntent")
        setIntent(intent)
        val notificationPayload =
            intent.getParcelableExtra<NotificationPayload>(EXTRA_NOTIFICATION_PAYLOAD)
        if (notificationPayload != null) {
            openedFromSpecialOfferNotification =
                TextUtils.equals(notificationPayload.type, SPECIAL_OFFER_EVENT_TYPE)
        }
        showSpecialOfferDialog()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == R.id.action_settings) {
            startActivity(Intent(this, SettingsActivity::class.java))
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Pairs with onStop, so the countdown ticks only while the screen is visible; the night-mode
     * check runs on every start.
     */
    override fun onStart() {
        super.onStart()
        specialOfferView.countdownView.startTimer()
        tryShowNightModeDialog()
    }

    private fun tryShowNightModeDialog() {
        val isUseDarkTheme = ThemeUtil.isUIDark(this)
        // Skipped once the dark theme is on or the promote flag is set.
        if (!isUseDarkTheme && !PrefsHelper.getBoolean("de.dralelia.promote_night_mode", false)) {
            val launchesForShow =
                ConfigRepository.featureFlagManager.remoteConfigManager.getValue<Long>("dialog_night_mode_show_on_launch")
                    .toInt()

            Timber.tag(HomeActivity::class.java.simpleName)
                .d("tryShowNightModeDialog whenLaunch = %s", launchesForShow)

            // A value of zero or less turns the dialog off. With 3 it appears when the launch
            // count is 3, 6, 9 and so on.
            if (launchesForShow > 0 && getLaunchesCount() % launchesForShow == 0) {
                supportFragmentManager.beginTransaction()
                    .add(DialogPromoNightMode(), "Night Mode")
                    .commitAllowingStateLoss()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        specialOfferView.countdownView.stopTimer()
    }

    /**
     * The analytics event that the base activity reports for this screen.
     */
    override val startEvent: AnalyticsEvent get() = MonitoringScreen.HomeScreen.serialize()

    /**
     * The layout resource that the base activity is given for this screen.
     */
    @get:LayoutRes
    override val childLayoutId: Int get() = R.layout.activity_home

    /**
     * Dispatches each button's clicks by view id, and every branch that goes on tracks its
     * analytics event before acting.
     */
    private val clickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.special_offer_view -> {
                // When the offer can no longer be shown, a toast appears and the click is neither
                // tracked nor acted on.
                if (!AppHelper.canShowQuickBrainOffer()) {
                    Toast.makeText(
                        this@HomeActivity,
                        R.string.error_app_was_opened,
                        Toast.LENGTH_SHORT
                    ).show()
                    return@OnClickListener
                }
                AnalyticsManager.analytics?.track(MonitoringEvent.ClickHomeSpecialOffer.instance.serialize())
                if (!isFinishing) {
                    DialogSpecialOfferApp().show(supportFragmentManager, HomeActivity::class.java.simpleName)
                }
            }
            R.id.disable_ads_button -> {
                AnalyticsManager.analytics?.track(MonitoringEvent.ClickHomeNoAds.instance.serialize())
                // The new disable-ads flow wins over the subscription redirect, and the old dialog
                // is used only when both flags are false.
                if (ConfigRepository.featureFlagManager.remoteConfigManager.getValue<Boolean>("is_new_disable_ads_flow_available")) {
                    startActivity(Intent(this@HomeActivity, DisableAdsActivity::class.java))
                } else if (ConfigRepository.featureFlagManager.remoteConfigManager.getValue<Boolean>("move_to_subscription_from_disable_ad_button")) {
                    startActivity(SubscriptionTwoActivity.createIntent(this@HomeActivity))
                } else {
                    DialogDisableAd().show(supportFragmentManager, HomeActivity::class.java.simpleName)
                }
            }
            R.id.shop_button -> {
                AnalyticsManager.analytics?.track(MonitoringEvent.ClickHomeShop.instance.serialize())
                startActivity(ShopActivity.createIntent(this@HomeActivity))
            }
            R.id.rate_us_button -> {
                AnalyticsManager.analytics?.track(MonitoringEvent.ClickHomeRateUs.instance.serialize())
                DialogRateApp().show(supportFragmentManager, HomeActivity::class.java.simpleName)
            }
            R.id.play_button -> {
                AnalyticsManager.analytics?.track(MonitoringEvent.ClickHomePlay.instance.serialize())

                val abTestRepository = AbTestManager.repository
                val isAdsFlowTest =
                    !PrefsHelper.isSubscribed() && abTestRepository.isSubscriptionFlowAvailable
                // The modulo is evaluated only for non-subscribers with the subscription flow on.
                // With a show-on-launch value of 2, launches 2, 4, 6 stack the subscription screen
                // over levels, so going back lands on levels.
                if (isAdsFlowTest && getLaunchesCount() % abTestRepository.getSubscriptionShowOnLaunch() == 0) {
                    startActivities(
                        arrayOf(
                            LevelsActivity.createIntent(this@HomeActivity, null),
                            SubscriptionTwoActivity.createIntent(this@HomeActivity)
                        )
                    )
                } else {
                    startActivity(LevelsActivity.createIntent(this@HomeActivity, null))
                }
            }
        }
    }

    /**
     * Null until the view model has published the sale product.
     */
    override val specialOfferProduct: ProductDetails? get() {
        return viewModel.saleDisableAdState.value
    }

    override val disableAdProduct: ProductDetails? get() {
        return viewModel.disableAdState.value
    }

    /**
     * Any id other than the two known products is silently ignored.
     */
    override fun purchaseProduct(productId: String) {
        when (productId) {
            DISABLE_AD_PRODUCT_ID -> {
                viewModel.launchPurchase(
                    this@HomeActivity,
                    DISABLE_AD_PRODUCT_ID
                )
            }
            SALE_DISABLE_AD_PRODUCT_ID -> {
                viewModel.launchPurchase(
                    this@HomeActivity,
                    SALE_DISABLE_AD_PRODUCT_ID
                )
            }
        }
    }

    companion object {

        private const val EXTRA_SHORTCUT_EXTRAS = "de.dralelia.brainstorm.ShortcutExtras"
        private const val EXTRA_NOTIFICATION_PAYLOAD = "extra_notification_payload"
        /**
         * Compared with the payload type to decide whether the launch came from the special-offer
         * notification.
         */
        private const val SPECIAL_OFFER_EVENT_TYPE = "click_special_offer"
        private const val DISABLE_AD_PRODUCT_ID = "disable_ad"
        private const val SALE_DISABLE_AD_PRODUCT_ID = "sale_disable_ad"

        /**
         * A null extra leaves the intent without it, so onCreate does not redirect to levels.
         */
        fun createShortcutIntent(context: Context?, shortcutExtra: String?): Intent {
            val intent = Intent(context, HomeActivity::class.java)
            shortcutExtra?.let {
                intent.putExtra(EXTRA_SHORTCUT_EXTRAS, it)
            }
            return intent
        }
    }
}
