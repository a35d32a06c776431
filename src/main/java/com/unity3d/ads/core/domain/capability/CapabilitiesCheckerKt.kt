/*
 * Helper that tells whether a class name can be loaded by this module's class loader.
 */
@file:JvmName("CapabilitiesCheckerKt")

package com.unity3d.ads.core.domain.capability

fun isClassResolvable(name: String): Boolean =
    runCatching {
        Class.forName(name, false, CapabilitiesChecker::class.java.classLoader)
    }.isSuccess
