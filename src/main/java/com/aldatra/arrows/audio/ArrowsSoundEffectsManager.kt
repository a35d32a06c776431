/*
 * Plays short sound effects through a SoundEffectPlayer whose lifetime follows a lifecycle owner.
 * onCreate builds the player with its stream limit and sound resources, and onDestroy releases and
 * drops it. playEffect checks the enabled flag first and then uses whatever player currently
 * exists.
 */
package com.aldatra.arrows.audio

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.aldatra.utils.SoundEffectPlayer

class ArrowsSoundEffectsManager(val application: Application) : DefaultLifecycleObserver {

    var soundEffectPlayer: SoundEffectPlayer? = null

    var enabled = true

    /**
     * This is a no-op when enabled is false, or when no player exists because onCreate has not run
     * yet or onDestroy has already run.
     */
    fun playEffect(effectId: Int) {
        if (enabled) {
            soundEffectPlayer?.play(effectId)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // maximum streams, then the raw sound resource ids
        soundEffectPlayer = SoundEffectPlayer(
            application,
            3,
            2131951617,
            2131951634,
            2131951650,
            2131951626,
            2131951627,
            2131951623,
            2131951618
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        try {
            // Any Throwable thrown by release is ignored, so the player reference below is always
            // cleared.
            soundEffectPlayer?.soundPool?.release()
        } catch (e: Throwable) {
        }
        soundEffectPlayer = null
    }

    companion object
}
