/*
 * Defines one click event per arena button, each reached through a companion instance. Building an
 * instance first sets the screen and button type on a shared Event constant. serialize names the
 * record with event.toString(), so it uses whatever screen the constant holds when serialize runs.
 */
package com.aldatra.arena.analytics

import com.aldatra.analytics.AnalyticsDriverType
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.analytics.Monitoring

sealed class MonitoringEvent(
    val event: Event
) : Monitoring {
    /**
     * Always empty, so every click event is sent with no params.
     */
    val params: Map<String, Any> = mapOf()
    val tags: MutableSet<AnalyticsDriverType> = mutableSetOf()

    override fun serialize() = AnalyticsEvent(AnalyticsEvent.Type.EVENT, event.toString(), params, tags)

    /**
     * Each subclass here takes a different Event constant, so no two instances change the same
     * constant.
     */
    class ClickArenaChangeAvatar(event: Event) : MonitoringEvent(event) {
        companion object {
            /**
             * Yields btn_arena_avatars_change_avatar: the button type comes first, then the screen
             * id, then the event id.
             */
            val instance: ClickArenaChangeAvatar = ClickArenaChangeAvatar(
                Event.ARENA_CHANGE_AVATAR.apply {
                    setScreen(Screen.ARENA_AVATARS)
                    useButtonType()
                }
            )
        }
    }

    class ClickArenaAvatars(event: Event) : MonitoringEvent(event) {
        companion object {
            /**
             * Yields btn_arena_arena_avatars, because the ARENA screen id and the ARENA_AVATARS
             * event id both contain arena.
             */
            val instance = ClickArenaAvatars(
                Event.ARENA_AVATARS.apply {
                    setScreen(Screen.ARENA)
                    useButtonType()
                }
            )
        }
    }

    class ClickArenaStartBattle(event: Event) : MonitoringEvent(event) {
        companion object {
            val instance = ClickArenaStartBattle(
                Event.START.apply {
                    setScreen(Screen.ARENA)
                    useButtonType()
                }
            )
        }
    }

    class ClickArenaUnlockAvatarWatchVideo(event: Event) : MonitoringEvent(event) {
        companion object {
            /**
             * Yields btn_arena_unlock_avatar_watch_video.
             */
            val instance = ClickArenaUnlockAvatarWatchVideo(
                event = Event.WATCH_VIDEO.apply {
                    setScreen(Screen.ARENA_UNLOCK_AVATAR)
                    useButtonType()
                }
            )
        }
    }

    class ClickArenaEndBattle(event: Event) : MonitoringEvent(event) {
        companion object {
            /**
             * Yields btn_arena_game_over_ok.
             */
            val instance = ClickArenaEndBattle(
                event = Event.OK.apply {
                    setScreen(Screen.ARENA_GAME_OVER)
                    useButtonType()
                }
            )
        }
    }

    class ClickArenaDoubleReward(event: Event) : MonitoringEvent(event) {
        companion object {
            /**
             * Yields btn_arena_game_over_double_reward, from the same game-over screen as the OK
             * button.
             */
            val instance = ClickArenaDoubleReward(
                event = Event.DOUBLE_REWARD.apply {
                    setScreen(Screen.ARENA_GAME_OVER)
                    useButtonType()
                }
            )
        }
    }

    companion object
}
