/*
 * Lazy wrapper that caches its value only once an application context exists. Until then it checks
 * the provider on every access and runs the initializer again each time.
 */
package com.unity3d.services.core.properties

import kotlin.Lazy

internal class ContextGatedLazy<T>(
    private val provider: ApplicationContextProvider,
    private val initializer: () -> T,
) : Lazy<T> {

    private val lazyValue = lazy(initializer)

    override fun isInitialized(): Boolean {
        throw NullPointerException()
    }

    // Without an application context the value is computed on each access instead of being cached.
    override val value: T
        get() {
            // Once the value is cached, the context is no longer checked.
            return if (lazyValue.isInitialized() || provider.getApplicationContext() != null) {
                lazyValue.value
            } else {
                initializer()
            }
        }
}
