/*
 * Tracks whether the app's task was removed while this started service is running. Starting the
 * service clears a shared atomic flag, and onTaskRemoved sets it, so other code can read
 * taskRemoved afterwards.
 */
package com.unity3d.ads.adplayer

import android.app.Service
import android.content.Intent
import android.os.IBinder

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Service that signals when the user has removed the task, for example from the recents screen.
 */
class AdTaskRemovalDetectionService : Service() {
    companion object {
        /**
         * A flag set when the task is removed. This is thread-safe and can be read from any
         * thread. The flag is reset when the service starts.
         */
        @JvmField
        val taskRemoved = AtomicBoolean(false)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Reset the flag
        taskRemoved.set(false)

        // If service is killed, don't start it again.
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)

        // Store the flag on the singleton
        taskRemoved.set(true)
        // The service stops itself after recording the removal, and a later start clears the flag
        // again.
        stopSelf()
    }
}
