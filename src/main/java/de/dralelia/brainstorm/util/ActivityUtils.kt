package de.dralelia.brainstorm.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ActivityUtils {

    /**
     * True when the activity behind the context is destroyed or finishing; a context with no
     * activity behind it counts as alive.
     */
    @JvmStatic
    fun isDestroyed(context: Context?): Boolean {
        var current = context
        while (current is ContextWrapper && current !is Activity) {
            current = current.baseContext
        }
        val activity = current as? Activity ?: return false
        return activity.isDestroyed || activity.isFinishing
    }
}
