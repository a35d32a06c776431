/*
 * Answers whether an installed activity can handle an intent built from the given action, URI,
 * MIME type and extras. It returns false when the application context is not available yet or when
 * the package manager lookup throws.
 */
package com.unity3d.ads.core.domain

import android.content.pm.PackageManager
import com.unity3d.ads.core.log.Logger
import com.unity3d.services.core.properties.ApplicationContextProvider
import java.util.LinkedHashMap

class AndroidCanOpenIntent(
    private val contextProvider: ApplicationContextProvider,
    private val intentCreation: IntentCreation,
    private val logger: Logger,
) : CanOpenIntent {
    override fun canOpen(
        action: String,
        uri: String,
        mimeType: String,
        extras: LinkedHashMap<String, String>,
    ): Boolean {
        val context = contextProvider.getApplicationContext() ?: run {
            logger.error("AndroidCanOpenIntent: ApplicationContext not initialized", null)
            return false
        }
        val androidIntent = intentCreation.createIntent(action, uri, mimeType, extras)
        return try {
            // MATCH_DEFAULT_ONLY limits the lookup to activities that accept the default category.
            context.packageManager.resolveActivity(androidIntent, PackageManager.MATCH_DEFAULT_ONLY) != null
        } catch (e: Throwable) {
            false
        }
    }
}
