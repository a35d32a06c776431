/*
 * Waits 1.5 seconds, then hides the continue dialog; callers must be in a coroutine.
 */
package de.dralelia.brainstorm.gamenumbers

import kotlinx.coroutines.delay

internal suspend fun Main2048ActivityCoins.hideContinueDialogAfterDelay() {
    delay(1500)
    showContinueDialog(false)
}
