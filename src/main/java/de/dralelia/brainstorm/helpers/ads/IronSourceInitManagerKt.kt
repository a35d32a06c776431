/*
 * Runs callback when initState delivers true; a delivered false calls startInit, so each failure
 * or timeout triggers another initialization attempt.
 */
package de.dralelia.brainstorm.helpers.ads

import androidx.lifecycle.LifecycleOwner
import com.aldatra.utils.extensions.observeResult

fun IronSourceInitManager.observeInit(
    lifecycleOwner: LifecycleOwner,
    callback: () -> Unit
) {
    initState.observeResult(lifecycleOwner) { success ->
        if (success) {
            callback()
        } else {
            startInit()
        }
    }
}
