/*
 * LiveData that clears itself after delivery: each observer is wrapped so that, once notified, it
 * resets the value to null.
 */
package com.aldatra.utils

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** Mutable live data that only propagates a single value to the observer at a time. */
class SingleLiveEvent<T : Any?> : MutableLiveData<T>() {

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // A second observer is still registered; only a warning is logged.
        if (hasActiveObservers()) {
            Log.w(
                "SingleLiveEvent",
                "Multiple observers registered but only one will be notified of changes."
            )
        }
        super.observe(
            owner,
            Observer { data: T ->
                observer.onChanged(data)
                // Clearing to null after delivery means an observer that subscribes again does not
                // receive the old value.
                if (data != null) value = null
            }
        )
    }

    override fun setValue(value: T?) {
        super.setValue(value)
    }
}
