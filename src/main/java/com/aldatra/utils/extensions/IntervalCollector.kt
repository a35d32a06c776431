/*
 * Emits an endless Long counter starting at 0. Each later value comes one unit of the given
 * TimeUnit after the previous one.
 */
package com.aldatra.utils.extensions

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Long>.collectInterval(unit: TimeUnit, emitInitial: Boolean) {
    val delay = unit.toMillis(1)
    var i = 0L
    var isDelayNeeded = false

    if (emitInitial) {
        emit(i)
        i++
        isDelayNeeded = true
    }

    while (true) {
        // Either flag value yields 0 at once, then 1 after one unit.
        if (isDelayNeeded) delay(delay)
        isDelayNeeded = true
        emit(i)
        i += 1L
    }
}
