/*
 * Supplies the application context held by ClientProperties, which may be null.
 */
package com.unity3d.services.core.properties

import android.content.Context

internal class ApplicationContextProvider {

    fun getApplicationContext(): Context? {
        return ClientProperties.getApplicationContext()
    }
}
