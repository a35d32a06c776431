// Stand-in for Facebook app events: events are written to the local log only.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    private AppEventsLogger() {
    }

    public static void activateApp(@NonNull Application application) {
        Log.d(TAG, "activateApp " + application.getPackageName());
    }

    @NonNull
    public static AppEventsLogger newLogger(@NonNull Context context) {
        // The context is ignored here, unlike the SDK, which ties the logger to the app's Facebook
        // settings.
        return new AppEventsLogger();
    }

    public void logEvent(@NonNull String eventName) {
        logEvent(eventName, null);
    }

    public void logEvent(@NonNull String eventName, @Nullable Bundle parameters) {
        Log.d(TAG, "logEvent " + eventName + (parameters != null ? " " + parameters : ""));
    }
}
