/*
 * Launches in the lifecycle scope, waits delayMillis and then runs block; cancelling the Job first
 * skips block.
 */
package com.aldatra.utils

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun LifecycleCoroutineScope.launchWithDelay(delayMillis: Long, block: suspend () -> Unit): Job =
    launch {
        delay(delayMillis)
        block.invoke()
    }
