// Stand-in for Firebase Crashlytics: recorded exceptions and messages are written to the local log only.
package com.google.firebase.crashlytics;

import android.util.Log;
import androidx.annotation.NonNull;

public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    @NonNull
    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(@NonNull Throwable throwable) {
        Log.w(TAG, "recordException", throwable);
    }

    public void log(@NonNull String message) {
        Log.i(TAG, message);
    }
}
