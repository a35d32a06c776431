/*
 * Builds and posts the app's local notifications for three cases: a special offer, a daily
 * training reminder and a daily quest reminder. showNotification picks a fixed notification ID, a
 * channel and a click PendingIntent for the case, and gets a common builder from
 * buildNotification. For the two daily cases it may add Start and Remind later actions, depending
 * on Firebase Remote Config flags. Each case reuses one constant ID, so a new notification of the
 * same case replaces the one still showing. The notification is posted only when the context
 * reports notification permission.
 */
package de.dralelia.brainstorm.receivers

import android.app.PendingIntent
import android.content.Context
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.aldatra.utils.extensions.hasNotificationPermission
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.notifications.NotificationPayload
import de.dralelia.brainstorm.helpers.notifications.NotificationsHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AlarmHelper {

    /**
     * Notification IDs, one per case; the chosen ID is also put into each click
     * NotificationPayload.
     */
    private const val NOTIFICATION_DAILY_TRAINING = 23
    private const val NOTIFICATION_SPECIAL_OFFER = 24
    private const val NOTIFICATION_DAILY_QUEST = 25

    /**
     * Request codes passed to NotificationsHelper when building the click PendingIntents, one for
     * each kind of click target.
     */
    private const val DAILY_NOTIFICATION_RC = 114
    private const val DAILY_NOTIFICATION_START_RC = 115
    private const val SPECIAL_OFFER_GOTO_STORE = 116

    /**
     * Click labels carried in the payload to mark which element the user tapped.
     */
    private const val CLICK_SPECIAL_OFFER = "click_special_offer"
    private const val CLICK_TRAINING = "click_training"
    private const val CLICK_PLAY_BUTTON = "click_play_button"

    private const val NOTIFICATION_CHANNEL_SPECIAL_OFFER = "channel_special_offer"
    private const val NOTIFICATION_CHANNEL_EVERY_DAY_NOTIFICATIONS_QUESTS =
        "channel_every_day_notifications_quests"
    private const val NOTIFICATION_CHANNEL_EVERY_DAY_NOTIFICATIONS_TRAINING =
        "channel_every_day_notifications_training"

    /**
     * Remote Config keys that switch the Start action and the Remind later action on or off.
     */
    private const val NOTIFICATION_NEED_SHOW_START_BUTTON = "notification_need_show_start_button"
    private const val NOTIFICATION_NEED_SHOW_REMINDER = "notification_need_show_reminder"

    /**
     * Builds the base notification for the given channel.
     */
    fun buildNotification(
        context: Context,
        text: String,
        intent: PendingIntent,
        channelId: String
    ): NotificationCompat.Builder {
        // The sound and priority set here apply on devices without notification channels; where
        // channels exist, the channel's own settings decide instead.
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // Auto-cancel removes the notification when it is tapped, and BigTextStyle lets long text
        // expand past one line.
        return NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(text)
            .setColor(ContextCompat.getColor(context, R.color.app_bar))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSound(soundUri)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setContentIntent(intent)
    }

    fun showNotification(
        context: Context,
        text: String,
        isSpecialOffer: Boolean,
        isDailyQuest: Boolean
    ) {
        // Both vals are assigned exactly once in whichever branch runs, which Kotlin checks at
        // compile time.
        val notificationId: Int
        val builder: NotificationCompat.Builder
        if (isSpecialOffer) {
            notificationId = NOTIFICATION_SPECIAL_OFFER
            // The special-offer case gets only a content intent and never any action buttons.
            val intent = NotificationsHelper.getNotificationClickPendingIntent(
                SPECIAL_OFFER_GOTO_STORE,
                context,
                NotificationPayload(notificationId, CLICK_SPECIAL_OFFER)
            )!!
            builder = buildNotification(
                context,
                text,
                intent,
                NOTIFICATION_CHANNEL_SPECIAL_OFFER
            )
        } else {
            // Quest and training notifications share the request code and the CLICK_TRAINING
            // label; they differ only in the ID inside the payload and in the channel.
            notificationId = if (isDailyQuest) NOTIFICATION_DAILY_QUEST else NOTIFICATION_DAILY_TRAINING
            val intent = NotificationsHelper.getNotificationClickPendingIntent(
                DAILY_NOTIFICATION_RC,
                context,
                NotificationPayload(notificationId, CLICK_TRAINING)
            )!!
            val channelId = if (isDailyQuest)
                NOTIFICATION_CHANNEL_EVERY_DAY_NOTIFICATIONS_QUESTS
            else
                NOTIFICATION_CHANNEL_EVERY_DAY_NOTIFICATIONS_TRAINING

            builder = buildNotification(
                context,
                text,
                intent,
                channelId
            )
            // The Start action is added to both quest and training notifications when this flag is
            // true, and getBoolean yields false for a key with no value.
            if (Firebase.remoteConfig.getBoolean(
                    NOTIFICATION_NEED_SHOW_START_BUTTON
                )
            ) {
                val intentStart = NotificationsHelper.getNotificationClickPendingIntent(
                    DAILY_NOTIFICATION_START_RC,
                    context,
                    NotificationPayload(notificationId, CLICK_PLAY_BUTTON)
                )
                // Icon 0 gives the action no icon.
                builder.addAction(
                    NotificationCompat.Action.Builder(
                        0,
                        context.getString(R.string.action_start),
                        intentStart
                    ).build()
                )
            }
            // The Remind later action is offered only on training notifications, never on quest
            // notifications.
            if (!isDailyQuest
                && Firebase.remoteConfig.getBoolean(
                    NOTIFICATION_NEED_SHOW_REMINDER
                )
            ) {
                val delayInMillis = ConfigRepository.getNotificationReminderLaterTime()
                // Converts the delay to whole minutes; 600000 ms shows as "10", 90 minutes as "90".
                val delayInMinutes = (delayInMillis / 60_000).toString()
                // Tapping Remind later uses the training-reminder PendingIntent rather than one
                // built from a payload.
                val intentRemind =
                    NotificationsHelper.getTrainingReminderClickPendingIntent(context)
                builder.addAction(
                    NotificationCompat.Action.Builder(
                        0,
                        context.getString(R.string.action_remind_later, delayInMinutes),
                        intentRemind
                    ).build()
                )
            }
        }

        // Without permission, the built notification is dropped with nothing posted or reported.
        if (context.hasNotificationPermission()) {
            // notificationId allows you to update the notification later on.
            NotificationManagerCompat.from(context).notify(notificationId, builder.build())
        }
    }
}
