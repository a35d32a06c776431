/*
 * Builds an OkHttp logging interceptor for singleton scope, with its level switched to NONE, so
 * requests pass through it without any HTTP traffic being logged.
 */
package de.dralelia.brainstorm.ui.brainover.remote.di

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import okhttp3.logging.HttpLoggingInterceptor

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
class NetworkModule_ProvideLoggingInterceptorFactory : Factory<HttpLoggingInterceptor> {
    override fun get(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor()
        // NONE is the quietest level; BASIC, HEADERS or BODY would write progressively more of
        // each exchange to the log.
        interceptor.level = HttpLoggingInterceptor.Level.NONE
        return interceptor
    }

    class InstanceHolder
}
