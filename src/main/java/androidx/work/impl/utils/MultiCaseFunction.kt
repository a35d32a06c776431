/*
 * Runs one of several small single-argument bodies, chosen by the kind value fixed at
 * construction, so one Function1 class serves many call sites. Each branch casts the untyped
 * argument to the type it expects, so passing the wrong type for a given kind fails with a
 * ClassCastException. The branches cover ad impression reporting to Firebase Analytics, hint-state
 * checks and labels, zero-padded number formatting and coroutine dispatcher lookups, and unmatched
 * kinds return the argument unchanged.
 */
package androidx.work.impl.utils

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.unity3d.mediation.impression.LevelPlayImpressionData

import de.dralelia.brainstorm.helpers.ads.AdsHelper
import de.dralelia.brainstorm.ui.brainover.gameplay.GamePlayState

import java.util.Locale

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher

import timber.log.Timber

/**
 * Runs one of several small function bodies, chosen by [kind].
 */
class MultiCaseFunction(@JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when(kind) {
            // Passes the argument to PreferenceUtils.a as a nullable Long and returns its result.
            0 -> return PreferenceUtils.a(p1 as Long?)
            1 -> {
                val it = p1 as LevelPlayImpressionData
                
            // Reports the impression when the AdsHelper flag is set or the network is anything but
            // admob, so admob impressions are skipped while the flag is false; a null adNetwork
            // also counts as not admob.
            if (AdsHelper.lazyValue.value || it.adNetwork != "admob") {
                Timber.l("AdsHelper")
                Timber.b("logIronSourceSuccessImpression = $it")
                // Missing network, format and unit names are sent as empty strings and missing
                // revenue as 0.0, so the event carries all six parameters.
                Firebase.analytics.logEvent(FirebaseAnalytics.Event.AD_IMPRESSION) {
                    param("ad_platform", "ironSource")
                    param("ad_source", it.adNetwork.orEmpty())
                    param("ad_format", it.adFormat.orEmpty())
                    param("ad_unit_name", it.instanceName.orEmpty())
                    param("currency", "USD")
                    param("value", it.revenue ?: 0.0)
                }
            }
                return Unit
        }
            2 -> return p1 as Boolean?
            3 -> {
                val it = p1 as GamePlayState.HintState
                
                val result= it == GamePlayState.HintState.AdState
                return result
            }
            4 -> {
                val it = p1 as GamePlayState.HintState
                
                // Only HintCountToShow produces text, its count as a string; the other two states
                // give an empty label.
                val res = when (it) {
                    GamePlayState.HintState.AdState -> ""
                    GamePlayState.HintState.HintAvailableToShow -> ""
                    is GamePlayState.HintState.HintCountToShow -> it.count.toString()
                }
                return res
            }
            5 -> {
                val it = p1 as Int
                
                val result = it
                return result
            }
            6 -> {
                val it = p1 as List<*>
                
                val result = it.isNotEmpty()
                return result
            }
            7 -> {
                val it = p1 as Long
                
                // Pads to at least two digits using English digits whatever the device locale,
                // e.g. 5 becomes "05" while 123 stays "123".
                val result = String.format(Locale.ENGLISH, "%02d", it)
                return result
            }
            8 -> {
                val it = p1 as Long
                
                val result = String.format(Locale.ENGLISH, "%02d", it)
                return result
            }
            // Returns true only for a null argument.
            9 -> return p1 == null
            10 -> {
                        // Ignores its argument and throws a NullPointerException on every call.
                        throw NullPointerException()
            }
            11 -> {
                val it = p1 as CoroutineContext.Element
                
                // The as? cast returns null instead of throwing when the element is not a
                // dispatcher of this type.
                val result= it as? CoroutineDispatcher
                return result
            }
            12 -> {
                val it = p1 as CoroutineContext.Element
                
                val result= it as? ExecutorCoroutineDispatcher
                return result
            }
            // Returns the constant 1000L without reading the argument.
            13 -> return 1000L
            else -> return p1
        }
    }
}
