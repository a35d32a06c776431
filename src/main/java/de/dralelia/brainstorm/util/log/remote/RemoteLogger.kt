/*
 * Passes each message or exception to every registered driver, in insertion order.
 */
package de.dralelia.brainstorm.util.log.remote

object RemoteLogger {
    /**
     * A driver put under an existing key replaces the old one; with an empty map, calls are
     * dropped.
     */
    val drivers: MutableMap<String, RemoteLogDriver> = mutableMapOf()

    @JvmStatic
    fun sendMessage(msg: String) {
        drivers.forEach {
            it.value.sendMessage(msg)
        }
    }

    @JvmStatic
    fun sendException(throwable: Throwable, msg: String? = null) {
        drivers.forEach {
            it.value.sendException(throwable, msg)
        }
    }
}
