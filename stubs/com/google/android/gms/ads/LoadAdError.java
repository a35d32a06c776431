// Stand-in for Google Mobile Ads (AdMob): why an ad did not load.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public final class LoadAdError {

    private final int code;
    @NonNull
    private final String message;

    public LoadAdError(int code, @NonNull String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @NonNull
    @Override
    public String toString() {
        return "LoadAdError(code=" + code + ", message=" + message + ")";
    }
}
