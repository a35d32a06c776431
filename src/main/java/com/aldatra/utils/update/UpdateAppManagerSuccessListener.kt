/*
 * Declares a private Play services OnSuccessListener accepting results of any nullable type.
 */
package com.aldatra.utils.update

import com.google.android.gms.tasks.OnSuccessListener

private class UpdateAppManagerSuccessListener : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        throw NullPointerException()
    }
}
