/*
 * Opens a promoted app: it launches the app when installed, otherwise opens a store page chosen by
 * package name. When the Play Store is unavailable it shows a toast instead. A null package does
 * nothing.
 */
package de.dralelia.brainstorm.helpers

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import android.widget.Toast
import com.aldatra.utils.AppUtils

object CrossPromoManager {
    fun openPromoApp(context: Context, crossPromoPackage: String?) {
        if (crossPromoPackage != null) {
            val appExists =
                try {
                    // getPackageInfo throws NameNotFoundException for a package that is not
                    // installed, which is how presence is tested here.
                    context.packageManager.getPackageInfo(crossPromoPackage, PackageManager.GET_ACTIVITIES)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
            if (appExists) {
                try {
                    if (!TextUtils.isEmpty(crossPromoPackage)) {
                        val launchIntent = context.packageManager.getLaunchIntentForPackage(crossPromoPackage)
                        if (launchIntent != null) {
                            context.startActivity(launchIntent)
                        }
                    }
                    // This return runs even when the package name is empty or has no launch
                    // intent, so an installed app never reaches the store path. Only an
                    // ActivityNotFoundException from startActivity falls through to it.
                    return
                } catch (e: ActivityNotFoundException) {
                }
            }
            if (AppUtils.isPlayStoreAvailable(context)) {
                // Each listed package gets its own URL, and any other package gets the default
                // one.
                AppUtils.openUrl(
                    context,
                    when (crossPromoPackage) {
                        "com.aldatra.find.difference" -> "https://play.google.com/store/apps/details?id=com.aldatra.find.difference"
                        "de.dralelia.slices.splitarea" -> "https://promo.example/qb"
                        "com.aldatra.brain.over" -> "https://apps.example/download"
                        else -> "https://apps.example/download"
                    }
                )
            } else {
                Toast
                    .makeText(
                        context,
                        context.getString(2132017603),
                        Toast.LENGTH_LONG
                    )
                    .show()
            }
        }
    }
}
