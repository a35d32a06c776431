package com.aldatra.utils.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.aldatra.utils.Event
import com.aldatra.utils.EventObserver

/**
 * Delivers each event's content once to the observer.
 */
fun <T> LiveData<out Event<out T>>.observeEvent(owner: LifecycleOwner, observer: (T) -> Unit) {
    (this as LiveData<Event<out T>>).observe(owner, EventObserver(observer))
}

/**
 * Hands every value, for example the result of an initialization, to onResult while the owner is
 * active.
 */
fun <T> LiveData<T>.observeResult(owner: LifecycleOwner, onResult: (T) -> Unit) {
    observe(owner) { onResult(it) }
}
