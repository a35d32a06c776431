package com.aldatra.courses.external

import androidx.lifecycle.LiveData
import com.aldatra.billing.BillingV7Repository
import de.dralelia.brainstorm.analytics.base.AnalyticsImpl
import javax.inject.Singleton

@Singleton
class CoursesExternalManager {
    /**
     * All three must be assigned before first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var billingRepository: BillingV7Repository
    lateinit var analytics: AnalyticsImpl
    lateinit var liveData: LiveData<Boolean?>
}
