/*
 * Plays short sound effects from raw resources through one SoundPool. Every resource passed in is
 * loaded at once; play takes the raw resource id and does nothing for one that was not loaded.
 */
package com.aldatra.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool

class SoundEffectPlayer(context: Context, maxStreams: Int, vararg soundResIds: Int) {

    val soundPool: SoundPool = SoundPool.Builder()
        .setMaxStreams(maxStreams)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        .build()

    /** Raw resource id to the pool's sound id. */
    private val soundIds: Map<Int, Int> = soundResIds.associateWith { soundPool.load(context, it, 1) }

    fun play(soundResId: Int) {
        val soundId = soundIds[soundResId] ?: return
        soundPool.play(soundId, 1f, 1f, 1, 0, 1f)
    }

    companion object
}
