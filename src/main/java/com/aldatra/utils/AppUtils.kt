/*
 * Holds small static helpers; @JvmStatic lets Java callers call AppUtils.method directly, without
 * INSTANCE. The connection state is read from the active network's capabilities, and
 * isNetworkAvailable and isOnline both reduce to it. The store check and link opening each catch
 * one exception and return false.
 */
package com.aldatra.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri

/**
 * Network, store and link helpers shared by the app's screens.
 */
object AppUtils {

    private const val PLAY_STORE_PACKAGE = "com.android.vending"

    enum class ConnectionState { NONE, WIFI, CELLULAR, OTHER }

    @JvmStatic
    fun getConnectionState(context: Context): ConnectionState {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, or no capabilities for it, the state is NONE.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return ConnectionState.NONE
        return when {
            // The internet capability is checked first, so a Wi-Fi network without it reports
            // NONE, not WIFI.
            !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) -> ConnectionState.NONE
            // A network that has both Wi-Fi and cellular transports reports WIFI.
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectionState.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectionState.CELLULAR
            else -> ConnectionState.OTHER
        }
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = getConnectionState(context) != ConnectionState.NONE

    @JvmStatic
    fun isOnline(context: Context): Boolean = isNetworkAvailable(context)

    @JvmStatic
    fun isPlayStoreAvailable(context: Context): Boolean = try {
        context.packageManager.getPackageInfo(PLAY_STORE_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * Opens the link in whatever app handles it; returns false when none does.
     */
    @JvmStatic
    fun openUrl(context: Context, url: String): Boolean = try {
        // NEW_TASK allows a non-activity context to start the activity. Only
        // ActivityNotFoundException is caught, so other failures still propagate.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}
