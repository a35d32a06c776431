/*
 * Returns the primary shared-storage root directory, or null when it is unavailable: on Android 11
 * and later it comes from StorageManager's primary volume, and on older versions from Environment.
 */
package com.unity3d.ads.core.utils

import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.storage.StorageManager
import java.io.File

internal fun getExternalStorageDir(context: Context): File? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        context.getSystemService(StorageManager::class.java)?.primaryStorageVolume?.directory
    } else {
        when (Environment.getExternalStorageState()) {
            // A read-only mount still yields the directory; every other storage state yields null.
            Environment.MEDIA_MOUNTED, Environment.MEDIA_MOUNTED_READ_ONLY -> {
                Environment.getExternalStorageDirectory()
            }

            else -> null
        }
    }
}
