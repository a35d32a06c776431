/*
 * Declares a private Play services OnFailureListener receiving the failing task's Exception.
 */
package com.aldatra.utils.update

import com.google.android.gms.tasks.OnFailureListener

private class UpdateFailureListener : OnFailureListener {
    override fun onFailure(exception: Exception) {
        throw NullPointerException()
    }
}
