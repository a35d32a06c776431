/*
 * Asks the User Messaging Platform for a consent information update and saves
 * isConsentFormAvailable as the personalized-ads setting in PrivacyRepository. showDialog issues
 * the request inside the activity's lifecycle scope. The success and error callbacks both hand the
 * current availability to updatePersonalizedAdsAvailability, which performs the repository write
 * in a separate coroutine.
 */
package com.aldatra.privacy.adpersonalization

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.aldatra.privacy.PrivacyRepository
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.launch

@Deprecated("Use [com.aldatra.privacy.adpersonalization.ConsentManager] instead")
object ConsentUtils {
    fun showDialog(activity: AppCompatActivity) {
        activity.lifecycleScope.launch {
            val params = ConsentRequestParameters
                .Builder()
                .build()

            val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
            // The error argument is discarded, so a failed update writes whatever
            // isConsentFormAvailable currently reports.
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
            // lifecycleScope ties the write to the activity, so destroying the activity cancels a
            // pending update.
            PrivacyRepository.getInstance(activity).changePersonalizedAdsAvailable(value)
        }
    }

}
