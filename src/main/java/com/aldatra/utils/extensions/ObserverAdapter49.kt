/*
 * Wraps a SettingsFragmentObserver, which must be a one-argument Function, as a LiveData Observer
 * that hands every changed value to it.
 */
package com.aldatra.utils.extensions

import androidx.lifecycle.Observer
import de.dralelia.brainstorm.ui.settings.SettingsFragmentObserver
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter49(
    private val callback: SettingsFragmentObserver,
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        callback(value)
    }

    /**
     * Two wrappers around equal delegates compare equal, and hashCode uses the delegate as well,
     * so the two stay in step.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = callback

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
