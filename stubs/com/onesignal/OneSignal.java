// Stand-in for OneSignal: only the notification-opened handler type; no push notifications arrive in this build.
package com.onesignal;

public final class OneSignal {
    private OneSignal() {
    }

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }
}
