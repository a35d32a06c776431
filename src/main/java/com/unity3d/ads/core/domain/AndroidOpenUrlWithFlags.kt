/*
 * Opens a URL with ACTION_VIEW after merging the requested launch flags into one intent flag
 * value. The flags are ORed together, and any flag needing a newer SDK level than the device makes
 * the whole call return false. URI permission grant flags are removed. The remaining value wraps
 * the intent creation in IntentCreationWithFlags and is delegated to a new AndroidHandleOpenUrl.
 */
package com.unity3d.ads.core.domain

import android.content.Intent
import android.os.Build
import com.unity3d.ads.core.data.model.AdObject
import com.unity3d.ads.core.log.Logger
import com.unity3d.services.core.properties.ApplicationContextProvider
import unnamed.IntentCreationWithFlags

class AndroidOpenUrlWithFlags (
        private val applicationContextProvider: ApplicationContextProvider,
        private val intentCreation: IntentCreation,
        private val logger: Logger
) : OpenUrlWithFlags  {

    /**
     * Read once at construction and compared against each flag's minSdk.
     */
    private val sdkVersion : Int = Build.VERSION.SDK_INT

    override suspend fun openUrl(adObject: AdObject, url: String?, flags: List<LaunchFlag>): Boolean {
        // No launch flags given
        val finalFlags: Int? = if (flags.isEmpty()) {
            // An empty list still opens the URL, with a flag value of 0.
            0
        } else if (flags.any { it.minSdk > sdkVersion }) {
            // Check if flags contain one flag that is not supported by the current sdk level
            null
        } else {
            val initialValue = 0
            // Example: flags with values 0x10000000 and 0x00000001 combine to 0x10000001, and
            // stripping FLAG_GRANT_READ_URI_PERMISSION (0x00000001) leaves 0x10000000.
            val combinedValue = flags.fold(initialValue) { total, next -> total or next.value }
            // URI permission grants are stripped
            val filteredFlags = combinedValue and Intent.FLAG_GRANT_READ_URI_PERMISSION.inv() and Intent.FLAG_GRANT_WRITE_URI_PERMISSION.inv() and Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION.inv() and Intent.FLAG_GRANT_PREFIX_URI_PERMISSION.inv()

            // A list made only of grant flags ends at 0 here and so fails, unlike the empty list.
            if (filteredFlags == 0) {
                // No flags left to set
                null
            } else {
                filteredFlags
            }
        }
        if (finalFlags != null) {
            val intentCreationWithFlags = IntentCreationWithFlags(intentCreation, finalFlags)
            // The package name and categories are null and newTask is false, so only the URL, the
            // view action and the merged flags shape the intent.
            return AndroidHandleOpenUrl(
                applicationContextProvider,
                intentCreationWithFlags,
                logger
            ).handleOpenUrl(adObject, url,null, Intent.ACTION_VIEW,null, false)
        } else {
            return false
        }
    }
}
