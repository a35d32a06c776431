package com.aldatra.ads

import android.content.Context
import com.unity3d.mediation.LevelPlay
import com.unity3d.mediation.LevelPlayConfiguration
import com.unity3d.mediation.LevelPlayInitError
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * LevelPlay start-up and the banner frequency rule shared by the ad managers.
 */
object AdsHelper {

    /**
     * Initializes LevelPlay for the given formats with the app key from resources; returns null
     * on success, else the error.
     */
    suspend fun initLevelPlay(context: Context, adFormats: List<LevelPlay.AdFormat>): LevelPlayInitError? =
        suspendCancellableCoroutine { continuation ->
            val request = LevelPlayInitRequest.Builder(context.getString(R.string.ironsource_app_key))
                .withLegacyAdFormats(adFormats)
                .build()
            LevelPlay.init(context, request, object : LevelPlayInitListener {
                override fun onInitSuccess(configuration: LevelPlayConfiguration) = continuation.resume(null)

                override fun onInitFailed(error: LevelPlayInitError) = continuation.resume(error)
            })
        }

    /**
     * A frequency of 0 or less never shows; otherwise every frequency-th launch after the first
     * showOffset launches shows, e.g. frequency 3 and offset 1 show on launches 4, 7, 10.
     */
    fun canShowAd(frequency: Int, countPageLaunches: Int, showOffset: Int): Boolean =
        frequency > 0 && countPageLaunches > showOffset && (countPageLaunches - showOffset) % frequency == 0
}
