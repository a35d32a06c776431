/*
 * Sets up the settings screen. It builds the view binding, copies the saved reminder, theme and
 * vibration states into the switches, and writes the two reminder times as text in the device's
 * time format. Only after that does it attach one listener per switch and row, each built with
 * this fragment and a number that tells the rows apart. The listeners reach the screen through the
 * public binding, and they can reach the permission launcher and the two time listeners. The
 * static helpers in the companion read the same preference keys, with the same defaults, to arm or
 * cancel each daily alarm.
 */
package de.dralelia.brainstorm.ui.settings

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import de.dralelia.brainstorm.databinding.FragmentSettingsBinding
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.helpers.notifications.NotificationsHelper
import de.dralelia.brainstorm.util.ThemeStyle

/**
 * The settings list shown by SettingsActivity: reminder switches and times, theme, vibration and
 * the link rows. Clicks and switch changes are handled by SettingsClickListener,
 * SettingsSwitchListener, NotificationSwitchListener and ReminderTimeListener.
 */
class SettingsFragment : Fragment() {

    /**
     * Assigned in onCreateView. Reading it before that throws, because it is lateinit. The setter
     * is private, so only this class can replace it, but the listeners that are handed the
     * fragment can read it.
     */
    lateinit var binding: FragmentSettingsBinding
        private set

    private val viewModel: SettingsViewModel by viewModels()

    /**
     * Two separate listeners, one per reminder time. The second argument tells them apart: 0 for
     * the daily training time, 1 for the daily quest time.
     */
    val dailyTrainingTimeListener = ReminderTimeListener(this, 0)
    val dailyQuestTimeListener = ReminderTimeListener(this, 1)

    /**
     * Asks for POST_NOTIFICATIONS; a grant turns the notification switch on.
     */
    val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                // Setting isChecked fires the NotificationSwitchListener attached in
                // onViewCreated, but only if the switch was off before. A denied request leaves
                // the switch as it was.
                binding.notificationsSwitch.isChecked = true
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // States are set before the listeners, so filling the screen triggers no action.
            notificationsSwitch.isChecked = viewModel.alarmEnabled
            dailyTrainingSwitch.isChecked = viewModel.dailyTrainingEnabled
            dailyQuestsSwitch.isChecked = viewModel.pushEnabled
            // The switch is hidden below API 29, but its checked state is still loaded on the next
            // line. That state still decides whether the dark theme switch is usable.
            systemThemeSwitch.visibility = if (Build.VERSION.SDK_INT >= 29) View.VISIBLE else View.GONE
            systemThemeSwitch.isChecked = PrefsHelper.isFollowSystemTheme()
            darkThemeSwitch.isChecked = PrefsHelper.getThemeStyle() == ThemeStyle.DARK
            // While the system theme is followed, the dark theme switch is greyed out and cannot
            // be used. For example, with the follow-system option on, it is disabled at half
            // alpha.
            setSwitchEnabled(darkThemeSwitch, !systemThemeSwitch.isChecked)
            vibrationSwitch.isChecked = PrefsHelper.getBoolean("de.dralelia.brainstorm.vibration", true)
            // These are the same keys and defaults that scheduleDailyTrainingNotification and
            // scheduleDailyQuestNotification use. Because of that, the labels (19:30 and 16:30
            // when nothing is saved) match the alarms that are actually armed.
            dailyTrainingTime.text = formatTime(
                PrefsHelper.getInt("de.dralelia.brainstorm.notifications.hour_of_day", 19),
                PrefsHelper.getInt("de.dralelia.brainstorm.notifications.minute", 30)
            )
            dailyQuestTime.text = formatTime(
                PrefsHelper.getInt("de.dralelia.brainstorm.notifications.daily_quest.hour_of_day", 16),
                PrefsHelper.getInt("de.dralelia.brainstorm.notifications.daily_quest.minute", 30)
            )

            // The numbers passed to SettingsSwitchListener stand for the switches: 0 training, 1
            // system theme, 2 dark theme, 3 vibration, 4 daily quests. Only the notifications
            // switch gets its own listener type, and it is also handed the switch itself.
            notificationsSwitch.setOnCheckedChangeListener(NotificationSwitchListener(this@SettingsFragment, notificationsSwitch))
            dailyTrainingSwitch.setOnCheckedChangeListener(SettingsSwitchListener(this@SettingsFragment, 0))
            systemThemeSwitch.setOnCheckedChangeListener(SettingsSwitchListener(this@SettingsFragment, 1))
            darkThemeSwitch.setOnCheckedChangeListener(SettingsSwitchListener(this@SettingsFragment, 2))
            vibrationSwitch.setOnCheckedChangeListener(SettingsSwitchListener(this@SettingsFragment, 3))
            dailyQuestsSwitch.setOnCheckedChangeListener(SettingsSwitchListener(this@SettingsFragment, 4))

            // The click codes run from 0 to 8, one per row. Codes 4 and 5 are the two reminder
            // time rows.
            termsOfUse.setOnClickListener(SettingsClickListener(this@SettingsFragment, 0))
            language.setOnClickListener(SettingsClickListener(this@SettingsFragment, 1))
            feedback.setOnClickListener(SettingsClickListener(this@SettingsFragment, 2))
            share.setOnClickListener(SettingsClickListener(this@SettingsFragment, 3))
            dailyTrainingTime.setOnClickListener(SettingsClickListener(this@SettingsFragment, 4))
            dailyQuestTime.setOnClickListener(SettingsClickListener(this@SettingsFragment, 5))
            privacyPolicy.setOnClickListener(SettingsClickListener(this@SettingsFragment, 6))
            facebook.setOnClickListener(SettingsClickListener(this@SettingsFragment, 7))
            vk.setOnClickListener(SettingsClickListener(this@SettingsFragment, 8))
        }
    }

    /**
     * Formats the time through a calendar from NotificationsHelper, using the device's 12- or
     * 24-hour setting. For example, (19, 30) is shown as "19:30" or "7:30 PM". requireContext
     * throws if the fragment is not attached.
     */
    private fun formatTime(hourOfDay: Int, minute: Int): String =
        DateFormat.getTimeFormat(requireContext()).format(NotificationsHelper.getCalendar(hourOfDay, minute).time)

    companion object {
        // A disabled switch is dimmed to half opacity, and enabling it restores full opacity.
        fun setSwitchEnabled(switch: SwitchCompat, enabled: Boolean) {
            switch.isEnabled = enabled
            switch.alpha = if (enabled) 1f else 0.5f
        }

        /**
         * Arms the daily training alarm at the saved time (19:30 by default) while it is switched
         * on, and cancels it otherwise.
         */
        fun scheduleDailyTrainingNotification(context: Context?) {
            // With a null context, nothing is scheduled or cancelled.
            context ?: return
            // The default is true, so the training alarm is armed unless it has been explicitly
            // turned off.
            if (PrefsHelper.getBoolean("de.dralelia.brainstorm.notifications.alarm.daily_traning", true)) {
                NotificationsHelper.setDailyTrainingNotifications(
                    context,
                    PrefsHelper.getInt("de.dralelia.brainstorm.notifications.hour_of_day", 19),
                    PrefsHelper.getInt("de.dralelia.brainstorm.notifications.minute", 30)
                )
            } else {
                NotificationsHelper.cancelDailyTrainingEveryDayNotifications(context)
            }
        }

        /**
         * Arms the daily quest alarm at the saved time (16:30 by default) while it is switched on,
         * and cancels it otherwise.
         */
        fun scheduleDailyQuestNotification(context: Context?) {
            context ?: return
            // The quest alarm is armed at the saved quest hour and minute. Otherwise any pending
            // quest alarm is cancelled.
            if (PrefsHelper.isDailyQuestAlarmEnabled()) {
                NotificationsHelper.setDailyQuestNotifications(
                    context,
                    PrefsHelper.getInt("de.dralelia.brainstorm.notifications.daily_quest.hour_of_day", 16),
                    PrefsHelper.getInt("de.dralelia.brainstorm.notifications.daily_quest.minute", 30)
                )
            } else {
                NotificationsHelper.cancelDailyQuestNotifications(context)
            }
        }
    }
}
