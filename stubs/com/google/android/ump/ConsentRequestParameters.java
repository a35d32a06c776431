// Stand-in for Google User Messaging Platform: parameters of a consent info request (none are used here).
package com.google.android.ump;

import androidx.annotation.NonNull;

public final class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    public static final class Builder {

        @NonNull
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
