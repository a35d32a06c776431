package de.dralelia.brainstorm.util

import android.content.Context
import com.aldatra.utils.AppUtils

object SocialUtils {
    /**
     * Opens the page in whatever app handles the link (the Facebook app or a browser).
     */
    fun openFacebookLink(context: Context, url: String) {
        AppUtils.openUrl(context, url)
    }

    fun openVkLink(context: Context, url: String) {
        AppUtils.openUrl(context, url)
    }
}
