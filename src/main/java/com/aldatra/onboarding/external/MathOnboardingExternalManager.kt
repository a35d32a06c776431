/*
 * Holds analytics, billing, the three product LiveData streams, the promo game list and two
 * callbacks for onboarding code, with no logic of its own. The host activity fills every field in
 * onCreate and sets them back to null in onDestroy, so readers must expect null.
 */
package com.aldatra.onboarding.external

import androidx.lifecycle.LiveData
import com.aldatra.billing.BillingV7Repository
import com.aldatra.onboarding.model.domain.OnboardingPromoGame
import com.android.billingclient.api.ProductDetails
import de.dralelia.brainstorm.analytics.base.AnalyticsImpl
import javax.inject.Singleton

@Singleton
class MathOnboardingExternalManager {
    var analytics: AnalyticsImpl? = null

    var billingRepository: BillingV7Repository? = null

    // Main subscription, one-time promo product and after-subscription product, in that order.
    var billingLiveData: LiveData<ProductDetails>? = null
    var purchaseLiveData: LiveData<ProductDetails>? = null
    var promoLiveData: LiveData<ProductDetails>? = null

    var promoGames: List<OnboardingPromoGame>? = null

    // Reports the product ids a paywall shows (true for the after-paywall page).
    var remoteConfig: ((Boolean, List<String>) -> Unit)? = null

    // Reports the product id a purchase was launched for.
    var experimentConfig: ((String) -> Unit)? = null
}
