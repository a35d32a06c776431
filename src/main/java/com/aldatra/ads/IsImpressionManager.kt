/*
 * Forwards LevelPlay ad impression data to the callback given to the constructor, but only while
 * the observed lifecycle owner is started. onStart registers the listener with LevelPlay and
 * onStop removes it, so impressions reported between stop and the next start do not reach the
 * callback. None of this runs until the instance is added as an observer of a lifecycle. The other
 * lifecycle callbacks only call the defaults.
 */
package com.aldatra.ads

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.unity3d.mediation.LevelPlay
import com.unity3d.mediation.impression.LevelPlayImpressionData
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener
import timber.log.Timber

class IsImpressionManager(
    private val impressionCallback: (LevelPlayImpressionData) -> Unit
) : DefaultLifecycleObserver {

    /**
     * One listener instance is kept for the object's lifetime, so the removal in onStop matches
     * the earlier registration in onStart.
     */
    private val impressionListener = object : LevelPlayImpressionDataListener {
        override fun onImpressionSuccess(impressionData: LevelPlayImpressionData) {
            Timber.tag(TAG).d("logIronSourceSuccessImpression = $impressionData")
            // Runs for every impression reported while registered, after logging it.
            impressionCallback(impressionData)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)

    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        Timber.tag(TAG).d("onStart")
        LevelPlay.addImpressionDataListener(impressionListener)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        Timber.tag(TAG).d("onStop")

        LevelPlay.removeImpressionDataListener(impressionListener)
    }

    companion object {
        private const val TAG = "IsImpressionManager"
    }

}
