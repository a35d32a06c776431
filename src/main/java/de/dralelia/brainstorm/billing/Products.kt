/*
 * Defines the billing catalogue and turns a list of purchased ids into ad and subscription flags.
 * Each product is built from an id and a product type. getAllProducts joins the fixed purchase and
 * subscription products with the consumable coin products. handlePurchases checks each bought id
 * against two id lists and then writes two boolean preferences. The id lists repeat the ids of the
 * product fields, so a new product must be added both as a field and to the matching list, or its
 * purchases will set no flag.
 */
package de.dralelia.brainstorm.billing

import com.aldatra.billing.CustomProduct
import com.aldatra.billing.ProductType
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.PrefsHelper
import timber.log.Timber

internal object Products {

    val disableAdProduct = CustomProduct("disable_ad", ProductType.PURCHASE, true)
    val saleDisableAdProduct = CustomProduct("sale_disable_ad", ProductType.PURCHASE, true)
    val newFlowDisableAdsProduct = CustomProduct("new_flow_disable_ads", ProductType.PURCHASE, true)
    val newFlowSaleDisableAdsProduct = CustomProduct("new_flow_sale_disable_ads", ProductType.PURCHASE, true)
    val shopSpecialDealProduct = CustomProduct("shop_special_deal", ProductType.PURCHASE, true)

    val subMoreGamesProduct = CustomProduct("sub_more_games", ProductType.SUBSCRIPTION_PURCHASE,true)
    val sub3MonthMoreGamesProduct = CustomProduct("sub_3_month_more_games", ProductType.SUBSCRIPTION_PURCHASE,true)
    val subYearMoreGamesProduct = CustomProduct("sub_year_more_games", ProductType.SUBSCRIPTION_PURCHASE,true)

    val yearSubscriptionTwoProduct = CustomProduct("year_subscription_two", ProductType.SUBSCRIPTION_PURCHASE, true)
    val monthSubscriptionTwoProduct = CustomProduct("month_subscription_two", ProductType.SUBSCRIPTION_PURCHASE, true)
    val newSubscription3MonthProduct = CustomProduct("new_subscription_3_month", ProductType.SUBSCRIPTION_PURCHASE, true)
    val yearSubscriptionThreeProduct = CustomProduct("year_subscription_three", ProductType.SUBSCRIPTION_PURCHASE, true)
    val subscriptionWeeklyProduct = CustomProduct("subscription_weekly", ProductType.SUBSCRIPTION_PURCHASE, true)

    /**
     * Ids here only turn ads off. handlePurchases checks them only when an id is not in
     * subscriptionProductIds.
     */
    val disableAdProductIds = arrayListOf(
        "disable_ad",
        "sale_disable_ad",
        "new_flow_disable_ads",
        "new_flow_sale_disable_ads",
        "shop_special_deal"
    )

    val subscriptionProductIds = arrayListOf(
        "sub_more_games",
        "sub_3_month_more_games",
        "sub_year_more_games",
        "year_subscription_two",
        "month_subscription_two",
        "new_subscription_3_month",
        "year_subscription_three",
        "subscription_weekly"
    )

    /**
     * Builds a new list on every call: the 13 fixed products in declaration order, followed by the
     * 4 coin products, 17 in all.
     */
    fun getAllProducts(): ArrayList<CustomProduct> {
        val products = arrayListOf(
            disableAdProduct,
            saleDisableAdProduct,
            newFlowDisableAdsProduct,
            newFlowSaleDisableAdsProduct,
            shopSpecialDealProduct,
            subMoreGamesProduct,
            sub3MonthMoreGamesProduct,
            subYearMoreGamesProduct,
            yearSubscriptionTwoProduct,
            monthSubscriptionTwoProduct,
            newSubscription3MonthProduct,
            yearSubscriptionThreeProduct,
            subscriptionWeeklyProduct
        )
        products += getCoinProducts()
        return products
    }

    /**
     * Coins are consumable and get false as the third constructor argument, unlike every fixed
     * product above.
     */
    fun getCoinProducts() = listOf(
        "quickbrain_coins_first",
        "quickbrain_coins_second",
        "quickbrain_coins_thirty",
        "quickbrain_coins_four"
    ).map { CustomProduct(it, ProductType.CONSUMABLE_PURCHASE, false) }

    fun getCurrentSubscriptionSku(): String {
        // the manager is touched before the value is read from Remote Config
        ConfigRepository.remoteConfigManager
        return Firebase.remoteConfig.getString("subscription_current_sku")
    }

    /**
     * A subscription id sets both preferences to true, an ad-free id alone sets only the first,
     * and ids in neither list are logged but otherwise ignored. For ["disable_ad"] the first key
     * gets true and the second false; for ["subscription_weekly"] both get true. An empty list
     * writes false to both, so flags from an earlier call are cleared.
     */
    fun handlePurchases(tag: String, purchasedProductIds: List<String>) {
        var disablesAd = false
        var isSubscribed = false
        purchasedProductIds.forEach {
            Timber.tag(tag).d("onPurchasesUpdated = %s", it)
            if (subscriptionProductIds.contains(it)) {
                isSubscribed = true
            } else if (disableAdProductIds.contains(it)) {
                disablesAd = true
            }
        }
        Timber.tag(tag).d("disablesAd = $disablesAd isSubscribed = $isSubscribed")
        // Subscribers count as ad-free too, which is why the two flags are joined with OR here.
        PrefsHelper.putBoolean("de.dralelia.da.delbasid", disablesAd || isSubscribed)
        PrefsHelper.putBoolean("de.dralelia.brainstorm.bla_bla_bla_subs", isSubscribed)
    }
}
