// Stand-in for the Facebook SDK core: the SDK is never initialized in this build (no app id, no network).
package com.facebook;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static boolean isInitialized() {
        return false;
    }
}
