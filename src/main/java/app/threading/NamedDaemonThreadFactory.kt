/*
 * Builds threads that all share the one given name and daemon flag.
 */
package app.threading

import java.util.concurrent.ThreadFactory

class NamedDaemonThreadFactory(
    val threadName: String,
    val daemon: Boolean
) : ThreadFactory {

    override fun newThread(r: Runnable): Thread {
        return Thread(r, threadName).apply { isDaemon = daemon }
    }
}
