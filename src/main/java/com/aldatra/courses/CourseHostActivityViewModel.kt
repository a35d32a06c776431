/*
 * Exposes the product details for one fixed subscription id as LiveData, collected from the
 * billing repository's flow only while it is observed.
 */
package com.aldatra.courses

import android.app.Application
import androidx.lifecycle.asLiveData
import de.dralelia.brainstorm.abstracts.viewmodel.BaseBillingViewModel

class CourseHostActivityViewModel(
    application: Application
) : BaseBillingViewModel(application) {

    val item = billingRepository.getProductDetailsFlow("month_subscription_two").asLiveData()

}
