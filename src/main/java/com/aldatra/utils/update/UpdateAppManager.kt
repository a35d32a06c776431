/*
 * Declares UpdateAppManager with an unnamed companion object, reachable as
 * UpdateAppManager.Companion.
 */
package com.aldatra.utils.update

class UpdateAppManager {

    companion object
}
