/*
 * Plays looping background music for the Math Sprint host activity through one shared ExoPlayer. A
 * lifecycle observer builds the player on start, sets it playing on resume, pauses it on pause and
 * releases it on destroy. The singleton remembers the activity that last started or resumed, so
 * pause and destroy from any other activity leave the player untouched.
 */
package com.aldatra.mathsprint.audio

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.aldatra.mathsprint.MathSprint
import de.dralelia.brainstorm.ui.math_sprint.MathSprintHostActivity

object MathSprintMusic {

    private var player: ExoPlayer? = null
    var hostActivity: MathSprintHostActivity? = null

    fun startPlayback(activity: MathSprintHostActivity) {
        MathSprint.analytics
        // Only one player exists at a time, so the onStart then onResume calls reuse it.
        if (player != null) {
            return
        }

        // Built on the application context, and the true flag lets ExoPlayer handle audio focus
        // itself.
        player = ExoPlayer.Builder(activity.applicationContext)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                    .build(),
                true
            )
            .build()
            .apply {
                setMediaItem(MediaItem.fromUri("https://cdn.example/music/arrows_background_music_1.mp3"))
                // The single track loops at half volume. prepare only buffers it, because playback
                // waits until onResume sets playWhenReady.
                repeatMode = Player.REPEAT_MODE_ONE
                volume = 0.5f
                prepare()
            }
    }

    class StartObserver(
        private val activity: MathSprintHostActivity
    ) : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            hostActivity = activity
            startPlayback(activity)
        }

        override fun onResume(owner: LifecycleOwner) {
            hostActivity = activity
            MathSprint.analytics
            startPlayback(activity)
            player?.playWhenReady = true
        }

        override fun onPause(owner: LifecycleOwner) {
            // Skipped when another activity has taken ownership, so a leaving activity cannot
            // pause music the new one started.
            if (hostActivity == activity) {
                player?.playWhenReady = false
            }
        }

        override fun onDestroy(owner: LifecycleOwner) {
            if (hostActivity != activity) return

            // Nulling after release lets the next startPlayback build a fresh player.
            player?.release()
            player = null
            hostActivity = null
        }
    }
}
