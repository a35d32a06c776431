/*
 * Handles alarm broadcasts and uses boolean extras to pick one of three paths: snoozing a training
 * reminder, a special-offer notification, or a daily notification. The extras are checked in
 * order, so an intent carrying both the reminder and special-offer extras takes the reminder path.
 * The snooze path records the click, clears the training notification and schedules a new one
 * after the configured delay. The other two paths hand a text to AlarmHelper.showNotification.
 */
package de.dralelia.brainstorm.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import de.dralelia.brainstorm.DraleLiaApplication
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.notifications.NotificationsHelper

class AlarmManagerWakefulReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "AlarmManagerReceiver"
        private const val EXTRA_TRAINING_REMINDER = "extra_training_reminder"
        private const val EXTRA_SPECIAL_OFFER = "extra special offer"
        private const val EXTRA_IS_DAILY_NOTIFICATION = "extra_is_daily_notification"
    }

    override fun onReceive(context: Context, intent: Intent) {
        Log.d(TAG, "onReceive")
        Log.d("AlarmHelper", "onReceive")
        if (intent.getBooleanExtra(EXTRA_TRAINING_REMINDER, false)) {
            NotificationsHelper.sendEventNotificationClick(context, "click_remind_button")
            NotificationsHelper.removeTrainingNotificationFromStatusbar(context)
            val delayInMillis = ConfigRepository.getNotificationReminderLaterTime()
            // The trigger time is absolute: with a delay of 600000 ms and the current time t, the
            // alarm is set for t + 600000.
            NotificationsHelper.setTrainingNotificationAfterDelay(
                context,
                System.currentTimeMillis() + delayInMillis
            )
        } else if (intent.getBooleanExtra(EXTRA_SPECIAL_OFFER, false)) {
            val text = context.getString(2132018178)
            AlarmHelper.showNotification(context, text, true, false)
        } else {
            val isDailyQuest = intent.getBooleanExtra(EXTRA_IS_DAILY_NOTIFICATION, false)
            val text = if (isDailyQuest) {
                // A daily quest notification is skipped when the quest manager reports no active
                // quests; training reminders have no such check.
                if (!DraleLiaApplication.getQuestManager().hasActiveQuests()) {
                    return
                }
                context.getString(2132018177)
            } else {
                // Pick one of the training reminder texts at random
                context.getString(
                    listOf(
                        2132017779,
                        2132017780,
                        2132017781,
                        2132017782,
                        2132017783
                    ).random()
                )
            }
            AlarmHelper.showNotification(context, text, false, isDailyQuest)
        }
    }
}
