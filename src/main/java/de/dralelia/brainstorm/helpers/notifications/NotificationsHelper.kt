/*
 * Schedules and cancels notification alarms and turns notification taps into app navigation. Each
 * alarm is a broadcast PendingIntent to AlarmManagerWakefulReceiver, and its request code
 * identifies its kind, so the set and cancel paths for one kind must build it with the same code
 * for a cancel to match. The daily quest and training alarms repeat about once a day, while the
 * after-delay and special offer alarms fire once. Taps open SplashActivity with a
 * NotificationPayload, and startPageFromNotification later turns that payload into a back stack.
 */
package de.dralelia.brainstorm.helpers.notifications

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.analytics.monitoring.Event
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent
import de.dralelia.brainstorm.analytics.monitoring.Screen
import de.dralelia.brainstorm.helpers.AppHelper
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.receivers.AlarmManagerWakefulReceiver
import de.dralelia.brainstorm.ui.home.HomeActivity
import de.dralelia.brainstorm.ui.levels.LevelsActivity
import de.dralelia.brainstorm.ui.shop.ShopActivity
import de.dralelia.brainstorm.ui.splash.SplashActivity
import de.dralelia.brainstorm.ui.subscription.SubscriptionTwoActivity
import java.util.Calendar
import kotlin.math.min

object NotificationsHelper {
    const val TAG = "NotificationsHelper"
    /**
     * These are notification ids, not request codes; 23 is the one
     * removeTrainingNotificationFromStatusbar dismisses.
     */
    const val NOTIFICATION_TRAINING_ID = 23

    const val NOTIFICATION_SPECIAL_OFFER_ID = 24

    const val NOTIFICATION_DAILY_QUEST_ID = 25

    /**
     * Every alarm uses the same receiver intent, so two alarms sharing a request code would
     * resolve to one PendingIntent, and setting either would replace the other.
     */
    private const val ALARM_DAILY_QUEST_NOTIFICATION_REQUEST_CODE = 120

    private const val ALARM_EVERY_DAY_NOTIFICATION_REQUEST_CODE = 111

    private const val ALARM_TRAINING_REMINDER_CLICK_REQUEST_CODE = 112

    private const val ALARM_TRAINING_AFTER_DELAY_REQUEST_CODE = 113

    /**
     * These are request codes for tap PendingIntents. Under FLAG_UPDATE_CURRENT, giving two
     * buttons one code would overwrite the earlier button's payload extra.
     */
    const val NOTIFICATION_CLICK_REQUEST_CODE = 114
    const val NOTIFICATION_PLAY_CLICK_REQUEST_CODE = 115
    const val NOTIFICATION_SPECIAL_OFFER_CLICK_REQUEST_CODE = 116

    private const val ALARM_SPECIAL_OFFER_FINISHED_SOON = 99

    /**
     * If the lookup does not return an AlarmManager, the cast yields null and nothing is
     * cancelled. An alarm is removed only when the given PendingIntent matches the one it was set
     * with.
     */
    private fun cancelAlarmNotifications(context: Context, intent: PendingIntent) {
        Log.d(TAG, "cancelAlarmNotifications")
        (context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager)?.cancel(intent)
    }

    @JvmStatic
    fun cancelDailyQuestNotifications(context: Context) {
        cancelAlarmNotifications(context, getDailyQuestNotificationsAlarmIntent(context))
    }

    @JvmStatic
    fun cancelDailyTrainingEveryDayNotifications(context: Context) {
        cancelAlarmNotifications(context, getDailyTrainingNotificationsAlarmIntent(context))
    }

    @JvmStatic
    fun cancelSpecialOfferNotifications(context: Context) {
        cancelAlarmNotifications(context, getSpecialOfferAlarmIntent(context))
    }

    /**
     * Cancels the one-shot alarm from setTrainingNotificationAfterDelay (code 113), not the
     * reminder intent built under code 112.
     */
    @JvmStatic
    fun cancelTrainingReminderNotification(context: Context) {
        cancelAlarmNotifications(context, getTrainingAfterDelayPendingIntent(context))
    }

    private fun getAlarmIntent(context: Context): Intent {
        return Intent(context, AlarmManagerWakefulReceiver::class.java)
    }

    /**
     * FLAG_UPDATE_CURRENT reuses an existing PendingIntent for this code and replaces its extras.
     */
    private fun getAlarmPendingIntent(context: Context, requestCode: Int): PendingIntent {
        return PendingIntent.getBroadcast(
            context,
            requestCode,
            getAlarmIntent(context),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Returns today at the given hour and minute with seconds zeroed, though milliseconds keep
     * their current value and the time may be past. For example, a call at 15:20:07.450 with (9,
     * 30) gives today 09:30:00.450.
     */
    @JvmStatic
    fun getCalendar(currentHour: Int, currentMinutes: Int): Calendar {
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(System.currentTimeMillis())

        calendar.set(Calendar.HOUR_OF_DAY, currentHour)
        calendar.set(Calendar.MINUTE, currentMinutes)
        calendar.set(Calendar.SECOND, 0)
        return calendar
    }

    @JvmStatic
    fun getDailyQuestNotificationsAlarmIntent(context: Context): PendingIntent {
        // This broadcast carries extra_is_daily_notification, so it differs from the training
        // alarm by its extras as well as by code 120.
        val intent =
            getAlarmIntent(context).putExtra("extra_is_daily_notification", true)
        return PendingIntent.getBroadcast(
            context,
            ALARM_DAILY_QUEST_NOTIFICATION_REQUEST_CODE,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    @JvmStatic
    fun getDailyTrainingNotificationsAlarmIntent(context: Context): PendingIntent {
        return getAlarmPendingIntent(context, ALARM_EVERY_DAY_NOTIFICATION_REQUEST_CODE)
    }

    @JvmStatic
    fun getNotificationClickPendingIntent(
        requestCode: Int,
        context: Context,
        payload: NotificationPayload
    ): PendingIntent {
        // NEW_TASK lets the activity start from a notification, and CLEAR_TOP drops activities
        // above an existing SplashActivity.
        val openNotificationIntent =
            Intent(context, SplashActivity::class.java)
                .putExtra("extra_notification_payload", payload)
        openNotificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        return PendingIntent.getActivity(
            context,
            requestCode,
            openNotificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

    }

    @JvmStatic
    fun getSpecialOfferAlarmIntent(context: Context): PendingIntent {
        // Both scheduling and cancelling the special offer alarm go through this method, so their
        // PendingIntents match under code 99.
        return PendingIntent.getBroadcast(
            context,
            ALARM_SPECIAL_OFFER_FINISHED_SOON,
            getAlarmIntent(context).putExtra("extra special offer", true),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    @JvmStatic
    fun getTrainingAfterDelayPendingIntent(context: Context): PendingIntent {
        return getAlarmPendingIntent(context, ALARM_TRAINING_AFTER_DELAY_REQUEST_CODE)
    }

    @JvmStatic
    fun getTrainingReminderClickPendingIntent(context: Context): PendingIntent {
        return PendingIntent.getBroadcast(
            context,
            ALARM_TRAINING_REMINDER_CLICK_REQUEST_CODE,
            getAlarmIntent(context).putExtra(
                "extra_training_reminder",
                true
            ),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Dismisses only the notification with NOTIFICATION_TRAINING_ID, and does nothing if no
     * NotificationManager is returned.
     */
    @JvmStatic
    fun removeTrainingNotificationFromStatusbar(context: Context) {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancel(
            NOTIFICATION_TRAINING_ID
        )
    }

    @JvmStatic
    fun sendEventNotificationClick(context: Context, action: String?) {
        // Null, empty and unrecognised actions give no label, so no event is sent. Types such as
        // shop_screen are therefore navigated to but not tracked.
        val label = when {
            TextUtils.isEmpty(action) -> null
            action == "click_play_button" -> context.getString(R.string.analytics_global_button_play)
            action == "click_remind_button" -> context.getString(R.string.analytics_global_button_remind)
            action == "click_special_offer" -> context.getString(R.string.analytics_variable_offer)
            action == "click_training" -> context.getString(R.string.analytics_global_button_training)
            else -> null
        }
        label?.let {
            // Nothing is tracked while AnalyticsManager.analytics is null.
            AnalyticsManager.analytics?.run {
                track(
                    MonitoringEvent.OpenNotifications(
                        event = Event.OPEN_NOTIFICATIONS.apply {
                            setScreen(Screen.EMPTY)
                            setType("btn")
                        },
                        params = mapOf("notification" to it)
                    ).serialize()
                )
            }
        }
    }

    @JvmStatic
    fun setDailyQuestNotifications(context: Context, timeMillis: Long) {
        // Repeats every INTERVAL_DAY from timeMillis, and the system may shift each delivery. A
        // second call reuses code 120, so it replaces the schedule rather than adding one.
        val alarmPendingIntent = getDailyQuestNotificationsAlarmIntent(context)
        (context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager)?.setInexactRepeating(
            AlarmManager.RTC_WAKEUP,
            timeMillis,
            AlarmManager.INTERVAL_DAY,
            alarmPendingIntent ?: return
        )
    }

    @JvmStatic
    fun setDailyTrainingNotifications(context: Context, timeMillis: Long) {
        // Works like the daily quest alarm but uses code 111 and carries no extra.
        val alarmPendingIntent = getDailyTrainingNotificationsAlarmIntent(context)
        (context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager)?.setInexactRepeating(
            AlarmManager.RTC_WAKEUP,
            timeMillis,
            AlarmManager.INTERVAL_DAY,
            alarmPendingIntent ?: return
        )
    }

    @JvmStatic
    fun setSpecialOfferNotificationAlarmNotifications(context: Context) {
        // Schedules only while the offer may be shown, alarms are enabled, the offer started no
        // longer ago than the offer time, and the special offer flag is true. That flag defaults
        // to true and is cleared once the alarm is set, so repeated calls schedule at most once.
        if (AppHelper.canShowQuickBrainOffer() &&
            PrefsHelper.getBoolean("de.dralelia.brainstorm.notifications.alarm", true) &&
            System.currentTimeMillis() - PrefsHelper.getLong("de.dralelia.brainstorm.application.quick.brain.offer_start_time") <= ConfigRepository.getSpecialOfferTime() &&
            PrefsHelper.getBoolean("de.dralelia.brainstorm.notifications.alarm.special.offer", true)
        ) {
            cancelSpecialOfferNotifications(context)
            // The alarm fires min(half the offer time, one hour) before that time elapses,
            // measured from now rather than from the stored start. A 24 h offer fires 23 h from
            // now, and a 40 min offer fires 20 min from now.
            val notificationTime = min(ConfigRepository.getSpecialOfferTime() / 2, 1000L * 60 * 60)
            val currentTime = System.currentTimeMillis()
            setSpecialOfferNotificationAlarmNotifications(context,
                currentTime + ConfigRepository.getSpecialOfferTime() - notificationTime)
        }
    }

    @JvmStatic
    fun setTrainingNotificationAfterDelay(context: Context, timeMillis: Long) {
        // Sets a one-shot alarm under code 113, and a second call replaces the pending one.
        val alarmPendingIntent = getTrainingAfterDelayPendingIntent(context)
        (context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager)?.set(
            AlarmManager.RTC_WAKEUP,
            timeMillis,
            alarmPendingIntent ?: return
        )
    }

    @JvmStatic
    fun startPageFromNotification(context: Context, payload: NotificationPayload?): Boolean {
        val tasks = TaskStackBuilder.create(context)

        // A null payload starts nothing and returns false. A recognised action is logged before
        // the type is resolved.
        payload?.let { notificationPayload ->
            sendEventNotificationClick(context, notificationPayload.type)

            // home_screen and click_special_offer open home alone. The other types stack home
            // beneath the target so Back returns to it.
            val nextIntent: Intent? = when (notificationPayload.type) {
                "home_screen", "click_special_offer" -> {
                    HomeActivity.createShortcutIntent(context, null)
                }
                "click_play_button" -> {
                    removeTrainingNotificationFromStatusbar(context)
                    tasks.addNextIntent(HomeActivity.createShortcutIntent(context, null))
                    LevelsActivity.createIntent(context, null)
                }
                "click_training", "levels_screen" -> {
                    tasks.addNextIntent(HomeActivity.createShortcutIntent(context, null))
                    LevelsActivity.createIntent(context, null)
                }
                "shop_screen" -> {
                    tasks.addNextIntent(HomeActivity.createShortcutIntent(context, null))
                    ShopActivity.createIntent(context)
                }
                "subscription_screen" -> {
                    tasks.addNextIntent(HomeActivity.createShortcutIntent(context, null))
                    SubscriptionTwoActivity.createIntent(context)
                }
                else -> null
            }

            // An unknown type starts nothing, leaves the notification showing and returns false.
            if (nextIntent != null) {
                val notificationManagerCompat = NotificationManagerCompat.from(context)
                // Dismisses the tapped notification by its payload id. Only the target activity
                // receives the payload, not the home intent below it.
                notificationManagerCompat.cancel(notificationPayload.id)
                nextIntent.putExtra("extra_notification_payload", notificationPayload)
                // startActivities launches the whole stack at once, with the target on top.
                tasks.addNextIntent(nextIntent).startActivities()
                return true
            }
        }
        return false
    }

    /**
     * Picks the next occurrence of the given time. At 15:20, asking for 9:30 gives today 09:30,
     * which is past, so 24 h are added to reach tomorrow; asking for 18:00 keeps today.
     */
    @JvmStatic
    fun setDailyQuestNotifications(context: Context, hours: Int, minutes: Int) {
        Log.d(TAG, "setDailyQuestNotifications $hours : $minutes")
        val calendar = getCalendar(hours, minutes)

        Log.d(
            TAG,
            "daily quest notifications calendar - ${calendar.getTimeInMillis()} " +
                    "current - ${System.currentTimeMillis()} bool = ${calendar.getTimeInMillis() < System.currentTimeMillis()}"
        )

        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.setTimeInMillis(calendar.getTimeInMillis() + 1000L * 60L * 60L * 24L)
        }
        setDailyQuestNotifications(context, calendar.getTimeInMillis())
    }

    /**
     * Applies the same rollover as the daily quest overload, then schedules the repeating alarm
     * under code 111.
     */
    @JvmStatic
    fun setDailyTrainingNotifications(context: Context, hours: Int, minutes: Int) {
        Log.d(TAG, "setDailyTrainingNotifications $hours : $minutes")
        val calendar = getCalendar(hours, minutes)

        Log.d(
            TAG,
            "everyDay notification calendar - ${calendar.getTimeInMillis()} " +
                    "current - ${System.currentTimeMillis()} bool = ${calendar.getTimeInMillis() < System.currentTimeMillis()}"
        )

        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.setTimeInMillis(calendar.getTimeInMillis() + 1000L * 60L * 60L * 24L)
        }
        setDailyTrainingNotifications(context, calendar.getTimeInMillis())
    }

    /**
     * Sets a one-shot alarm, then clears the flag that the public overload checks before
     * scheduling.
     */
    private fun setSpecialOfferNotificationAlarmNotifications(context: Context, timeMillis: Long) {
        Log.d(TAG, "setSpecialOfferNotificationAlarmNotifications")
        (context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager)?.set(
            AlarmManager.RTC_WAKEUP,
            timeMillis,
            getSpecialOfferAlarmIntent(context)
        )
        PrefsHelper.putBoolean("de.dralelia.brainstorm.notifications.alarm.special.offer", false)
    }
}
