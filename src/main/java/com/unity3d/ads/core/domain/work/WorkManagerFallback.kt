/*
 * Checks, once per instance, whether WorkManager could not be set up in the usual way, and reports
 * that as a diagnostic event. reportFallbackIfNeeded runs the check only when the native
 * configuration enables it and a context is available. It caches the (reason, debug) pair under a
 * lock and returns true whenever a cached pair exists. checkWorkManagerInitializer chooses the
 * reason by looking at stripped worker constructors, the startup provider's metadata, the
 * application's own configuration and WorkManager's state. The event is sent at most once, guarded
 * by an atomic flag, even though the result is reported on every call.
 */
package com.unity3d.ads.core.domain.work

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import androidx.work.Configuration
import androidx.work.OverwritingInputMerger
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.services.core.properties.ApplicationContextProvider
import java.util.concurrent.atomic.AtomicBoolean

class WorkManagerFallback(
    private val contextProvider: ApplicationContextProvider,
    private val sessionRepository: SessionRepository,
    private val sendDiagnosticEvent: SendDiagnosticEvent,
) {
    private val constructorFinder: () -> String? = Companion::findStrippedConstructor
    /**
     * Ignores its Context argument and only asks WorkManager whether it is already initialized.
     */
    private val configurationCheck: (Context) -> Boolean = { WorkManager.isInitialized() }

    private val lock = Any()

    /**
     * Volatile so that the unlocked fast path sees true only after cachedResult was written inside
     * the lock. cachedResult is written only while holding lock.
     */
    @Volatile
    private var initialized = false
    private var cachedResult: Pair<String, String?>? = null
    private val fallbackSent = AtomicBoolean(false)

    /**
     * Returns null when WorkManager looks properly set up, and otherwise a (reason, debug detail)
     * pair. A stripped constructor is checked first and takes priority over every other finding.
     */
    private fun checkWorkManagerInitializer(context: Context): Pair<String, String?>? {
        constructorFinder()?.let { result ->
            return "constructor_stripped" to result
        }

        val componentName = ComponentName(context.packageName, INITIALIZATION_PROVIDER_CLASS)
        // A failed lookup is kept as a Result instead of being thrown, so its exception type can
        // choose the reason later.
        val metadata = runCatching {
            context.packageManager
                .getProviderInfo(componentName, PackageManager.GET_META_DATA)
                .metaData
        }
        val initializerValue = metadata.getOrNull()?.getString(META_DATA_KEY_WORK_MANAGER_INITIALIZER)
        // If the WorkManager initializer is still registered under androidx.startup, setup is the
        // normal one.
        if (initializerValue == META_DATA_VALUE_STARTUP) return null

        // WorkManager may also be set up through the application's own configuration.
        if (context.applicationContext is Configuration.Provider) return null
        if (configurationCheck(context)) return null

        // For example, a lookup that throws NameNotFoundException gives "provider_missing", and
        // any other lookup error gives a null detail. A non-startup value "x" gives
        // "initializer_value:x".
        val reason = when {
            metadata.exceptionOrNull() is PackageManager.NameNotFoundException -> "provider_missing"
            metadata.isFailure -> null
            initializerValue != null -> "initializer_value:$initializerValue"
            else -> run {
                // Keys of the initializers that are still registered with the startup provider.
                val startupInitializerKeys = metadata.getOrNull()?.keySet()?.filter {
                    metadata.getOrNull()?.getString(it) == META_DATA_VALUE_STARTUP
                }.orEmpty().sorted()
                // For example, keys "b" and "a" both mapped to the startup value give
                // "initializer_removed:a,b" after sorting.
                if (startupInitializerKeys.isEmpty()) "initializer_removed"
                else "initializer_removed:${startupInitializerKeys.joinToString(",")}"
            }
        }
        return "initializer_missing" to reason
    }

    fun reportFallbackIfNeeded(): Boolean {
        val context = contextProvider.getContext()
        // A disabled configuration or a missing context yields null without touching the cache, so
        // a later call can still run the check.
        val result = if (sessionRepository.nativeConfiguration.workManagerFallbackEnabled && context != null) {
            if (initialized) {
                cachedResult
            } else {
                // Double-checked locking: the check runs at most once, and later callers reuse
                // cachedResult.
                synchronized(lock) {
                    if (!initialized) {
                        // Only LinkageError is turned into a result. Other exceptions propagate
                        // and leave initialized false, so the check is retried on the next call.
                        cachedResult = try {
                            checkWorkManagerInitializer(context)
                        } catch (e: LinkageError) {
                            "workmanager_missing" to e.throwableSummary()
                        }
                        initialized = true
                    }
                    cachedResult
                }
            }
        } else {
            null
        }
        result?.let { (reason, reasonDebug) ->
            sendFallbackEvent(reason, reasonDebug)
        }
        // Returns true on every call while a cached pair exists, although the event itself is sent
        // only once.
        return result != null
    }

    private fun sendFallbackEvent(reason: String, reasonDebug: String?) {
        // compareAndSet lets exactly one caller through, even when calls run concurrently.
        if (!fallbackSent.compareAndSet(false, true)) {
            return
        }

        val tags = mutableMapOf(
            "reason" to reason,
        )
        reasonDebug?.let { tags["reason_debug"] = it }
        // A missing game id is sent as an empty string.
        tags["game_id"] = sessionRepository.gameId ?: ""

        sendDiagnosticEvent(
            eventName = DIAGNOSTIC_EVENT_NAME_WORKMANAGER_FALLBACK,
            tags = tags,
        )
    }

    private fun Throwable.throwableSummary(): String {
        // Joins the class name and the message with ": ". A null message leaves just the class
        // name.
        return listOfNotNull(javaClass.name, message).joinToString(": ")
    }

    companion object {
        private const val DIAGNOSTIC_EVENT_NAME_WORKMANAGER_FALLBACK = "native_workmanager_fallback"
        private const val INITIALIZATION_PROVIDER_CLASS = "androidx.startup.InitializationProvider"
        private const val META_DATA_KEY_WORK_MANAGER_INITIALIZER = "androidx.work.WorkManagerInitializer"
        private const val META_DATA_VALUE_STARTUP = "androidx.startup"

        // Returns the name of the first class whose expected constructor can no longer be found.
        internal fun findStrippedConstructor(
            constructors: List<Pair<Class<*>, Array<Class<*>>>> = listOf(
                OverwritingInputMerger::class.java to arrayOf<Class<*>>(),
                OperativeEventJob::class.java to arrayOf<Class<*>>(Context::class.java, WorkerParameters::class.java),
                DiagnosticEventJob::class.java to arrayOf<Class<*>>(Context::class.java, WorkerParameters::class.java),
            ),
        ): String? = constructors.firstOrNull { (clazz, parameterTypes) ->
            runCatching { clazz.getDeclaredConstructor(*parameterTypes) }.isFailure
        }?.first?.name
    }
}
