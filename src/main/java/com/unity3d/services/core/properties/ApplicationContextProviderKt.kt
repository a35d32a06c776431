/*
 * Extension that wraps an initializer in a ContextGatedLazy bound to this provider.
 */
@file:JvmName("ApplicationContextProviderKt")

package com.unity3d.services.core.properties

import kotlin.Lazy

internal fun <T> ApplicationContextProvider.contextGatedLazy(initializer: () -> T): Lazy<T> =
    ContextGatedLazy(this, initializer)
