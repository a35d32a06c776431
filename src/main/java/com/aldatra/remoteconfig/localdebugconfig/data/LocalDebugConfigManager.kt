/*
 * Keeps local overrides for remote config params. It seeds a repository from a bundled JSON
 * resource, mirrors the stored config in an in-memory cache, and answers typed lookups from that
 * cache. Lookups read only the cache, so syncLocalDebugConfigCache must run first; until then
 * every lookup returns null. One instance per process is built through getInstance.
 */
package com.aldatra.remoteconfig.localdebugconfig.data

import android.content.Context
import com.aldatra.remoteconfig.R
import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import java.lang.ref.WeakReference

class LocalDebugConfigManager private constructor(
    context: Context,
    private val localDebugConfigRepository: LocalDebugConfigRepository
) {

    /**
     * The context is held weakly; if it has been collected, the !! in the resource load throws and
     * the empty config is used instead.
     */
    private val contextReference = WeakReference(context)

    /**
     * Written only after a save, by copying the repository's latest stored value.
     */
    private var localDebugConfigCache: LocalDebugConfig? = null

    @PublishedApi
    internal val localConfigCache: LocalDebugConfig?
        get() = localDebugConfigCache

    internal val localConfigFlow: Flow<LocalDebugConfig>
        get() = localDebugConfigRepository.localConfigFlow

    private suspend fun loadLocalDebugConfigFromResources() {
        // Any failure here is caught by runCatching, including a missing context, an unreadable
        // resource or JSON the parser rejects. The repository's empty config is then saved in its
        // place.
        val localConfig = runCatching {
            val context = contextReference.get()!!
            context.resources
                .openRawResource(R.raw.local_config_defaults)
                .bufferedReader()
                .use { it.readText() }
                .let { LocalDebugConfigParser.parseLocalConfig(it) }
        }.getOrElse {
            localDebugConfigRepository.emptyLocalConfig
        }

        localDebugConfigRepository.saveLocalConfig(localConfig)
    }

    @PublishedApi
    internal inline fun <reified T : Any> overriddenValue(paramName: String): T? {
        // Only the first param with this name and a non-null value counts; a param without a value
        // yields null.
        val param = localConfigCache
            ?.params
            ?.firstOrNull { it.name == paramName && it.value != null }
        if (param != null) {
            try {
                // Conversion uses Kotlin's string parsers: "12" gives 12 for Int, but "1.5" for
                // Int throws and ends in null. toBoolean gives true only for "true" ignoring case,
                // and false for anything else.
                return when (T::class) {
                    Int::class -> param.value?.toInt()
                    Long::class -> param.value?.toLong()
                    Float::class -> param.value?.toFloat()
                    Double::class -> param.value?.toDouble()
                    Boolean::class -> param.value?.toBoolean()
                    String::class -> param.value
                    else -> null
                } as T
            } catch (e: Throwable) {
                // a value that can't be converted is not overridden
            }
        }
        return null
    }

    internal suspend fun overrideRemoteConfigValue(paramName: String, value: String) {
        // The shipped param list is stored first, so a name it lists is known even before any sync.
        syncLocalDebugConfigCache()
        val localConfig = localDebugConfigRepository.localConfigFlow.first()
        // An unknown name leaves the config unchanged, but it is still saved. The cache is then
        // reread from the repository, so it matches what was stored.
        val param = localConfig.params.find { it.name == paramName }
        param?.value = value
        localDebugConfigRepository.saveLocalConfig(localConfig)
        localDebugConfigCache = localDebugConfigRepository.localConfigFlow.first()
    }

    internal companion object {

        @Volatile
        private var INSTANCE: LocalDebugConfigManager? = null

        internal fun getInstance(context: Context): LocalDebugConfigManager {
            // The volatile read skips the lock once an instance is set, and the second check
            // inside synchronized stops two threads from each building a manager. The first
            // caller's context is kept for every later call.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: LocalDebugConfigManager(
                    context = context,
                    localDebugConfigRepository = LocalDebugConfigRepository.getInstance(context)
                ).also { INSTANCE = it }
            }
        }
    }

    internal suspend fun syncLocalDebugConfigCache(forceDefault: Boolean = false) {
        // forceDefault reloads the bundled defaults and discards overrides; otherwise defaults
        // load only when the stored config has no params, for example on first run.
        if (forceDefault) loadLocalDebugConfigFromResources()
        else localDebugConfigRepository.localConfigFlow.first().run {
            if (params.isEmpty()) loadLocalDebugConfigFromResources()
        }

        localDebugConfigCache = localDebugConfigRepository.localConfigFlow.first()
    }
}
