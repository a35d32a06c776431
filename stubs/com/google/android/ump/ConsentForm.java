// Stand-in for Google User Messaging Platform: a consent form (none is ever available here).
package com.google.android.ump;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ConsentForm {

    void show(@NonNull Activity activity, @NonNull OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        /** A null error means the form was closed normally. */
        void onConsentFormDismissed(@Nullable FormError formError);
    }
}
