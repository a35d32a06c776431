// Stand-in for OneSignal: keeps the app's notification-opened handler; no pushes arrive in this build, so openNotification stands in for a user opening one.
package com.onesignal;

import org.json.JSONObject;

public final class OneSignal {
    private static OSNotificationOpenedHandler notificationOpenedHandler;

    private OneSignal() {
    }

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        notificationOpenedHandler = handler;
    }

    /** A push with the given custom data is opened: the registered handler receives it. */
    public static void openNotification(JSONObject additionalData) {
        if (notificationOpenedHandler != null) {
            notificationOpenedHandler.notificationOpened(new OSNotificationOpenedResult(new OSNotification(additionalData)));
        }
    }
}
