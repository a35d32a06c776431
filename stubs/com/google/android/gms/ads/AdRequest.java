// Stand-in for Google Mobile Ads (AdMob): an ad request (it carries nothing here).
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        @NonNull
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
