/*
 * Switches the app's job service and reschedule receiver on or off through PackageManager,
 * skipping the system call when the current state already matches. Both public methods build a
 * ComponentName and a check lambda and hand them to a. That method compares the wanted state with
 * the check's answer, writes the new state, logs the change, and turns any exception into an error
 * log instead of throwing. setServiceEnabled always asks for enabled.
 */
package androidx.work.impl.utils

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

import androidx.work.Logger
import androidx.work.impl.background.systemalarm.RescheduleReceiver
import androidx.work.impl.background.systemjob.SystemJobService

object PackageManagerHelper {
    private val TAG = Logger.tagWithPrefix("PackageManagerHelper")

    private val b = hashMapOf<String, Any>()

    // Changes the component state only when checkStateAction reports it differs from the wanted one.
    fun a(
        packageManager: PackageManager,
        component: ComponentName,
        enabled: Boolean,
        checkStateAction: (PackageManager, ComponentName) -> Boolean

    ) {
        try {
            // The check lambdas report true only for COMPONENT_ENABLED_STATE_ENABLED, so a DEFAULT
            // state counts as off: enabling writes ENABLED, while disabling returns early and
            // leaves DEFAULT in place.
            if (enabled == checkStateAction(packageManager, component)) return
            packageManager.setComponentEnabledSetting(
                component,
                if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
            Logger.get().a(TAG, "${component.className} ${if (enabled) "enabled" else "disabled"}")
        } catch (exception: Exception) {
            Logger.get().b(
                TAG,
                "${component.className} could not be ${if (enabled) "enabled" else "disabled"}",
                exception
            )
        }
    }

    fun setServiceEnabled(context: Context) {
        a(
            context.packageManager,
            ComponentName(context, SystemJobService::class.java),
            true,
            { manager, component ->
                manager.getComponentEnabledSetting(component) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            }
        )
    }

    fun setReceiverEnabled(context: Context, enabled: Boolean) {
        a(
            context.packageManager,
            ComponentName(context, RescheduleReceiver::class.java),
            enabled,
            { manager, component ->
                manager.getComponentEnabledSetting(component) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            },
        )
    }
}
