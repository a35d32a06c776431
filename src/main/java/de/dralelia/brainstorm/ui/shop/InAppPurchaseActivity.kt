/*
 * Shows a grid of coin packs and an optional share card, starts a purchase when a pack is tapped,
 * and credits coins once that purchase has been consumed. onCreate builds the adapter and reads
 * the share settings, then loadPurchases fills the list from BillingUtils and queries
 * PurchasePresenter for prices. The query result writes prices straight into the shared
 * QuickBrainPurchase objects before the adapter is refreshed. providePurchases stores its list in
 * skuDetailsList and requests consumption of coin SKUs. onConsumeFinished finds the returned token
 * in that same list, adds the pack's coins to CoinsStore and animates the counter.
 */
package de.dralelia.brainstorm.ui.shop

import app.main.core.analytics.events.EventAction
import app.main.core.analytics.events.EventSource
import app.main.core.analytics.events.ScreenEvents
import app.main.core.analytics.model.AnalyticsEvent
import app.main.core.config.remote.AppConfig
import app.main.core.models.coins.CoinsStore
import app.main.core.models.purchase.QuickBrainPurchase
import app.main.core.models.purchase.ShareConfig
import app.main.core.ui.shop.ShareCallback
import app.main.core.ui.shop.ShopAdapter
import app.main.core.util.ValueUpdater
import app.main.core.util.billing.PurchasePresenter
import app.main.core.widget.ItemSpacing
import d.a.a.a.p
import d.a.a.a.r
import d.a.a.a.s
import android.animation.ValueAnimator
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.facebook.CallbackManager
import com.facebook.share.model.ShareContent
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import d.c.b.c.u.v
import d.c.c.q.d_2
import d.c.d.k_2
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.FullScreenActivity
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.util.BillingUtils
import kotlinx.android.synthetic.main.activity_in_app_purchase.*
import o.a.a_2
import java.util.Collections
import java.util.Locale

/**
 * Passes itself as the listener to the PurchasePresenter built in onCreate, so onBillingReady,
 * providePurchases and onConsumeFinished are its callbacks.
 */
class InAppPurchaseActivity : FullScreenActivity(), PurchasePresenter.PurchaseListener {

    /**
     * Stays null until onCreate, and every use goes through ?., so calls made before then do
     * nothing.
     */
    var billingManager: PurchasePresenter? = null

    var loadingDialog: ProgressDialog? = null
    var shopAdapter: ShopAdapter? = null
    /**
     * Set from the tapped view's tag; onConsumeFinished falls back to it when the consumed SKU is
     * empty and its type is "AD".
     */
    var selectedPurchase: QuickBrainPurchase? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        billingManager = PurchasePresenter(this, this)
        loadingDialog = ProgressDialog(this)
        loadingDialog!!.setMessage(getString(R.string.title_loading))

        val spanCount = resources.getInteger(R.integer.shop_span_count)
        val gridLayoutManager = GridLayoutManager(this, spanCount)
        recyclerView.layoutManager = gridLayoutManager
        shopAdapter = ShopAdapter()
        recyclerView.adapter = shopAdapter

        val offset = resources.getDimensionPixelOffset(R.dimen.padding_shop_items)
        recyclerView.addItemDecoration(ItemSpacing(offset, true))
        // Depends on the adapter tagging each item view with its model: a ShareConfig tag opens
        // sharing, and any other tag is cast to QuickBrainPurchase.
        shopAdapter?.clickListener = View.OnClickListener { v: View ->
            if (v.tag is ShareConfig) {
                shareApp()
            } else {
                selectedPurchase = v.tag as QuickBrainPurchase
                // Only items of type "PURCHASES" start a billing flow; other types are only
                // remembered in selectedPurchase.
                if (TextUtils.equals("PURCHASES", selectedPurchase!!.type))
                    if (selectedPurchase != null) {
                        billingManager?.initiatePurchaseFlow(selectedPurchase!!.sku, "inapp")
                    }
            }
        }

        val sharedCoins = CoinsStore.getCoins()
        tvCoins?.text = String.format(
            Locale.ENGLISH,
            "%s",
            sharedCoins
        )
        // This first fill runs before shareConfig is read, so it cannot contain a share card.
        updateShopItems(purchases)
        val remoteConfig = d_2.b()
        val rawValue = remoteConfig.d("shop_share_config")
        // Any exception while turning the raw value into a ShareConfig leads to a fallback with
        // enabled = false, so no share card is shown.
        try {
            shareConfig = k_2().c(rawValue, ShareConfig::class.java)
        } catch (ex: Exception) {
            shareConfig = ShareConfig(
                enabled = false,
                allowShowOnRu = true,
                allowShowOnEn = true,
                shareAppLinkRu = "https://www.youtube.com/watch?v=DnGF0GFOOJg",
                shareAppLinkEn = "https://www.youtube.com/watch?v=SsaY4EbnQ2I",
                coins = 200
            )
        }
        // Rebuilds the list now that shareConfig is set, adding the share card when it is enabled.
        updateShopItems(purchases)
        loadPurchases()
    }

    /**
     * Shared by the adapter and the billing callbacks; because prices are written into these same
     * objects, notifyDataSetChanged is enough to show them.
     */
    var purchases: List<QuickBrainPurchase>? = null

    var shareConfig : ShareConfig? = null

    /**
     * Kept so onActivityResult can forward the share dialog's result; it stays null until the
     * first share.
     */
    var callbackManager: CallbackManager? = null
    /**
     * Creates a fresh callback manager for each share and shows the dialog only when
     * ShareDialog.canShow accepts link content; otherwise nothing happens.
     */
    private fun shareApp() {
        callbackManager = CallbackManager.Factory.create()

        val shareDialog = ShareDialog(this)

        shareDialog.registerCallback(callbackManager!!, ShareCallback(this))

        if (ShareDialog.canShow(ShareLinkContent::class.java)) {
            var shareContent: ShareContent<*, *>
            val quote = "${getString(R.string.share_app_message)}\n#quickbrain"

            var currentUrl = v.H(this)

            // When allowShowOnRu is true the v.H(this) link is kept. When it is false and
            // allowShowOnEn is true, the link follows the device language: "ru" gets
            // shareAppLinkRu and, for example, "de" gets shareAppLinkEn.
            if (shareConfig!!.allowShowOnRu) {
                currentUrl = v.H(this)
            } else if (shareConfig!!.allowShowOnEn) {
                currentUrl = if (Locale.getDefault()
                        .language == "ru"
                ) shareConfig!!.shareAppLinkRu else shareConfig!!.shareAppLinkEn
            }

            // The quote text, including "#quickbrain", is passed as the hashtag.
            shareContent = ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(currentUrl))
                .setShareHashtag(ShareHashtag.Builder().setHashtag(quote).build())
                .build()
            shareDialog.show(shareContent)
        }
    }

    /**
     * Runs from onCreate and again from onBillingReady, so each run refills the list and repeats
     * the price query; if BillingUtils.coinsSkusPurchases is null, purchases keeps its earlier
     * value and nothing is queried.
     */
    fun loadPurchases() {
        try {
            coinsPurchases = BillingUtils.coinsSkusPurchases
            if (coinsPurchases != null) {
                purchases = coinsPurchases
                updateShopItems(coinsPurchases)
                // Switches view_switcher to its second child, which also happens in the exception
                // path.
                view_switcher.displayedChild = 1
                val name = purchases?.map(QuickBrainPurchase::sku)
                billingManager?.query(
                    "inapp",
                    name,
                    object : s {
                        override fun a(responseCode: Int, skuDetailsList: MutableList<r>?) {
                            // Only response code 0 is handled; a null or empty result list leaves
                            // the prices unchanged.
                            when (responseCode) {
                                0 -> {
                                    skuDetailsList?.takeIf { it.isNotEmpty() }?.let { skuDetails ->
                                        skuDetailsResults = skuDetails
                                        val pz = purchases ?: emptyList()
                                        // Each pack takes a() from every entry whose b() equals
                                        // its SKU, so the last match wins and unmatched packs keep
                                        // their old price.
                                        for (quickBrainPurchase in pz) {
                                            val details = skuDetails.filter {
                                                TextUtils.equals(
                                                    quickBrainPurchase.sku,
                                                    it.b()
                                                )
                                            }
                                            details.forEach {
                                                quickBrainPurchase.price = it.a()

                                            }
                                        }

                                        // Highlight the second-largest coin pack
                                        if (AppConfig.getInstance().isBestOfferEnabled() && pz.size >= 2) {
                                            // sortedWith returns a new list holding the same
                                            // objects, so the flag lands on the displayed pack;
                                            // with packs of 100, 500 and 1200 coins, the 500 pack
                                            // is flagged.
                                            pz.sortedWith(CoinsComparator())[1].isBestOffer = true
                                        }

                                        shopAdapter?.notifyDataSetChanged()
                                    }
                                }
                                else -> Log.w("InAppPurchaseActivity", "Unsuccessful query. Error code: $responseCode")
                            }
                        }
                    }
                )
            }
            // tvNoData shows when purchases is null or empty, and is hidden otherwise.
            tvNoData.visibility = if (purchases == null) View.VISIBLE else if (!purchases!!.isEmpty()) View.GONE else View.VISIBLE
        } catch (e: Exception) {
            view_switcher.displayedChild = 1
            tvNoData.visibility =
                    if (purchases == null) View.VISIBLE else if (!purchases!!.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Puts the share card first and the packs after it; the card appears only when the config is
     * enabled and "is_shared_from_shop" is false. shopAdapter must already exist.
     */
    fun updateShopItems(purchases: List<QuickBrainPurchase>?) {
        val items = arrayListOf<Any>()

        if (shareConfig != null && shareConfig?.enabled!!
            && !PrefsHelper.getBoolean("is_shared_from_shop", false)
        ) {
            items += shareConfig!!
        }
        purchases?.let { items += it }
        shopAdapter!!.setItems(items)
    }

    var coinsPurchases: List<QuickBrainPurchase>? = null
    /**
     * Filled by providePurchases; onConsumeFinished looks up the consumed token here.
     */
    var skuDetailsList: List<p>? = null
    /**
     * Filled by the price query; onConsumeFinished sends the analytics event only when the
     * consumed SKU appears here.
     */
    var skuDetailsResults: List<r>? = null

    fun animateCoins(from: Int, to: Int) {
        // No animator is made when tvCoins is null; otherwise it counts from to to over 1000 ms,
        // slowing toward the end.
        val animator = tvCoins?.let { ValueAnimator.ofInt(from, to) }
        animator?.duration = 1000
        animator?.interpolator = DecelerateInterpolator()
        animator?.addUpdateListener(ValueUpdater(tvCoins))
        animator?.start()
    }

    override fun getScreenEvent(): AnalyticsEvent? {
        return ScreenEvents.SHOP.openEvent.toEvent()
    }

    override fun getScreenTitle(): String {
        return getString(R.string.title_shop)
    }

    override fun onBillingReady() {
        loadPurchases()
    }

    /**
     * Keeps entries whose b() is in BillingUtils.coinsSkus, or none when that set is null; the
     * loading dialog is shown only if not already showing.
     */
    override fun providePurchases(purchases: List<p>?) {
        this.skuDetailsList = purchases
        // Coin packs are consumable, so they get consumed right after purchase
        purchases?.filter {
            BillingUtils.coinsSkus?.contains(
                it.b()
            ) ?: false
        }?.forEach {
            if (loadingDialog?.isShowing == false) {
                loadingDialog?.show()
            }
            // Searches the same list by b(), so it returns the first entry with that SKU.
            val purchase = skuDetailsList?.firstOrNull { purchase ->
                purchase.b() == it.b()
            }
            billingManager?.consumeAsync(purchase?.a())
        }
    }

    override fun onDestroy() {
        billingManager?.destroy()
        super.onDestroy()
    }

    /**
     * Does nothing but dismiss the dialog unless the token matches a() of an entry stored by
     * providePurchases.
     */
    override fun onConsumeFinished(token: String, result: Int) {
        val purchases = skuDetailsList?.firstOrNull {
            TextUtils.equals(it.a(), token)
        }
        if (purchases != null) {
            a_2.a("InAppPurchaseActivity").a("Consumption successful. Provisioning.")
            val skuDetails = skuDetailsResults?.firstOrNull {
                TextUtils.equals(it.b(), purchases.b())
            }

            var quickBrainPurchase: QuickBrainPurchase? = null
            val sku = purchases.b()
            // Matches the pack by SKU; only when the SKU is empty does it fall back to
            // selectedPurchase, and then only if its type is "AD".
            if (!TextUtils.isEmpty(sku)) {
                quickBrainPurchase = this.purchases?.firstOrNull {
                    sku == it.sku
                }
            } else if (selectedPurchase != null && TextUtils.equals("AD", selectedPurchase?.type)) {
                quickBrainPurchase = selectedPurchase
            }

            if (quickBrainPurchase != null) {
                Toast.makeText(
                    this, String.format(
                        Locale.ENGLISH, getString(R.string.user_get_coins),
                        quickBrainPurchase.coins.toString()
                    ), Toast.LENGTH_SHORT
                ).show()
                // The balance is read before adding, so the counter animates from the old value up
                // to PrefsHelper.getCoinsCount().
                val fromCoins = CoinsStore.getCoins()
                // The !! throws if the matched pack has null coins.
                CoinsStore.addCoins(this, quickBrainPurchase.coins!!.toInt())
                animateCoins(fromCoins, PrefsHelper.getCoinsCount())
            }
            shopAdapter?.notifyDataSetChanged()
            skuDetails?.let {
                val event = EventAction.BOUGHT_COINS
                event.setSource(EventSource.SHOP)
                val data = Collections.singletonMap("sku", purchases.b())
                trackEvent(AnalyticsEvent(AnalyticsEvent.Type.ACTION, event.toString(), data))
            }
        }

        // Runs in every case, including when the token was not found.
        loadingDialog?.dismiss()
    }

    override fun getBaseLayoutRes(): Int {
        return R.layout.base_layout_shop_with_title
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.activity_in_app_purchase
    }

    override fun isTitleEnabled(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result so the ShareCallback registered in shareApp receives it; does
        // nothing if no share was started.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, InAppPurchaseActivity::class.java)
    }

}
