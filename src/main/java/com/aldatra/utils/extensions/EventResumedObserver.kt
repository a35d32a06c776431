/*
 * Each value launches a coroutine in the owner's lifecycle scope that waits in withResumed for the
 * resumed state before calling the handler, and only the latest job is kept.
 */
package com.aldatra.utils.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Delivers each event once the owner is resumed; a newer event cancels a still-pending one.
internal class EventResumedObserver<T, F : LifecycleOwner>(private val lifecycleOwner: F,
                                                           private val eventHandler: (T) -> Unit) : Observer<T> {
    private var pendingJob: Job? = null

    override fun onChanged(value: T) {
        // Cancelling first makes a value that arrives while paused replace the earlier one instead
        // of queuing behind it.
        pendingJob?.cancel()
        pendingJob = lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.lifecycle.withResumed {
                eventHandler(value)
            }
        }
    }
}
