package com.aldatra.privacy.adpersonalization

import androidx.lifecycle.lifecycleScope
import com.aldatra.privacy.PrivacyRepository
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.IOException
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Manages user consent interactions with the GDPR consent form.
 * Handles requesting consent, processing user responses,
 * and updating the availability of personalized ads.
 *
 * @param consentInterface Provides access to the required activity and handles UI updates.
 */
class ConsentManager(
    val consentInterface: IConsentManagerInterface
) {

    var isConsentRequestPending: Boolean = false
    val isConsentFlowFinished: Boolean
        get() = !isConsentRequestPending
    var consentFormShown: Boolean = false

    /**
     * Checks the current consent status and updates the consent form availability.
     * This method is called after attempting to display the form or if an error
     * occurs during the process.
     */
    fun checkConsentStatus() {
        val consentInformation = UserMessagingPlatform.getConsentInformation(consentInterface.getActivity())

        if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
            Timber.i("ConsentStatus is OBTAINED")
        }

        // The flag stores form availability, not the consent status. OBTAINED is only logged.
        updatePersonalizedAdsAvailability(consentInformation.isConsentFormAvailable)

        // Clearing this flag here lets requestConsentInfo run again after any outcome.
        isConsentRequestPending = false

        consentInterface.setConsentLoading(false)
    }

    fun onConsentError(e: FormError?) {

        if (e != null) {
            // FormError is wrapped in an IOException only so Crashlytics can record it as a
            // non-fatal exception.
            FirebaseCrashlytics.getInstance().recordException(IOException(e.message))
        }

        checkConsentStatus()
    }

    fun updatePersonalizedAdsAvailability(value: Boolean) {
        val activity = consentInterface.getActivity()

        activity.lifecycleScope.launch {
            val repository = PrivacyRepository.getInstance(activity)
            repository.changePersonalizedAdsAvailable(value)
        }
    }

    /**
     * Initiates the GDPR consent process.
     * Checks consent status and requests necessary updates.
     * Displays the consent form if needed.
     *
     * @param forceUpdate If true, the consent form is loaded and shown even if consent is not required.
     */
    fun requestConsentInfo(forceUpdate: Boolean = false) {
        // Drops repeated calls while a request is in flight. The flag is cleared only in
        // checkConsentStatus, which every success and error path reaches.
        if (isConsentRequestPending) return
        isConsentRequestPending = true

        // Reset for each new request, so it reflects only the form from this run.
        consentFormShown = false

        consentInterface.showConsentLoading()

        val params = ConsentRequestParameters
            .Builder()


            .build()

        // Loading is hidden right after it is shown, before the async update starts.
        // checkConsentStatus later calls setConsentLoading(false) again.
        consentInterface.hideConsentLoading()

        val consentInformation = UserMessagingPlatform.getConsentInformation(consentInterface.getActivity())
        consentInformation.requestConsentInfoUpdate(
            consentInterface.getActivity(),
            params,
            {
                // With forceUpdate the form is loaded even when consent is not REQUIRED, for
                // example to let the user change an earlier choice.
                if (forceUpdate || consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                    UserMessagingPlatform.loadConsentForm(
                        consentInterface.getActivity(),
                        { consentForm ->
                            consentFormShown = true
                            consentInterface.onConsentFormShown()
                            // The dismiss callback receives a null error on normal close.
                            // onConsentError then skips reporting and still runs
                            // checkConsentStatus.
                            consentForm.show(consentInterface.getActivity()) { formError ->
                                consentInterface.onConsentFormDismissed()
                                onConsentError(formError)
                            }
                        },
                        { formError -> onConsentError(formError) }
                    )
                } else {
                    checkConsentStatus()
                }
            },
            object : ConsentInformation.OnConsentInfoUpdateFailureListener {
                override fun onConsentInfoUpdateFailure(e: FormError) {
                    onConsentError(e)
                }
            }
        )
    }

    companion object
}
