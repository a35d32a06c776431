/*
 * Handles the consent form being dismissed: a non-null FormError goes to the ConsentManager's
 * onConsentError, while a clean dismissal (null error) makes the manager check the consent status
 * again.
 */
package com.aldatra.privacy.adpersonalization;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {

    public final ConsentManager consentManager;

    public ConsentFormDismissListener(ConsentManager consentManager) {
        this.consentManager = consentManager;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        if (formError != null) {
            consentManager.onConsentError(formError);
        } else {
            consentManager.checkConsentStatus();
        }
    }
}
