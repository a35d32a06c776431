/*
 * Waits 1.5 seconds in the caller's coroutine, then calls showContinueDialog(false).
 */
package de.dralelia.brainstorm.gamenumbers

import kotlinx.coroutines.delay

internal suspend fun Main2048Activity.showContinueDialogAfterDelay() {
    delay(1500L)
    showContinueDialog(false)
}
