/*
 * Detects optional libraries by checking whether a known class from each one can be resolved, and
 * reports the matching capability flags. A fixed table in the companion pairs each capability with
 * one class name. On invoke, the table is walked in order and each name is passed to the resolver.
 * Only capabilities whose class loads are returned, so the output keeps table order and may be
 * empty.
 */
package com.unity3d.ads.core.domain.capability

import gatewayprotocol.v1.InitializationRequestOuterClass.QuickCapabilities.Android.Capability
import gatewayprotocol.v1.InitializationRequestOuterClass.QuickCapabilities.Android.Capability.*

class ClassPresenceCapabilitiesChecker : CapabilitiesChecker {

    // Holds the resolver as a function value rather than calling it directly, so every lookup goes
    // through one place.
    private val classResolver: (String) -> Boolean = ::isClassResolvable

    companion object {
        /**
         * Each capability appears once, so the result never contains duplicates. Adding a library
         * means adding one pair of capability and fully qualified class name.
         */
        private val capabilityClasses: List<Pair<Capability, String>> = listOf(
            Pair(CAPABILITY_CRONET, "org.chromium.net.CronetEngine"),
            Pair(
                CAPABILITY_CRONET_FALLBACK_PROVIDER,
                "org.chromium.net.impl.JavaCronetProvider"
            ),
            Pair(CAPABILITY_OKHTTP3, "okhttp3.OkHttpClient"),
            Pair(
                CAPABILITY_PLAY_SERVICES_BASE,
                "com.google.android.gms.common.GoogleApiAvailability"
            ),
            Pair(CAPABILITY_OMID, "com.iab.omid.library.unity3d.Omid"),
            Pair(
                CAPABILITY_INSTALL_REFERRER,
                "com.android.installreferrer.api.InstallReferrerClient"
            ),
            Pair(CAPABILITY_APP_SET_ID, "com.google.android.gms.appset.AppSet"),
            Pair(
                CAPABILITY_FIREBASE_INSTALLATIONS,
                "com.google.firebase.installations.FirebaseInstallations"
            ),
            Pair(CAPABILITY_BILLING_CLIENT, "com.android.billingclient.api.BillingClient"),
            Pair(CAPABILITY_AD_QUALITY, "com.ironsource.adqualitysdk.sdk.IronSourceAdQuality"),
        )
    }

    // For example, if only the okhttp3 and install-referrer classes load, the result is
    // CAPABILITY_OKHTTP3 followed by CAPABILITY_INSTALL_REFERRER.
    override fun invoke(): List<Capability> =
        buildList {
            capabilityClasses.forEach {
                if (classResolver(it.second)) {
                    add(it.first)
                }
            }
        }
}
