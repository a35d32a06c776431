/*
 * Function0 that builds one of two values for a SplashActivity, chosen by the kind passed at
 * construction. Kind 0 reads the notification payload from the activity's launch intent, and any
 * other kind creates a ConsentManager for that activity.
 */
package de.dralelia.brainstorm.ui.splash;

import android.content.Intent;

import com.aldatra.privacy.adpersonalization.ConsentManager;

import de.dralelia.brainstorm.helpers.notifications.NotificationPayload;

import kotlin.jvm.functions.Function0;

public final class SplashLazyProvider implements Function0 {
    /**
     * 0 selects the notification payload; every other value, negatives included, selects
     * ConsentManager.
     */
    public final int kind;

    public final SplashActivity activity;

    public SplashLazyProvider(SplashActivity splashActivity, int i) {
        this.kind = i;
        this.activity = splashActivity;
    }

    @Override
    public final Object invoke() {
        SplashActivity splashActivity = this.activity;
        switch (this.kind) {
            case 0:
                SplashActivity.Companion companion = SplashActivity.Companion;
                Intent intent = splashActivity.getIntent();
                NotificationPayload notificationPayload = null;
                // A null intent and a missing extra both give null, so callers must handle a null
                // payload.
                NotificationPayload notificationPayload2 = intent != null ? (NotificationPayload) intent.getParcelableExtra("extra_notification_payload") : null;
                if (notificationPayload2 instanceof NotificationPayload) {
                    notificationPayload = notificationPayload2;
                }
                return notificationPayload;
            default:
                SplashActivity.Companion companion2 = SplashActivity.Companion;
                // A new ConsentManager is made on every invoke, and nothing is cached here.
                return new ConsentManager(splashActivity);
        }
    }
}
