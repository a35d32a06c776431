/*
 * Requests a consent information update from the User Messaging Platform and stores whether a
 * consent form is available as the personalized-ads flag in PrivacyRepository. showDialog starts
 * the request from the activity's lifecycle scope. Both of its callbacks pass
 * isConsentFormAvailable to updatePersonalizedAdsAvailability, which launches its own coroutine
 * for the repository write.
 */
package com.aldatra.privacy.adpersonalization

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.aldatra.privacy.PrivacyRepository
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.launch

@Deprecated("Use [com.aldatra.privacy.adpersonalization.ConsentUtils] instead")
object AdPersonalizedDialogUtils {

    fun showDialog(activity: AppCompatActivity) {
        activity.lifecycleScope.launch {
            val params = ConsentRequestParameters
                .Builder()
                .build()

            val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
            // The failure callback ignores the error and still writes isConsentFormAvailable, so
            // the flag is updated whether the request succeeds or fails.
            consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                { updatePersonalizedAdsAvailability(activity, consentInformation.isConsentFormAvailable) },
                { _ -> updatePersonalizedAdsAvailability(activity, consentInformation.isConsentFormAvailable) }
            )
        }
    }

    fun updatePersonalizedAdsAvailability(activity: AppCompatActivity, value: Boolean) {
        activity.lifecycleScope.launch {
            // The write runs in lifecycleScope, so it is cancelled if the activity is destroyed
            // first.
            PrivacyRepository.getInstance(activity).changePersonalizedAdsAvailable(value)
        }
    }
}
