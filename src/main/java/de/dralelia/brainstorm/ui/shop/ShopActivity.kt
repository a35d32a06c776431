/*
 * Shows the coin shop: a grid of coin packs read from remote config, a rewarded-video item and an
 * optional special-offer banner. onCreate registers LiveData observers on ShopViewModel, builds
 * the RecyclerView, then loads the items, so that later billing results, product details and
 * rewarded-coin events refresh the adapter and the coin counter. The item list is kept in
 * viewModel.purchases. loadInAppPurchasesData writes it, and both itemClick and the billing
 * observer read it to map a product id to a QuickBrainPurchase. For a purchase that resolves, gold
 * is added to the player and the counter animates from the old stored total to the new one.
 */
package de.dralelia.brainstorm.ui.shop

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.android.billingclient.api.ProductDetails
import com.aldatra.ads.rewarded.ironsource.IronSourceRewardedVideoManager
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.core.viewbinding.innerViewBindingActivity
import com.aldatra.utils.AnimationHelper
import com.aldatra.utils.extensions.EventResumedObserver
import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.FullScreenActivity
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.analytics.monitoring.Action
import de.dralelia.brainstorm.analytics.monitoring.MonitoringAction
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.analytics.monitoring.Screen
import de.dralelia.brainstorm.databinding.ActivityShopBinding
import de.dralelia.brainstorm.databinding.BaseLayoutShopWithTitleBinding
import de.dralelia.brainstorm.helpers.AppHelper
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.models.adsconfig.ShopSpecialDealState
import de.dralelia.brainstorm.models.player.QuickBrainPlayer
import de.dralelia.brainstorm.models.purchase.QuickBrainPurchase
import de.dralelia.brainstorm.ui.home.DisableAdPurchasesListener
import de.dralelia.brainstorm.util.BillingUtils
import de.dralelia.brainstorm.util.ext.handleSpecialOfferPurchase
import de.dralelia.brainstorm.widget.VerticalSpaceItemDecoration
import java.util.Locale
import timber.log.Timber

class ShopActivity : FullScreenActivity(), DisableAdPurchasesListener {

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, ShopActivity::class.java)
        }
    }

    val viewModel: ShopViewModel by viewModels()
    override val appName: String
        get() = getString(R.string.shop_title)
    override val isHomeUpEnabled: Boolean
        get() = true
    /**
     * Binds the outer layout through its root id. The inner shop binding below depends on this
     * binding's root.
     */
    private val baseBinding by viewBinding(BaseLayoutShopWithTitleBinding::bind, R.id.base_layout_root)

    // The shop content lives inside the base layout, so it is bound from the base binding's root.
    private val resourceBinding by innerViewBindingActivity(ActivityShopBinding::bind) { _ ->
        baseBinding.root.findViewById<View>(R.id.view_switcher)!!
    }
    /**
     * Read once, when the activity instance is constructed. It decides whether the banner observer
     * and click listener are registered in onCreate and whether the countdown is started and
     * stopped in onStart and onStop.
     */
    private val specialOfferEnabled =
        ConfigRepository.featureFlagManager.remoteConfigManager
            .getValue<Boolean>("is_special_offer_on_shop_page_enabled")

    /**
     * Set only when the watch-ad item is tapped. The billing observer falls back to it when a
     * billing state has an empty product id and this purchase is an ad item.
     */
    var selectedPurchase: QuickBrainPurchase? = null
    private var adapter: ShopAdapter? = null
    private var progressDialog: ProgressDialog? = null
    var rewardedVideoManager: IronSourceRewardedVideoManager? = null

    override val startEvent: AnalyticsEvent
        get() = MonitoringScreen.ShopScreen.serialize()

    @LayoutRes
    override val contentLayoutId: Int = R.layout.base_layout_shop_with_title

    @LayoutRes
    override val childLayoutId: Int = R.layout.activity_shop

    /**
     * Returns the latest value of saleDisableAd, which is null until the view model has posted
     * one.
     */
    override val specialOfferProduct: ProductDetails? get() {
        return viewModel.saleDisableAd.value
    }

    /**
     * This screen never offers the plain disable-ad product, so it always returns null.
     */
    override val disableAdProduct: ProductDetails? get() {
        return null
    }

    /**
     * Only "sale_disable_ad" starts a billing flow. Any other sku is ignored.
     */
    override fun purchaseProduct(sku: String) {
        if (sku == "sale_disable_ad") {
            viewModel.launchPurchase(this, "sale_disable_ad")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On a true state this creates a rewarded manager, with the view model receiving its
        // status callbacks, and preloads the interstitial if it is not ready. On a false state it
        // starts initialisation, and the observer runs again when the state changes.
        ironSourceInitManager.initState.observe(this) { initState ->
            if (initState) {
                IronSourceRewardedVideoManager(
                    this,
                    getString(R.string.rewarded_placement),
                    AnalyticsManager.analytics
                ).apply {
                    statusCallback = viewModel
                    loadAd()
                }.also { rewardedVideoManager = it }
                interstitialBannerManager?.let {
                    if (!it.isAdReady) {
                        it.loadInterstitial()
                    }
                }
            } else {
                ironSourceInitManager.startInit()
            }
        }

        // New product details change prices in every cell, so the whole grid is redrawn.
        viewModel.productDetails.observe(this) {
            adapter?.notifyDataSetChanged()
        }

        // The special sale is routed through handleSpecialOfferPurchase and then the banner is
        // refreshed. Every other product id goes down the coin-provisioning path below.
        viewModel.billingStates.observe(this) { it ->
            val isSpecialDeal = it.productId == "sale_disable_ad"
            if (isSpecialDeal) {
                handleSpecialOfferPurchase { updateSpecialOffer(this) }
            } else {
                Timber.tag("ShopActivity").d("Consumption successful. Provisioning.")
                val sku = it.productId
                val productDetails = viewModel.getProductDetails(sku)
                var purchase: QuickBrainPurchase? = null
                // A non-empty sku is looked up in the current list first. If it is not there, the
                // sku is checked against the special deal's name. An empty sku only resolves
                // through an ad-type selectedPurchase, and otherwise purchase stays null and no
                // coins are granted.
                if (!TextUtils.isEmpty(sku)) {
                    // The bought deal may already have left the reloaded list (ads are off now).
                    purchase = viewModel.purchases?.firstOrNull { it.name == sku }
                        ?: QuickBrainPurchase.createSpecialDeal().takeIf { sku == it.name }
                } else if (selectedPurchase != null && selectedPurchase?.isAd() == true) {
                    purchase = selectedPurchase
                }

                if (purchase != null) {
                    // The special deal and ordinary coin packs use different message templates,
                    // and both receive the coin count as a string.
                    val format = if (sku == "shop_special_deal") {
                        getString(R.string.shop_item_specialdeal_text)
                    } else {
                        getString(R.string.bought_coins)
                    }
                    Toast.makeText(
                        this,
                        String.format(Locale.ENGLISH, format, purchase.coins.toString()),
                        Toast.LENGTH_SHORT
                    ).show()
                    // This flag makes loadInAppPurchasesData leave the special deal out of the
                    // list from then on.
                    if (sku == "shop_special_deal") {
                        PrefsHelper.putBoolean(
                            "de.dralelia.da.shop_special_offer",
                            true
                        )
                    }
                    val quickBrainPlayer = QuickBrainPlayer.getInstance()
                    // The stored total is read on both sides of addGold, giving the counter
                    // animation its start and end values.
                    val before = PrefsHelper.getQuickBrainBigBox()
                    QuickBrainPlayer.addGold(purchase.coins)
                    val after = PrefsHelper.getQuickBrainBigBox()
                    AnimationHelper.animateNumberText(baseBinding.tvCoins, before, after)
                }

                // The adapter is refreshed even when no purchase matched the sku.
                adapter?.notifyDataSetChanged()
                // Analytics are sent only when product details exist for the sku. The special deal
                // sends one event, and coin packs send two events that both carry the sku.
                if (productDetails != null) {
                    if (sku == "shop_special_deal") {
                        AnalyticsManager.analytics?.track(MonitoringAction.BillingSuccessSpecialDealOnShopScreen.serialize())
                    } else {
                        AnalyticsManager.analytics?.track(
                            MonitoringAction.BillingSuccessCoinsOnShopScreen(
                                Action.BOUGHT_COINS.apply { setScreen(Screen.SHOP) },
                                mapOf("sku" to sku)
                            ).serialize()
                        )
                        AnalyticsManager.analytics?.track(
                            MonitoringAction.BillingSuccessCoins(
                                Action.COINS.apply {
                                    setScreen(Screen.SHOP)
                                    setPrefix(sku)
                                }
                            ).serialize()
                        )
                    }
                }
            }
        }

        // A null list is passed on as empty, so updateUserPurchases always receives a list.
        viewModel.purchasedProductIds.observe(this) { list ->
            viewModel.updateUserPurchases(list ?: emptyList())
        }

        // The body runs only when consume() returns a value, so one update triggers at most one
        // reload from this observer.
        viewModel.purchasesUpdated.observe(this) { consumableEvent ->
            consumableEvent?.consume()?.let {
                loadInAppPurchasesData()
            }
        }

        progressDialog = ProgressDialog(this).apply {
            setMessage(getString(R.string.in_app_billing))
        }
        // The column count comes from a resource, so it can differ by device configuration.
        val columnsNumber = resources.getInteger(R.integer.shop_columns)
        val gridLayoutManager = GridLayoutManager(this, columnsNumber)
        resourceBinding.recyclerView.layoutManager = gridLayoutManager
        adapter = ShopAdapter().also {
            resourceBinding.recyclerView.adapter = it
        }
        val spaceInPixels = resources.getDimensionPixelOffset(R.dimen.shop_spacing)
        resourceBinding.recyclerView.addItemDecoration(VerticalSpaceItemDecoration(spaceInPixels))
        // Grid items and the special-offer view share ShopClickListener, told apart by its second
        // argument.
        adapter?.clickListener = ShopClickListener(this, 0)

        val quickBrainPlayer: QuickBrainPlayer = QuickBrainPlayer.getInstance()
        val quickBrainBigBox: Int = PrefsHelper.getQuickBrainBigBox()
        // Shows the stored total straight away. Later changes come from the animation calls.
        baseBinding.tvCoins.text = String.format(Locale.ENGLISH, "%s", quickBrainBigBox)
        // This is called after the adapter exists so that replaceItems reaches it.
        loadInAppPurchasesData()

        // Each rewarded-coin event carries its own previous and new totals, and the counter
        // animates between them.
        viewModel.rewardedCoinsEvent.observe(this, EventResumedObserver(this) { event ->
            event.consume()?.let {
                AnimationHelper.animateNumberText(baseBinding.tvCoins, it.previousValue, it.newValue)
            }
        })

        // With the flag off, the banner never gets an observer or a click listener, and its
        // visibility is not changed by this activity.
        if (specialOfferEnabled) {
            viewModel.saleDisableAd.observe(this) {
                updateSpecialOffer(this@ShopActivity)
            }
            resourceBinding.specialOfferView.setOnClickListener(ShopClickListener(this, 1))
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Releases the rewarded manager created by the init observer, if one was created.
        rewardedVideoManager?.release()
    }


    public override fun onStart() {
        super.onStart()
        // The countdown runs only while the activity is visible. onStop stops it again.
        if (specialOfferEnabled) {
            resourceBinding.specialOfferView.countdownView.startTimer()
        }
    }

    public override fun onStop() {
        super.onStop()
        if (specialOfferEnabled) {
            resourceBinding.specialOfferView.countdownView.stopTimer()
        }
    }

    private fun itemClick(itemId: String) {
        // Ids that are not in the current list are ignored.
        val purchase: QuickBrainPurchase = viewModel.purchases?.find { it.name == itemId } ?: return
        when (itemId) {
            "shop_watch_ad" -> {
                this.selectedPurchase = purchase
                // If the manager is missing or not ready, this tap only starts initialisation and
                // no ad is shown. If it is ready, the ad is shown and the method returns.
                if (rewardedVideoManager == null || rewardedVideoManager?.isAdReady() != true) {
                    ironSourceInitManager.startInit()
                } else {
                    rewardedVideoManager?.showAd(getString(R.string.rewarded_placement))
                    return
                }
            }

            // The disable-ad item deliberately does nothing here.
            BillingUtils.SKU_DISABLE_AD -> {}
            else -> {
                // Every other item starts billing under its own name. The result arrives through
                // billingStates.
                viewModel.launchPurchase(this, purchase.name)
            }
        }
    }

    private fun loadInAppPurchasesData() {
        // Any failure while reading the config is recorded to Crashlytics and leaves an empty coin
        // list.
        val purchases: List<QuickBrainPurchase> = try {
            ConfigRepository.getCoinsProductsPurchasesFromConfig()
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            emptyList()
        }
        val shopSpecialDealState: ShopSpecialDealState =
            ConfigRepository.getSpecialDealInShopState()
        // The special deal is left out when the config says NO, when either prefs check is set, or
        // when the deal was already bought. Otherwise it goes at index 0 for TOP and at the end
        // for any other state, so config [a, b] becomes [deal, a, b] or [a, b, deal].
        if (shopSpecialDealState == ShopSpecialDealState.NO || PrefsHelper.isDelBasidSet() || PrefsHelper.isSubscribed() || PrefsHelper.getBoolean(
                "de.dralelia.da.shop_special_offer",
                false
            )
        ) {
            viewModel.purchases = purchases
        } else {
            val specialDeal = QuickBrainPurchase.createSpecialDeal()
            val items = purchases.toMutableList()
            if (shopSpecialDealState == ShopSpecialDealState.TOP) {
                items.add(0, specialDeal)
            } else {
                items.add(specialDeal)
            }
            viewModel.purchases = items
        }
        viewModel.purchases?.let {
            adapter?.replaceItems(it)
        }
        // When specialDeals emits, the grid shows the list sorted by coins, largest first, so 100,
        // 500, 250 appear as 500, 250, 100. viewModel.purchases itself keeps its original order.
        viewModel.specialDeals.observe(this) {
            viewModel.purchases?.let { current ->
                adapter?.replaceItems(current.sortedByDescending { purchase -> purchase.coins })
            }
        }
    }

    private fun updateSpecialOffer(activity: ShopActivity) {
        if (AppHelper.canShowQuickBrainOffer()) {
            // The time given to the banner is the stored offer start plus the configured offer
            // duration, so a start of 1000 and a duration of 3600 give 4600.
            val timeLeft: Long =
                (PrefsHelper.getLong("de.dralelia.brainstorm.application.quick.brain.offer_start_time") + ConfigRepository.getSpecialOfferTime())
            resourceBinding.specialOfferView.setTime(timeLeft)
            resourceBinding.specialOfferView.countdownView.startTimer()
            resourceBinding.specialOfferView.visibility = View.VISIBLE
        } else {
            resourceBinding.specialOfferView.visibility = View.GONE
        }
        // The scale-in animation runs only when the banner ends up visible, never when it is
        // hidden.
        if (resourceBinding.specialOfferView.visibility == View.VISIBLE) {
            AnimationHelper.animateScaleIn(resourceBinding.specialOfferView)
        }
    }

}
