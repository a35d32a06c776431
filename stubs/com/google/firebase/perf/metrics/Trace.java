// Stand-in for Firebase Performance traces: start/stop measure the elapsed time locally and log it.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;
import androidx.annotation.NonNull;

/** A trace runs once: start after start, stop before start and stop after stop are ignored with a log line. */
public class Trace {
    private static final String TAG = "FirebasePerformance";

    private final String name;
    private long startMillis = -1;
    private long stopMillis = -1;

    public Trace(@NonNull String name) {
        this.name = name;
    }

    public synchronized void start() {
        if (startMillis >= 0) {
            Log.w(TAG, "Trace '" + name + "' is already running");
            return;
        }
        startMillis = SystemClock.elapsedRealtime();
    }

    public synchronized void stop() {
        if (startMillis < 0) {
            Log.w(TAG, "Trace '" + name + "' was never started");
            return;
        }
        if (stopMillis >= 0) {
            Log.w(TAG, "Trace '" + name + "' was already stopped");
            return;
        }
        stopMillis = SystemClock.elapsedRealtime();
        Log.d(TAG, "Trace '" + name + "' took " + (stopMillis - startMillis) + " ms");
    }

    @NonNull
    public String getName() {
        return name;
    }
}
