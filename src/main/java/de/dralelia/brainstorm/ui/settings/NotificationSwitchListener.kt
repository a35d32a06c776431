/*
 * Handles the master notification switch on the settings screen. On Android 13 and later,
 * switching it on without the notification permission forces the switch back off. It then either
 * asks for the permission through the fragment's launcher or opens the app's system details page,
 * and nothing is tracked in that case. In every other case the new state is tracked as an
 * analytics event scoped to "all", and the system notification settings screen is opened.
 */
package de.dralelia.brainstorm.ui.settings

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import com.aldatra.utils.extensions.hasNotificationPermission
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent
import de.dralelia.brainstorm.helpers.notifications.SystemNotificationUtils
import timber.log.Timber

class NotificationSwitchListener(
    val fragment: SettingsFragment,
    val notificationSwitch: SwitchCompat
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val granted = fragment.requireContext().hasNotificationPermission()
            if (!granted && isChecked) {
                // The switch is turned back off because the permission is missing, so it never
                // shows on while notifications cannot be posted.
                notificationSwitch.isChecked = false
                // A true result means the user denied the permission before and can still be
                // asked. A false result means the user must grant it by hand, so the app details
                // page is opened instead.
                if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    fragment.requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", fragment.requireContext().packageName, null)
                    // Set so the settings screen can start in its own task rather than inside the
                    // app's task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    fragment.startActivity(intent)
                }
                return
            }
        }
        Timber.tag("SettingsFragment")
        Timber.d("onCheckedChanged notification is $isChecked")
        val event = if (isChecked) {
            MonitoringEvent.NotificationsSwitchOn("all").serialize()
        } else {
            MonitoringEvent.NotificationsSwitchOff("all").serialize()
        }
        AnalyticsManager.analytics?.track(event)

        // Reached when the permission is granted, when the switch is turned off, or below API 33.
        SystemNotificationUtils.startNotificationSettingsActivity(fragment.requireContext())
    }
}
