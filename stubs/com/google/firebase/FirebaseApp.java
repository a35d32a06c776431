// Stand-in for Firebase common: the default app only holds the application context for the local Firebase stand-ins.
package com.google.firebase;

import android.app.Application;
import android.content.Context;
import androidx.annotation.NonNull;

/**
 * The real SDK initializes the default app from a content provider when the process starts. That
 * provider is not part of this build, so {@link #getInstance()} initializes the default app from
 * the running Application on first use; {@link #initializeApp(Context)} does it explicitly (tests).
 */
public class FirebaseApp {
    private static final Object LOCK = new Object();
    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** Initializes the default app once; later calls return the existing app. */
    @NonNull
    public static FirebaseApp initializeApp(@NonNull Context context) {
        synchronized (LOCK) {
            if (defaultApp == null) {
                Context appContext = context.getApplicationContext();
                defaultApp = new FirebaseApp(appContext != null ? appContext : context);
            }
            return defaultApp;
        }
    }

    @NonNull
    public static FirebaseApp getInstance() {
        synchronized (LOCK) {
            if (defaultApp == null) {
                Application application = currentApplication();
                if (application == null) {
                    throw new IllegalStateException(
                            "No Application is running yet; call FirebaseApp.initializeApp(Context) first");
                }
                defaultApp = new FirebaseApp(application);
            }
            return defaultApp;
        }
    }

    @NonNull
    public Context getApplicationContext() {
        return applicationContext;
    }

    /** The process's Application, read from the framework's activity thread; null when there is none yet. */
    private static Application currentApplication() {
        try {
            Object application = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                    .invoke(null);
            return application instanceof Application ? (Application) application : null;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
