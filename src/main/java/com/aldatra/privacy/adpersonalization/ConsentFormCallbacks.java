/*
 * Reacts to the outcome of a consent request run through the User Messaging Platform, but acts
 * only while the given ConsentManager still reports a pending request. Both failure callbacks
 * notify the manager's consent interface and then pass the FormError to onConsentError. A loaded
 * form is marked as shown on the manager and displayed on the interface's activity, and a
 * ConsentFormDismissListener handles what happens when it closes.
 */
package com.aldatra.privacy.adpersonalization;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentFormCallbacks
        implements
        ConsentInformation.OnConsentInfoUpdateFailureListener,
        UserMessagingPlatform.OnConsentFormLoadSuccessListener,
        UserMessagingPlatform.OnConsentFormLoadFailureListener {

    public final ConsentManager consentManager;

    public ConsentFormCallbacks(ConsentManager consentManager) {
        this.consentManager = consentManager;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        if (consentManager.isConsentRequestPending()) {
            consentManager.getConsentInterface().onConsentFlowFinished();
            consentManager.onConsentError(formError);
        }
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        if (consentManager.isConsentRequestPending()) {
            consentManager.getConsentInterface().onConsentFormShown();
            consentManager.onConsentError(formError);
        }
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        if (consentManager.isConsentRequestPending()) {
            IConsentManagerInterface cmInterface = consentManager.getConsentInterface();

            cmInterface.onConsentFormShown();
            // The shown flag is set before show() is called, so it is already true while the form
            // is on screen.
            consentManager.setConsentFormShown(true);

            consentForm.show(cmInterface.getActivity(),
                    new ConsentFormDismissListener(consentManager));
        }
    }
}
