/*
 * Receives the time picked in a TimePickerDialog from the settings screen. Kind 0 stores it as the
 * daily training reminder time, and any other kind stores it as the daily quest reminder time. In
 * both branches the hour and minute go to preferences, the matching label shows the time in the
 * device's time format, and the reminder is scheduled again.
 */
package de.dralelia.brainstorm.ui.settings

import android.app.TimePickerDialog
import android.text.format.DateFormat
import android.widget.TimePicker
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.helpers.notifications.NotificationsHelper

class ReminderTimeListener(val fragment: SettingsFragment, val kind: Int) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        when (kind) {
            0 -> {
                PrefsHelper.putInt(hourOfDay, "de.dralelia.brainstorm.notifications.hour_of_day")
                PrefsHelper.putInt(minute, "de.dralelia.brainstorm.notifications.minute")
                val timeView = fragment.binding.dailyTrainingTime
                // The calendar only supplies a Date for formatting. For example, 19 and 30 show as
                // "7:30 PM" under a 12-hour setting and as "19:30" under a 24-hour one.
                val calendar = NotificationsHelper.getCalendar(hourOfDay, minute)
                val time = DateFormat.getTimeFormat(fragment.context).format(calendar.time)
                timeView.text = time
                // fragment.context is nullable, so this may run with no context if the fragment is
                // detached.
                SettingsFragment.scheduleDailyTrainingNotification(fragment.context)
            }
            else -> {
                PrefsHelper.putInt(hourOfDay, "de.dralelia.brainstorm.notifications.daily_quest.hour_of_day")
                PrefsHelper.putInt(minute, "de.dralelia.brainstorm.notifications.daily_quest.minute")
                val timeView = fragment.binding.dailyQuestTime
                val calendar = NotificationsHelper.getCalendar(hourOfDay, minute)
                val time = DateFormat.getTimeFormat(fragment.context).format(calendar.time)
                timeView.text = time
                SettingsFragment.scheduleDailyQuestNotification(fragment.context)
            }
        }
    }
}
