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
