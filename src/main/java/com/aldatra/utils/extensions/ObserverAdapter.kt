/*
 * Wraps a plain function as a lifecycle Observer that passes every value straight to it.
 */
package com.aldatra.utils.extensions

import androidx.lifecycle.Observer

internal class ObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }

    // Adapters wrapping the same function are considered equal
    override fun equals(other: Any?): Boolean =
        other is ObserverAdapter && function == other.function

    /**
     * Hashing by the function keeps equal adapters at equal hashes, as equals requires.
     */
    override fun hashCode(): Int = function.hashCode()
}
