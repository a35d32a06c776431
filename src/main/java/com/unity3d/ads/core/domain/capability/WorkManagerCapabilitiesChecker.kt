/*
 * Reports WorkManager-related capabilities by combining two class-presence checks with a check of
 * the app's manifest for the androidx startup content provider. The class checks use the shared
 * resolver. The provider check asks the package manager about a component in the app's own
 * package. Results are added in a fixed order: WorkManager, database implementation, then startup
 * provider.
 */
package com.unity3d.ads.core.domain.capability

import android.content.ComponentName

import com.unity3d.services.core.properties.ApplicationContextProvider

import gatewayprotocol.v1.InitializationRequestOuterClass.QuickCapabilities.Android.Capability
import gatewayprotocol.v1.InitializationRequestOuterClass.QuickCapabilities.Android.Capability.CAPABILITY_ANDROIDX_STARTUP_PROVIDER
import gatewayprotocol.v1.InitializationRequestOuterClass.QuickCapabilities.Android.Capability.CAPABILITY_WORK_MANAGER
import gatewayprotocol.v1.InitializationRequestOuterClass.QuickCapabilities.Android.Capability.CAPABILITY_WORK_MANAGER_DATABASE_IMPL

class WorkManagerCapabilitiesChecker(
    private val contextProvider: ApplicationContextProvider,
) : CapabilitiesChecker {

    private val classResolver: (String) -> Boolean = ::isClassResolvable

    /**
     * Builds a fresh list on every call, so the outcome reflects the classes and context available
     * at that moment.
     */
    override fun invoke(): List<Capability> =
        buildList {
            if (classResolver("androidx.work.WorkManager")) {
                add(CAPABILITY_WORK_MANAGER)
            }
            if (classResolver("androidx.work.impl.WorkDatabase_Impl")) {
                add(CAPABILITY_WORK_MANAGER_DATABASE_IMPL)
            }
            // With no application context available, the provider check is skipped and that
            // capability is left out.
            val context = contextProvider.context
            val hasAndroidxStartup = if (context != null) {
                // getProviderInfo throws when no such provider is declared for the package.
                // runCatching turns that throw, or any other failure, into false.
                runCatching {
                    // Passes 0 as the flags, since only the provider's existence matters, not any
                    // extra metadata.
                    context.packageManager.getProviderInfo(
                        ComponentName(
                            context.packageName,
                            "androidx.startup.InitializationProvider"
                        ),
                        0
                    )
                }.isSuccess
            } else false
            if (hasAndroidxStartup) {
                add(CAPABILITY_ANDROIDX_STARTUP_PROVIDER)
            }
        }
}
