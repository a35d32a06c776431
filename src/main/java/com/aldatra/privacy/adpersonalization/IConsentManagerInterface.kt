/*
 * Callbacks a host implements so ConsentManager can obtain the activity, toggle a loading
 * indicator and report when the consent form is shown or dismissed.
 */
package com.aldatra.privacy.adpersonalization

import androidx.appcompat.app.AppCompatActivity

interface IConsentManagerInterface {
    fun onConsentFlowError()

    fun getActivity() : AppCompatActivity

    //region Consent form
    fun onConsentFormShown()
    fun onConsentFormDismissed()
    //endregion

    fun showConsentLoading()
    fun hideConsentLoading()

    fun setConsentLoading(flag : Boolean)

    fun onConsentFlowFinished()
}
