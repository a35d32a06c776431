/*
 * Holds analytics, billing, three untyped LiveData streams, a step list and two callback objects
 * for onboarding code, with no logic of its own. Each field is lateinit, so reading one before it
 * is assigned throws UninitializedPropertyAccessException.
 */
package com.aldatra.onboarding.external

import androidx.lifecycle.LiveData
import com.aldatra.billing.BillingV7Repository
import de.dralelia.brainstorm.analytics.base.AnalyticsImpl
import javax.inject.Singleton
import unnamed.ActivityCallback2
import unnamed.SimpleCallback

@Singleton
class MathOnboardingExternalManager {
    lateinit var analytics: AnalyticsImpl

    lateinit var billingRepository: BillingV7Repository

    lateinit var billingLiveData: LiveData<*>
    lateinit var purchaseLiveData: LiveData<*>
    lateinit var promoLiveData: LiveData<*>

    lateinit var steps: List<*>

    lateinit var remoteConfig: SimpleCallback
    lateinit var experimentConfig: ActivityCallback2
}
