/*
 * Plays short game sound effects through one shared SoundEffectPlayer tied to the Math Sprint host
 * activity. A lifecycle observer creates the player on create or start, and the activity that last
 * did so becomes its owner. Only that owner's destroy releases the sound pool and clears both
 * fields.
 */
package com.aldatra.mathsprint.audio

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.aldatra.mathsprint.MathSprint
import com.aldatra.mathsprint.R
import com.aldatra.mathsprint.domain.GameSound
import com.aldatra.utils.SoundEffectPlayer
import de.dralelia.brainstorm.ui.math_sprint.MathSprintHostActivity

object MathSprintSounds {

    private var player: SoundEffectPlayer? = null
    var hostActivity: MathSprintHostActivity? = null

    fun playSound(sound: GameSound) {
        MathSprint.analytics
        // Maps each GameSound to a raw resource, using the same four resources that createPlayer
        // hands to the player.
        val soundId = when (sound) {
            GameSound.Click -> R.raw.monster_ghoul_matchit
            GameSound.Wrong -> R.raw.monster_bird_matchit_action
            GameSound.LevelComplete -> R.raw.match_alert
            GameSound.LevelFail -> R.raw.monster_boss_exit
        }

        // Does nothing when no player exists yet or after it was released.
        player?.play(soundId)
    }

    fun createPlayer(activity: MathSprintHostActivity) {
        MathSprint.analytics
        // onCreate and onStart both call this, so the check stops the second call from building
        // another player.
        if (player != null) {
            return
        }

        player = SoundEffectPlayer(
            activity.applicationContext,
            MAX_STREAMS,
            R.raw.monster_ghoul_matchit,
            R.raw.monster_bird_matchit_action,
            R.raw.match_alert,
            R.raw.monster_boss_exit
        )
    }

    class StartObserver(
        private val activity: MathSprintHostActivity
    ) : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            hostActivity = activity
            createPlayer(activity)
        }

        override fun onStart(owner: LifecycleOwner) {
            hostActivity = activity
            createPlayer(activity)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            if (hostActivity != activity) return

            // Releases the underlying sound pool, then drops the reference so createPlayer can
            // rebuild for the next host activity.
            player?.soundPool?.release()
            player = null
            hostActivity = null
        }
    }

    private const val MAX_STREAMS = 3
}
