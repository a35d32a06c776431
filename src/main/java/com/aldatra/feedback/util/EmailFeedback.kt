/*
 * Finds the apps that can handle an intent and returns the package of each matching activity whose
 * app also has a launch intent.
 */
package com.aldatra.feedback.util

import android.content.Intent
import android.content.pm.PackageManager

object EmailFeedback {

    fun getLaunchablePackages(manager: PackageManager, intent: Intent): ArrayList<String> {
        val resolveInfos =
            manager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)

        val activities: MutableList<String> = ArrayList()
        // keep only the packages that have a launch intent
        for (info in resolveInfos) {
            val packageName: String? =
                if (manager.getLaunchIntentForPackage(info.activityInfo.packageName) != null) info.activityInfo.packageName
                else null

            // Packages are not deduplicated, so an app with two matching activities appears twice.
            packageName?.let(activities::add)
        }

        return ArrayList(activities)
    }

}
