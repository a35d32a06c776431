/*
 * Streams a playlist of music URLs through an ExoPlayer driven by lifecycle callbacks. The player
 * is built lazily by an inner initializer, but init forces it at construction by attaching the
 * listener. onCreate queues one HTTP progressive source per track, loops the whole list and
 * prepares. onStart plays and starts a 700 ms polling loop on the main thread, while onPause and
 * onStop pause and cancel it. onDestroy releases the player, so it must come last.
 */
package com.aldatra.arrows.player

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.animation.LinearInterpolator
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import com.aldatra.arrows.player.playlist.MusicPlaylistImpl
import com.aldatra.arrows.player.playlist.MusicPlaylistInterface
import timber.log.Timber

@UnstableApi
class PlayerImpl(private val context: Context, private val playlist: MusicPlaylistImpl) : PlayerInterface {
    /**
     * Bound to the main looper, so the polling runnable always runs on the main thread.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * A single shared instance, so removeCallbacks can find and cancel every pending post.
     */
    private val progressRunnable = kotlinx.coroutines.Runnable { progressAnimator() }
    private val playerEventListener = object : Player.Listener {}
    /**
     * Runs linearly from 0 to 1 over 30 seconds. The lifecycle methods cancel it together with the
     * polling.
     */
    private val animator by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 30000
            interpolator = LinearInterpolator()
        }
    }
    private val playerInitializer by lazy { PlayerInitializerImpl() }

    private val audioAttributes = AudioAttributes.Builder()
        .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
        .build()

    val exoPlayer: ExoPlayer by lazy {
        //returns a new ExoPlayer instance
        playerInitializer.initializePlayer(context, playlist, audioAttributes)
    }

    init {
        //assigns the player listener
        exoPlayer.addListener(playerEventListener)
    }


    override fun onCreate(owner: LifecycleOwner) {
        Timber.tag("PlayerImpl").d("onCreate")
        // Each track is appended in playlist order as a progressive source over a default HTTP
        // data source. With an empty playlist, nothing is queued.
        for (music in playlist.allMusicFiles) {
            val mediaSource: MediaSource = ProgressiveMediaSource.Factory(
                DefaultHttpDataSource.Factory(), DefaultExtractorsFactory()
            ).createMediaSource(MediaItem.fromUri(music.musicUrl))
            exoPlayer.addMediaSource(mediaSource)
        }
        // After the last track, playback wraps to the first.
        exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
        exoPlayer.prepare()
    }

    override fun onStart(owner: LifecycleOwner) {
        Timber.tag("PlayerImpl").d("onStart")
        exoPlayer.play()
        // The first poll fires 700 ms after playback starts.
        handler.postDelayed(progressRunnable, 700)
    }

    override fun onResume(owner: LifecycleOwner) {
        exoPlayer.playWhenReady = true
    }

    override fun onPause(owner: LifecycleOwner) {
        exoPlayer.pause()
        // Removing the pending post breaks the self-rescheduling chain until onStart posts again.
        handler.removeCallbacks(progressRunnable)
        animator.cancel()
    }

    override fun onStop(owner: LifecycleOwner) {
        Timber.tag("PlayerImpl").d("onStop")
        exoPlayer.pause()
        handler.removeCallbacks(progressRunnable)
        animator.cancel()
        handler.removeCallbacks(progressRunnable)
        animator.cancel()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Timber.tag("PlayerImpl").d("onDestroy")
        stopPlayback()

    }

    /**
     * After release the cached exoPlayer cannot play again, and the lazy property will not rebuild
     * it. A new PlayerImpl is needed.
     */
    fun stopPlayback() {
        Timber.tag("PlayerImpl").d("stopPlayback")
        handler.removeCallbacks(progressRunnable)
        animator.cancel()
        exoPlayer.pause()
        handler.removeCallbacks(progressRunnable)
        animator.cancel()
        exoPlayer.stop()
        exoPlayer.removeListener(playerEventListener)
        exoPlayer.stop()
        exoPlayer.release()
    }

    private fun progressAnimator() {
        // Reschedules itself every 700 ms only while audio is actually playing. Once playback
        // stops, the chain ends by itself.
        if (exoPlayer.isPlaying) {
            Timber.tag("PlayerImpl").d("progressAnimator")
            handler.postDelayed(progressRunnable, 700)
        }
    }

    private inner class PlayerInitializerImpl : PlayerInitializerInterface {
        override fun initializePlayer(
            context: Context, playlist: MusicPlaylistInterface, audioAttributes: AudioAttributes
        ): ExoPlayer {
            Timber.tag("PlayerImpl").d("initializePlayer")
            val player = ExoPlayer.Builder(context).build()
            player.apply {
                // Passing true lets ExoPlayer manage audio focus for these music attributes.
                setAudioAttributes(audioAttributes, true)
            }
            return player
        }
    }
}
