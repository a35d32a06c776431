/*
 * Shows the course subscription offer and lets the user buy it. The product details observed from
 * the view model fill the info text and the subscribe button. A click starts the billing flow, and
 * each purchase result that arrives shows a toast and hands the result back to the view model.
 * Navigation commands from the view model are observed here, so navigating back, on close or after
 * a purchase, runs through that observer.
 */
package com.aldatra.courses.ui.subscription

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.billing.getBillingPeriodLabelRes
import com.aldatra.billing.getFreeTrialDays
import com.aldatra.courses.R
import com.aldatra.courses.base.BaseCoursesActivityInterface
import com.aldatra.courses.base.observeNavigation
import com.aldatra.courses.databinding.FragmentCourseSubscriptionBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import java.util.UnknownFormatConversionException

@AndroidEntryPoint
class CourseSubscriptionFragment: Hilt_CourseSubscriptionFragment() {
    /**
     * The JVM name moves the generated getter aside, because a plain getViewModel() getter would
     * clash with the overridden getViewModel() below.
     */
    @get:JvmName("getScreenViewModel")
    private val viewModel: CourseSubscriptionViewModel by viewModels()
    val viewBinding: FragmentCourseSubscriptionBinding by viewBinding(FragmentCourseSubscriptionBinding::bind)

    override fun getViewModel(): CourseSubscriptionViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeNavigation(viewModel.navigationCommands)
        // The purchase LiveData is null when no billing repository exists, and then nothing is
        // observed. The cast requires the host activity to implement BaseCoursesActivityInterface.
        viewModel.purchaseResults?.observe(viewLifecycleOwner, Observer { result->
            (requireActivity() as BaseCoursesActivityInterface).hideProgress()
            Toast.makeText(requireContext(), R.string.course_subscription_purchased, Toast.LENGTH_LONG).show()
            viewModel.onHandleSuccessPurchase(result)
        })
        viewModel.productDetails?.observe(viewLifecycleOwner, Observer { details ->
            // A zero-priced pricing phase means the offer starts with a free trial
            val hasFreeTrial = details.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.firstOrNull { it.priceAmountMicros==0L } != null
            // The first non-zero phase is taken as the paid price; for phases priced 0 and 4990000
            // micros, the second phase's formatted price is used. With no paid phase, the price
            // falls back to empty text.
            val price1Phase = details.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.firstOrNull { it.priceAmountMicros!=0L }
            val price = price1Phase?.formattedPrice.orEmpty()
            // The trial text takes three format arguments (trial days, price, billing period
            // label) and the plain text takes two. A format error leaves the info text blank
            // instead of crashing.
            viewBinding.tvSubscriptionInfo.text = try {
                if (hasFreeTrial) {
                    String.format(
                        Locale.ENGLISH,
                        getString(R.string.course_subscription_info_trial),
                        details.getFreeTrialDays().toString(),
                        price,
                        getString(details.getBillingPeriodLabelRes())
                    )
                } else {
                    String.format(
                        Locale.ENGLISH,
                        getString(R.string.course_subscription_info),
                        price,
                        getString(details.getBillingPeriodLabelRes())
                    )
                }
            } catch (e: UnknownFormatConversionException) {
                ""
            }
            viewBinding.btnSubscribe.run {
                text = try {
                    // If the trial label fails to format, the plain subscribe label is used
                    // instead.
                    if (hasFreeTrial) getString(R.string.course_subscribe_trial, details.getFreeTrialDays().toString()) else  getString(R.string.course_subscribe)
                } catch (e: UnknownFormatConversionException) {
                    getString(R.string.course_subscribe)
                }
                // The button is made visible only here, once product details have arrived.
                visibility = View.VISIBLE
                // The click passes the product id to the view model, and the outcome comes back
                // through purchaseResults.
                setOnClickListener { viewModel.run {
                    launchBillingFlow(requireActivity(), details.productId)
                } }
            }
        })
        // Closing only asks the view model to navigate back.
        viewBinding.btnClose.setOnClickListener { viewModel.navigateBack() }
    }
}
