/*
 * Contract for a remote logging backend that RemoteLogger fans out to.
 */
package de.dralelia.brainstorm.util.log.remote

interface RemoteLogDriver {
    fun sendMessage(msg: String)

    fun sendException(throwable: Throwable, msg: String? = null)
}
