/*
 * Each value starts a coroutine in the owner's lifecycle scope that suspends in withResumed and
 * calls the handler once the owner is resumed.
 */
package com.aldatra.utils.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class ResumedEventObserver<T, F : LifecycleOwner>(private val lifecycleOwner: F,
                                                           private val eventHandler: (T) -> Unit) : Observer<T> {
    private var job: Job? = null
    override fun onChanged(value: T) {
        // If several values arrive before resuming, this cancellation leaves only the newest one
        // to be delivered.
        job?.cancel()
        job = lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.lifecycle.withResumed {
                eventHandler(value)
            }
        }
    }
}
