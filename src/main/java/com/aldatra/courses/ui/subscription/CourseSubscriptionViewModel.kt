/*
 * Backs the subscription screen with billing and analytics taken from the injected external
 * manager. It exposes purchase results and product details as LiveData for the fragment to
 * observe. It records a click event before launching billing, and a success action before
 * navigating back. When the manager has no billing repository, purchase results stay null and
 * launching does nothing.
 */
package com.aldatra.courses.ui.subscription

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.asLiveData
import com.aldatra.billing.BillingV7Repository
import com.aldatra.billing.PurchaseResult
import com.aldatra.courses.analytics.MonitoringAction
import com.aldatra.courses.analytics.MonitoringEvent
import com.aldatra.courses.analytics.MonitoringScreen
import com.aldatra.courses.base.BaseCoursesNavigationViewModel
import com.aldatra.courses.base.CoursesToolbarHandler
import com.aldatra.courses.external.CoursesExternalManager
import dagger.hilt.android.lifecycle.HiltViewModel
import timber.log.Timber
import javax.inject.Inject

@HiltViewModel
class CourseSubscriptionViewModel @Inject constructor(
    application: Application,
    coursesAnalyticsManager: CoursesExternalManager
) : BaseCoursesNavigationViewModel(application, coursesAnalyticsManager), CoursesToolbarHandler {
    /**
     * Nullable, so every billing call below is skipped when the manager provides no repository.
     */
    val billingRepository: BillingV7Repository? = coursesAnalyticsManager.billingRepository
    /**
     * The repository's purchase stream is converted to LiveData so that the fragment can observe
     * it with its view lifecycle.
     */
    val purchaseResults = billingRepository?.purchaseResults?.asLiveData()
    val productDetails = coursesAnalyticsManager.liveData
    override fun getMonitoringScreen(): MonitoringScreen = MonitoringScreen.CourseSubscriptionScreen.instance

    /**
     * The click is tracked even when no repository exists to launch the flow.
     */
    fun launchBillingFlow(activity: FragmentActivity, productId: String) {
        trackScreen(MonitoringEvent.ClickCourseSubscription.instance)
        billingRepository?.launchBillingFlow(activity, productId)
    }

    /**
     * The product id is logged and a success action is recorded before the screen navigates back.
     */
    fun onHandleSuccessPurchase(purchaseResult: PurchaseResult) {
        Timber.d("onHandleSuccessPurchase: ${purchaseResult.productId}")
        trackScreen(MonitoringAction.SubscriptionSuccess.instance)
        navigateBack()
    }
}
