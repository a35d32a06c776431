package com.aldatra.courses.external

import androidx.lifecycle.LiveData
import com.android.billingclient.api.ProductDetails
import com.aldatra.billing.BillingV7Repository
import de.dralelia.brainstorm.analytics.base.AnalyticsImpl
import javax.inject.Singleton

@Singleton
class CoursesExternalManager {
    /**
     * Set by the course host while it exists and cleared when it is destroyed; null otherwise.
     */
    var billingRepository: BillingV7Repository? = null
    var analytics: AnalyticsImpl? = null
    var liveData: LiveData<ProductDetails>? = null
}
