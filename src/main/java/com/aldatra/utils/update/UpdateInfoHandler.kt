/*
 * Declares a private function object consuming an AppUpdateInfo and returning Unit.
 */
package com.aldatra.utils.update

import com.google.android.play.core.appupdate.AppUpdateInfo

private class UpdateInfoHandler : (AppUpdateInfo) -> Unit {
    override fun invoke(info: AppUpdateInfo) {
        throw NullPointerException()
    }
}
