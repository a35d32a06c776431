/*
 * Turns an opened OneSignal notification into a launch of SplashActivity in a fresh task, carrying
 * the notification's additional data parsed by Gson into a NotificationPayload. Missing data or
 * empty text yields a null payload, yet the activity still starts.
 */
package de.dralelia.brainstorm.onesignal

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.google.gson.GsonBuilder
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal
import de.dralelia.brainstorm.helpers.notifications.NotificationPayload
import de.dralelia.brainstorm.ui.splash.SplashActivity

class OneSignalNotificationOpenedHandler(private val context: Context) : OneSignal.OSNotificationOpenedHandler {

    override fun notificationOpened(result: OSNotificationOpenedResult?) {
        val notificationPayload: NotificationPayload? = result?.notification?.additionalData?.run {
            if (TextUtils.isEmpty(toString())) null else GsonBuilder().create().fromJson(
                toString(),
                NotificationPayload::class.java
            )
        }
        val intent = Intent(context, SplashActivity::class.java).putExtra(
            "extra_notification_payload", notificationPayload
        )
        // NEW_TASK lets a plain Context start an activity, and CLEAR_TASK removes the existing
        // task's activities first.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
    }
}
