/*
 * Scans the class loader for billing.properties resources and extracts the Play Billing Library
 * version string from them. Unreadable or malformed entries are skipped rather than failing the
 * lookup.
 */
package com.unity3d.services.store.gpbl.bridges.billingclient

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.util.Properties

class BillingLibraryVersionReader {
    private val classLoader = this::class.java.classLoader

    /**
     * Reads the Play Billing Library version from the `billing.properties` resources of [classLoader].
     *
     * Returns the first trimmed `version` whose `client` is `billing` and that consists of
     * dot-separated numbers, or `null` if there is none.
     */
    fun readBillingLibraryVersion(): String? {
        // Several jars can each ship a billing.properties file. If enumerating them fails, the
        // result is null instead of an exception.
        return runCatching { classLoader?.getResources("billing.properties")?.toList() }
            .getOrNull()
            ?.firstNotNullOfOrNull {
                runCatching {
                    Properties().run {
                        FirebasePerfUrlConnection.openStream(it).use { load(it) }
                        val version = getProperty("version")?.trim() ?: return@runCatching null
                        val client = getProperty("client")?.trim() ?: return@runCatching null
                        version.takeIf { client == "billing" }?.takeIf(VERSION_REGEX::matches)
                    }
                }.getOrNull()
            }
    }

    private companion object {
        /**
         * The whole string must match, so "6.0.1" or "7" passes, while "6.0.1-rc" fails and that
         * file is skipped.
         */
        val VERSION_REGEX = "\\d+(\\.\\d+)*".toRegex()
    }
}
