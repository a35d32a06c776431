/*
 * Owns a SoundEffectPlayer loaded with the given sound ids and, as a lifecycle observer, releases
 * the player's pool once its owner is destroyed.
 */
package de.dralelia.brainstorm.helpers

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.aldatra.utils.SoundEffectPlayer

class SoundEffectsManager(application: Application, vararg soundIds: Int) : DefaultLifecycleObserver {

    companion object {
        private const val SOUNDS_NUM_PARALLEL = 1
    }

    val player = SoundEffectPlayer(
        application.applicationContext,
        SOUNDS_NUM_PARALLEL,
        *soundIds
    )

    /**
     * Nothing is released unless this observer has been added to a lifecycle and that lifecycle
     * reaches its destroy event.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        player.soundPool.release()
    }
}
