/*
 * Holds an ad response and builds the real player from it only on demand, tracking progress in a
 * state flow of stages. prepare moves Selected to Loading once and runs load, which stores Ready
 * or Failed. The event flows, sendMessage and requestShow all suspend in awaitAdPlayer until the
 * stage settles. destroy cancels loading, marks the stage Destroyed and releases the player and
 * scope.
 */
package com.unity3d.ads.adplayer

import com.unity3d.ads.adplayer.model.LoadEvent
import com.unity3d.ads.core.data.model.OfferwallShowEvent
import com.unity3d.ads.core.data.model.ShowEvent

import gatewayprotocol.v1.AdResponseOuterClass.AdResponse

import kotlin.coroutines.cancellation.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

import unnamed.Selection

/**
 * An [AdPlayer] whose underlying player is only created once it is prepared. Calls are forwarded
 * to the underlying player when it is ready.
 */
internal class DeferredAdPlayer(
    override val scope: CoroutineScope,
    private val selection: Selection,
    response: AdResponse,
    private val createAdPlayer: suspend (AdResponse) -> AdPlayer,
) : AdPlayer {
    private val stage = MutableStateFlow<Stage>(Stage.Selected(response))

    @Volatile
    var job: Job? = null

    /**
     * Throws ClassCastException unless the stage is Ready, so read it only after the player has
     * loaded.
     */
    override val webViewContainer: WebViewContainer
        get() = (stage.value as Stage.Ready).adPlayer.webViewContainer

    /**
     * Cold flow: each collector waits for the player, then relays its events, and a failed or
     * destroyed player makes collection throw.
     */
    override val onLoadEvent: Flow<LoadEvent> = flow {
        emitAll(awaitAdPlayer().onLoadEvent)
    }

    override val onShowEvent: Flow<ShowEvent> = flow {
        emitAll(awaitAdPlayer().onShowEvent)
    }

    override val onOfferwallEvent: Flow<OfferwallShowEvent> = flow {
        emitAll(awaitAdPlayer().onOfferwallEvent)
    }

    override suspend fun sendMessage(message: ByteArray) {
        awaitAdPlayer().sendMessage(message)
    }

    /**
     * Unlike requestShow, this does nothing when the player is not yet Ready.
     */
    override fun show(showOptions: AndroidShowOptions) {
        val current = stage.value
        if (current is Stage.Ready) {
            current.adPlayer.show(showOptions)
        }
    }

    override suspend fun destroy() {
        // Cancels and waits for any running load, so the stage read next is final and load cannot
        // later replace Destroyed.
        job?.cancelAndJoin()
        val current = stage.value
        stage.value = Stage.Destroyed
        if (current is Stage.Ready) {
            current.adPlayer.destroy()
        }
        scope.cancel()
    }

    fun isReady(): Boolean = stage.value is Stage.Ready

    fun matches(selection: Selection): Boolean = this.selection == selection

    /**
     * Starts loading the underlying player if it hasn't started yet and waits until it is settled.
     */
    suspend fun prepare() {
        val current = stage.value
        // compareAndSet lets only one caller start loading, and concurrent callers skip straight
        // to waiting.
        if (current is Stage.Selected && stage.compareAndSet(current, Stage.Loading)) {
            // coroutineScope does not return until the launched load finishes, so the caller stays
            // suspended for the whole load.
            coroutineScope {
                job = launch { load(current.response) }
            }
        }
        awaitAdPlayer()
    }

    suspend fun requestShow(showOptions: AndroidShowOptions) {
        prepare()
        awaitAdPlayer().show(showOptions)
    }

    suspend fun load(response: AdResponse) {
        try {
            val outcome = try {
                Result.success(createAdPlayer(response))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            stage.value = outcome.fold(
                onSuccess = { Stage.Ready(it) },
                onFailure = { Stage.Failed(it) },
            )
        } catch (e: CancellationException) {
            stage.value = Stage.Destroyed
            throw e
        }
    }

    /**
     * Waits until the player is no longer selected or loading and returns it once it is ready.
     */
    suspend fun awaitAdPlayer(): AdPlayer {
        // The stage is a StateFlow, so first sees the current value immediately. Destroyed and
        // Failed end the wait with an error rather than hanging.
        val settled = stage.first { it !is Stage.Selected && it !is Stage.Loading }
        return when (settled) {
            is Stage.Ready -> settled.adPlayer
            is Stage.Failed -> throw settled.error
            else -> error("AdPlayer was destroyed")
        }
    }

    sealed interface Stage {
        class Selected(val response: AdResponse) : Stage

        object Loading : Stage

        class Ready(val adPlayer: AdPlayer) : Stage

        class Failed(val error: Throwable) : Stage

        object Destroyed : Stage
    }
}
