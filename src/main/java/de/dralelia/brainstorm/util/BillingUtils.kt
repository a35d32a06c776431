/*
 * Holds the store product IDs and premium state for billing: fixed ad-removal and subscription
 * SKUs, plus coin products read as JSON from Remote Config. Purchase updates are checked against
 * the subscription list and stored as two preference flags, which isPremiumUser later reads back.
 * No purchase data is kept in memory, and coin lists are parsed on every access, so callers see
 * the latest fetched config.
 */
package de.dralelia.brainstorm.util

import android.util.Log
import com.android.billingclient.api.Purchase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.models.purchase.QuickBrainPurchase

object BillingUtils {

    const val TAG = "BillingUtils"

    /**
     * Referencing consts declared further down is fine because const values are inlined at compile
     * time; the same holds for SUBS.
     */
    @JvmStatic
    private val PURCHASES_SKU = listOf(
        SKU_DISABLE_AD,
        SKU_SALE_DISABLE_AD,
        SKU_NEW_FLOW_DISABLE_AD,
        SKU_NEW_FLOW_SALE_DISABLE_AD
    )

    val adsSkus = setOf(
        SKU_DISABLE_AD,
        SKU_SALE_DISABLE_AD,
        SKU_NEW_FLOW_DISABLE_AD,
        SKU_NEW_FLOW_SALE_DISABLE_AD
    )

    @JvmStatic
    fun getPurchasesSkus(): List<String> {
        // Puts the four ad-removal SKUs first, then the coin SKUs. When the coin config yields
        // null, the result is just the four ad SKUs.
        val result = mutableListOf<String>()
        result.addAll(PURCHASES_SKU)
        result.addAll(coinsSkus.orEmpty())
        return result
    }

    @JvmStatic
    val subscriptionsSkus: List<String>
        get() = SUBS

    /**
     * Entries without a name are dropped by mapNotNull; the property is null when the config
     * parses to null.
     */
    val coinsSkus: List<String>?
        get() = coinsSkusPurchases?.mapNotNull { it.name }

    val coinsSkusPurchases: List<QuickBrainPurchase>?
        get() {
            val coinsCollection = FirebaseRemoteConfig.getInstance().getString(
                "shop_coins_list"
            )
            // Gson returns null for an empty config string, and malformed JSON throws, since
            // nothing here catches it.
            val collectionType = object : TypeToken<ArrayList<QuickBrainPurchase?>?>() {}.type
            return Gson().fromJson(coinsCollection, collectionType)
        }

    @JvmStatic
    val consumableSkus: List<String>?
        get() = coinsSkus

    @JvmStatic
    val currentSubscriptionSku: String
        get() = FirebaseRemoteConfig.getInstance().getString("subscription_current_sku")

    @JvmStatic
    fun calculateNormalPriceValue(microsValue: Long): Double {
        // Store prices come in micros, so 1990000 becomes 1.99.
        return microsValue / 1000000.0
    }

    fun isPremiumUser(): Boolean {
        return PrefsHelper.getBoolean("de.dralelia.brainstorm.bla_bla_bla_subs", false)
    }

    fun onPurchasesUpdated(purchases: List<Purchase>) {
        // Any single subscription SKU marks the user premium. An empty list, or one with only ad
        // or coin SKUs, writes false to both flags and so revokes an earlier premium state.
        val userPurchases = purchases.asSequence().map { it.sku }
        if (userPurchases.any { subscriptionsSkus.contains(it) }) {
            Log.d(TAG, "onPurchasesUpdated isPremiumUser user purchases = $userPurchases")
            PrefsHelper.putBoolean("de.dralelia.brainstorm.bla_bla_bla_subs", true)
            PrefsHelper.putBoolean("de.dralelia.da.delbasid", true)
        } else {
            Log.d(TAG, "onPurchasesUpdated isNot premium user = $userPurchases")
            PrefsHelper.putBoolean("de.dralelia.brainstorm.bla_bla_bla_subs", false)
            PrefsHelper.putBoolean("de.dralelia.da.delbasid", false)
        }
    }

    private const val SKU_MONTH_SUBS = "sub_more_games"

    private const val SKU_MONTH_TWO = "month_subscription_two"

    private const val SKU_SIX_MONTH_SUBS = "sub_6_month_subscription"

    private const val SKU_THREE_MONTH_SUBS = "sub_3_month_more_games"

    private const val SKU_YEAR_TWO_SUBS = "year_subscription_two"

    private const val SKU_NEW_THREE_MONTH_SUBS = "new_subscription_3_month"

    private const val SKU_NEW_YEAR_SUBS = "year_subscription_three"
    const val SKU_NEW_FLOW_DISABLE_AD = "new_flow_disable_ads"
    const val SKU_SALE_DISABLE_AD = "sale_disable_ad"
    const val SKU_NEW_FLOW_SALE_DISABLE_AD = "new_flow_sale_disable_ads"
    const val SKU_DISABLE_AD = "disable_ad"
    private val SUBS = listOf(
        SKU_MONTH_SUBS,
        SKU_MONTH_TWO,
        SKU_SIX_MONTH_SUBS,
        SKU_THREE_MONTH_SUBS,
        SKU_THREE_MONTH_SUBS,
        SKU_YEAR_SUBS,
        SKU_YEAR_TWO_SUBS,
        SKU_NEW_THREE_MONTH_SUBS,
        SKU_NEW_YEAR_SUBS,
        SKU_WEEKLY_SUBS
    )

    private const val SKU_WEEKLY_SUBS = "subscription_weekly"

    private const val SKU_YEAR_SUBS = "sub_year_more_games"
}
