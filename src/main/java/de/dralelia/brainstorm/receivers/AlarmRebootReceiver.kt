/*
 * Restores the daily training and daily quest alarms after the device finishes booting, because
 * the system clears scheduled alarms on reboot. It acts only on ACTION_BOOT_COMPLETED and only
 * when the master notification preference is on. It then reschedules each alarm type separately,
 * using the saved hour and minute or the defaults.
 */
package de.dralelia.brainstorm.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.helpers.notifications.NotificationsHelper

class AlarmRebootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Log.d(TAG, "onReceive")
        // The action check ignores any other broadcast sent to this receiver. The master switch
        // defaults to true, so a user who never changed it still gets alarms restored.
        if (intent.action == Intent.ACTION_BOOT_COMPLETED
            && PrefsHelper.getBoolean(PREFS_NOTIFICATIONS_ALARM, true)
        ) {
            // The training flag is read directly here, while the quest flag is read through
            // isDailyQuestAlarmEnabled.
            if (PrefsHelper.getBoolean(PREFS_NOTIFICATIONS_ALARM_TRAINING, true)) {
                // Defaults apply to each value separately: if only the hour was saved, as 8, the
                // training alarm is set for 8:30.
                NotificationsHelper.setDailyTrainingNotifications(
                    context,
                    PrefsHelper.getInt(PREFS_NOTIFICATIONS_HOUR,
                        DEFAULT_NOTIFICATION_TRAINING_HOUR
                    ),
                    PrefsHelper.getInt(PREFS_NOTIFICATIONS_MINUTE,
                        DEFAULT_NOTIFICATION_TRAINING_MINUTE
                    )
                )
            }
            if (PrefsHelper.isDailyQuestAlarmEnabled()) {
                NotificationsHelper.setDailyQuestNotifications(
                    context,
                    PrefsHelper.getInt(PREFS_NOTIFICATIONS_QUEST_HOUR,
                        DEFAULT_NOTIFICATION_QUEST_HOUR
                    ),
                    PrefsHelper.getInt(PREFS_NOTIFICATIONS_QUEST_MINUTE,
                        DEFAULT_NOTIFICATION_QUEST_MINUTE
                    )
                )
            }
        }
    }

    companion object {
        private const val TAG = "AlarmRebootReceiver"
        private const val PREFS_NOTIFICATIONS_ALARM = "de.dralelia.brainstorm.notifications.alarm"
        private const val PREFS_NOTIFICATIONS_ALARM_TRAINING =
            "de.dralelia.brainstorm.notifications.alarm.daily_traning"
        private const val PREFS_NOTIFICATIONS_HOUR = "de.dralelia.brainstorm.notifications.hour_of_day"
        private const val PREFS_NOTIFICATIONS_MINUTE = "de.dralelia.brainstorm.notifications.minute"
        private const val PREFS_NOTIFICATIONS_QUEST_HOUR =
            "de.dralelia.brainstorm.notifications.daily_quest.hour_of_day"
        private const val PREFS_NOTIFICATIONS_QUEST_MINUTE =
            "de.dralelia.brainstorm.notifications.daily_quest.minute"
        /**
         * Fallback times are 19:30 for training and 16:30 for quests, used when no time has been
         * saved.
         */
        private const val DEFAULT_NOTIFICATION_TRAINING_HOUR = 19
        private const val DEFAULT_NOTIFICATION_TRAINING_MINUTE = 30
        private const val DEFAULT_NOTIFICATION_QUEST_HOUR = 16
        private const val DEFAULT_NOTIFICATION_QUEST_MINUTE = 30
    }
}
