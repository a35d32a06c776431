/*
 * Applies the settings switches for following the system theme (1), dark theme (2), vibration (3),
 * daily training reminders (0) and daily quest reminders (4). Each branch writes its preference.
 * Theme, vibration and reminder branches also track a monitoring event. Following the system theme
 * disables the dark theme switch, and picking a theme by hand clears the follow-system flag, so
 * the two stay consistent. The reminder branches save the enabled flag and have SettingsFragment
 * schedule the reminder again.
 */
package de.dralelia.brainstorm.ui.settings

import android.os.Build
import android.widget.CompoundButton
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.analytics.monitoring.Event
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent
import de.dralelia.brainstorm.analytics.monitoring.Screen
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.helpers.notifications.SystemNotificationUtils
import de.dralelia.brainstorm.util.ThemeStyle
import de.dralelia.brainstorm.util.ThemeUtil
import timber.log.Timber

/**
 * One listener serves several controls, chosen by kind. Kinds 0, 1 and 4 cast owner to
 * SettingsFragment. Kinds 2 and 3 ignore owner. A wrong owner type throws ClassCastException;
 * any other kind does nothing.
 */
class SettingsSwitchListener(val owner: Any, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    /**
     * Called when the checked state of a compound button has changed.
     *
     * @param buttonView The compound button view whose state has changed.
     * @param isChecked  The new checked state of buttonView.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            1 -> {
                PrefsHelper.setFollowSystemTheme(isChecked)
                ThemeUtil.setThemeStyle()
                // The dark theme switch is disabled while the system theme is followed, and
                // enabled again when this switch is turned off.
                SettingsFragment.setSwitchEnabled((owner as SettingsFragment).binding.darkThemeSwitch, !isChecked)
            }
            2 -> {
                // The style is later stored by its ordinal, so reordering ThemeStyle entries would
                // change which saved number maps to which style.
                val style = if (isChecked) ThemeStyle.DARK else ThemeStyle.LIGHT
                ThemeUtil.setThemeStyle(style)
                // A manual choice always turns off following the system theme.
                PrefsHelper.setFollowSystemTheme(false)
                PrefsHelper.putInt(style.ordinal, "de.dralelia.app_theme")
                PrefsHelper.putBoolean("de.dralelia.promote_night_mode", true)
                // The same switch event type is tagged with screen, type and prefix. Here the
                // prefix "theme" separates it from the vibration events, which use "vibro".
                val event = if (isChecked) Event.SWITCH_ON else Event.SWITCH_OFF
                event.setScreen(Screen.SETTINGS)
                event.setType("btn")
                event.setPrefix("theme")
                val analyticsEvent = MonitoringEvent.ThemeSwitch(event).serialize()
                AnalyticsManager.analytics?.track(analyticsEvent)
                // Timber.tag applies only to the next log call, so it comes right before Timber.d.
                Timber.tag("SettingsFragment")
                Timber.d("onCheckedChanged theme is $isChecked")
            }
            3 -> {
                PrefsHelper.putBoolean("de.dralelia.brainstorm.vibration", isChecked)
                val event = if (isChecked) Event.SWITCH_ON else Event.SWITCH_OFF
                event.setScreen(Screen.SETTINGS)
                event.setType("btn")
                event.setPrefix("vibro")
                val analyticsEvent = MonitoringEvent.VibrationSwitch(event).serialize()
                AnalyticsManager.analytics?.track(analyticsEvent)
                Timber.tag("SettingsFragment")
                Timber.d("onCheckedChanged vibration is $isChecked")
            }
            0 -> {
                Timber.tag("SettingsFragment")
                Timber.d("onCheckedChanged dailyTrainingSwitch is $isChecked")
                val fragment = owner as SettingsFragment
                val event = if (isChecked) {
                    // The "training" scope separates these events from the "quests" and "all"
                    // events sent by the other notification switches.
                    MonitoringEvent.NotificationsSwitchOn("training").serialize()
                } else {
                    MonitoringEvent.NotificationsSwitchOff("training").serialize()
                }
                AnalyticsManager.analytics?.track(event)
                // The preference is written and the alarm rescheduled; from API 26 the system
                // notification settings open as well.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    SystemNotificationUtils.startNotificationSettingsActivity(fragment.requireContext())
                }
                PrefsHelper.putBoolean("de.dralelia.brainstorm.notifications.alarm.daily_traning", isChecked)
                // fragment.context is nullable and is passed as is.
                SettingsFragment.scheduleDailyTrainingNotification(fragment.context)
            }
            4 -> {
                Timber.tag("SettingsFragment")
                Timber.d("onCheckedChanged dailyQuestsSwitch is $isChecked")
                val fragment = owner as SettingsFragment
                val event = if (isChecked) {
                    // Tracked with the "quests" scope.
                    MonitoringEvent.NotificationsSwitchOn("quests").serialize()
                } else {
                    MonitoringEvent.NotificationsSwitchOff("quests").serialize()
                }
                AnalyticsManager.analytics?.track(event)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    SystemNotificationUtils.startNotificationSettingsActivity(fragment.requireContext())
                }
                PrefsHelper.putBoolean("de.dralelia.brainstorm.notifications.alarm.daily_quest", isChecked)
                SettingsFragment.scheduleDailyQuestNotification(fragment.context)
            }
        }
    }
}
