package com.aldatra.utils

import androidx.lifecycle.Observer

/**
 * An [Observer] for [Event]s, simplifying the pattern of checking if the [Event]'s content has
 * already been handled.
 *
 * Usage:
 *
 * ```
 * eventLiveData.observe(lifecycleOwner, EventObserver {
 *     // call your desired function here...
 *     // the it parameter represents the unhandled content of the event
 * })
 * ```
 */
class EventObserver<T>(private val callback: (T) -> Unit) : Observer<Event<out T>> {

    override fun onChanged(value: Event<out T>) {
        // Content that comes back null, whether already handled or null itself, is dropped without
        // calling the callback.
        value.consume()?.let { callback.invoke(it) }
    }
}
