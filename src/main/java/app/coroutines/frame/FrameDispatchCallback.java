/*
 * Choreographer frame callback whose doFrame reads the static coroutine dispatcher fields held by
 * HandlerDispatcherKt, Dispatchers and MainDispatcherLoader.
 */
package app.coroutines.frame;

import android.view.Choreographer;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.android.HandlerDispatcherKt;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class FrameDispatchCallback implements Choreographer.FrameCallback {
    @Override
    public final void doFrame(long j) {
        int i = HandlerDispatcherKt.a;
        // Reading these object fields makes the JVM initialize their owning classes first, if that
        // has not already happened.
        DefaultScheduler defaultDispatcher = Dispatchers.a;
        MainCoroutineDispatcher mainDispatchers = MainDispatcherLoader.a;
        throw null;
    }
}
