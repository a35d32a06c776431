package de.dralelia.brainstorm.abstracts

import android.content.SharedPreferences
import android.os.Build

// Recreates the activity when the language preference changes on Android versions below 13.
class LanguageChangeListener(private val activity: FullScreenActivity) :
    SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * From Android 13 (API 33) the locale is applied by the system, so only older versions need
     * the recreate.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if ("language" == key
                && Build.VERSION.SDK_INT < 33
        ) {
            activity.recreate()
        }
    }
}
