/*
 * Holds the state that the ad-removal activity and its fragments share: the product details for
 * one product id, exposed as LiveData, and a one-shot navigation event.
 */
package de.dralelia.brainstorm.ui.adsdisabling

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData

import com.aldatra.utils.Event

import de.dralelia.brainstorm.abstracts.viewmodel.BaseBillingViewModel

class DisableAdsViewModel(application: Application) : BaseBillingViewModel(application) {
    val disableAdsFlow = billingRepository.getProductDetailsFlow("new_flow_disable_ads").asLiveData()
    val eventLiveData = MutableLiveData<Event<Unit>>()
}
