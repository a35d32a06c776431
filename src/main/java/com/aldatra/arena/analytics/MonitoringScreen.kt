/*
 * Defines one screen-view record per arena screen, each reached through a companion instance. The
 * screen name is built once in the constructor, and serialize emits it as a SCREEN-type
 * AnalyticsEvent with empty params and a mutable tag set.
 */
package com.aldatra.arena.analytics

import com.aldatra.analytics.AnalyticsDriverType
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.analytics.Monitoring

sealed class MonitoringScreen(screen: Screen) : Monitoring {
    /**
     * Read once here, so ARENA_LOADING becomes src_arena_loading for the life of the instance.
     */
    val screenName: String = screen.toString()
    val tags: MutableSet<AnalyticsDriverType> = mutableSetOf()
    val params: Map<String, Any> = mapOf()

    override fun serialize() = AnalyticsEvent(AnalyticsEvent.Type.SCREEN, screenName, params, tags)

    class ArenaLoadingScreen(screen: Screen) : MonitoringScreen(screen) {
        companion object {
            val instance = ArenaLoadingScreen(Screen.ARENA_LOADING)
        }
    }

    class ArenaAvatarsScreen(screen: Screen) : MonitoringScreen(screen) {
        companion object {
            val instance = ArenaAvatarsScreen(Screen.ARENA_AVATARS)
        }
    }

    class ArenaUnlockAvatarScreen(screen: Screen) : MonitoringScreen(screen) {
        companion object {
            val instance = ArenaUnlockAvatarScreen(Screen.ARENA_UNLOCK_AVATAR)
        }
    }

    class ArenaGameOverScreen(screen: Screen) : MonitoringScreen(screen) {
        companion object {
            val instance = ArenaGameOverScreen(Screen.ARENA_GAME_OVER)
        }
    }

    class ArenaBattleScreen(screen: Screen) : MonitoringScreen(screen) {
        companion object {
            val instance = ArenaBattleScreen(Screen.ARENA_BATTLE)
        }
    }

    /**
     * Uses the plain ARENA screen, so its name is src_arena.
     */
    class ArenaProfileScreen(screen: Screen) : MonitoringScreen(screen) {
        companion object {
            val instance = ArenaProfileScreen(Screen.ARENA)
        }
    }

    /**
     * Names itself src_ from the empty id. These classes are not data classes, so equality is
     * reference identity, and BaseArenaFragment skips tracking only when getCurrentScreen returns
     * this exact instance.
     */
    class NotAScreen(screen: Screen) : MonitoringScreen(screen) {
        companion object {
            val instance = NotAScreen(Screen.EMPTY)
        }
    }

}
