/*
 * Loads and shows rewarded-offers ads through the Unity Ads SDK and hands the results to publisher
 * listeners. The static load builds a rewarded-offers load request with a fresh object id and
 * launches it on the registry's load scope. Each loaded AdObject is wrapped in a new instance, and
 * that instance watches the ad's state for expiry. Show runs on the show scope: it stores the show
 * settings on the AdObject, resolves the Activity to show on, and passes the SDK's show callbacks
 * to the caller's listener. Both entry points need an application context first; without one they
 * post an uninitialized task to the UI thread and return.
 */
package com.unity3d.ads

import android.content.Context
import com.unity3d.ads.core.data.datasource.CurrentActivityDataSource
import com.unity3d.ads.core.data.model.AdObject
import com.unity3d.ads.core.data.model.AdObjectState
import com.unity3d.ads.core.data.model.Listeners
import com.unity3d.ads.core.data.model.LoadAdType
import com.unity3d.ads.core.data.model.LoadConfigurationInternal
import com.unity3d.ads.core.data.model.ShowConfigurationInternal
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.InternalLoadListener
import com.unity3d.ads.core.domain.SafeCallbackInvoke
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.extensions.toUUID
import com.unity3d.services.UnityAdsSDK
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.core.di.ServiceKey
import com.unity3d.services.core.di.ServiceProvider
import com.unity3d.services.core.misc.Utilities
import com.unity3d.services.core.properties.ClientProperties
import gatewayprotocol.v1.ErrorOuterClass.PublicErrorCode
import java.lang.ref.WeakReference
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import unnamed.AdExpiredTask
import unnamed.LoadUninitializedTask
import unnamed.RewardedShowRunnable

/**
 * Wraps one loaded AdObject; instances are only created inside load, so every wrapper holds an
 * AdObject the SDK reported as loaded.
 */
@UnityAdsExperimental
public class RewardedOffersAd internal constructor(
  internal val adObject: AdObject,
  private val safeCallbackInvoke: SafeCallbackInvoke
) {

  /**
   * The watcher runs in the ad player's scope, so it stops when that scope ends; with no adPlayer
   * nothing is watched. take(1) keeps the expiry task to at most one run even if EXPIRED is
   * emitted again.
   */
  init {
    // Notify the expiry listener once the ad object reaches the EXPIRED state
    adObject.adPlayer?.scope?.launch {
      adObject.state.filter { it == AdObjectState.EXPIRED }
        .take(1)
        .collect {
          safeCallbackInvoke.invoke(AdExpiredTask(this@RewardedOffersAd))
        }
    }
  }

  /**
   * Caller-settable expiry listener; the task posted on EXPIRED is given this instance.
   */
  var onAdExpired: AdExpiredListener<RewardedOffersAd>? = null

  public companion object {

    /**
     * Wraps any unexpected throwable in a public error; a throwable with no message puts the
     * literal text null into the string.
     */
    private fun unexpectedLoadError(e: Throwable): UnityAdsError =
      UnityAdsError(
        PublicErrorCode.PUBLIC_ERROR_CODE_INIT_UNKNOWN.number,
        "Unity Ads SDK load failed due to unexpected error: ${e.message}"
      )

    /**
     * Load activity-agnostic ad for the placement described by LoadConfiguration
     *
     * @param loadConfiguration The configuration object use to load the placement
     * @param loadListener Callback interface that will be called on load completion
     */
    @JvmStatic
    public fun load(
      loadConfiguration: LoadConfiguration,
      loadListener: LoadListener<RewardedOffersAd>
    ) {
      // Returns before any coroutine starts, so the listener hears only from the posted
      // uninitialized task.
      if (ClientProperties.applicationContext == null) {
        Utilities.runOnUiThread(LoadUninitializedTask(loadListener))
        return
      }
      (ServiceProvider.registry.resolveService(
        ServiceKey("load_scope", CoroutineScope::class)
      ) as CoroutineScope).launch {
        // Only exceptions thrown while this coroutine builds the request or calls load land here;
        // they are reported on the UI thread as a failed load.
        try {
          // The three nulls fill the positional slots between placement id and extras; the
          // REWARDED_OFFERS type is what separates this request from other ad formats.
          val loadConfigurationInternal =
            LoadConfigurationInternal(
              loadConfiguration.placementId,
              null,
              null,
              null,
              loadConfiguration.extras.toMap(),
              LoadAdType.REWARDED_OFFERS
            )

          val loadOptions = UnityAdsLoadOptions()
          // A new random UUID for each call, so two loads of the same placement get distinct
          // object ids.
          loadOptions.setObjectId(UUID.randomUUID().toString())
          loadOptions.loadConfiguration = loadConfigurationInternal

          (UnityAdsImplementation.getInstance() as UnityAdsImplementation).load(
            loadConfiguration.placementId,
            loadOptions,
            object : InternalLoadListener {
              // A new wrapper is built with SafeCallbackInvoke from the registry, which also
              // starts the expiry watcher in init.
              override fun onAdLoaded(adObject: AdObject) {
                val rewardedOffersAd = RewardedOffersAd(
                  adObject,
                  ServiceProvider.registry.resolveService(
                    ServiceKey(SafeCallbackInvoke::class)
                  ) as SafeCallbackInvoke
                )
                // The listener always gets exactly one of an ad or an error. Unlike the catch
                // path, these calls are not posted to the UI thread and run wherever the
                // implementation calls back.
                loadListener.onAdLoaded(rewardedOffersAd, null)
              }

              override fun onAdLoadFail(error: UnityAdsError) {
                loadListener.onAdLoaded(null, error)
              }
            })
        } catch (ex: Throwable) {
          Utilities.runOnUiThread { loadListener.onAdLoaded(null, unexpectedLoadError(ex)) }
        }
      }
    }
  }

  /**
   * Shows the RewardedOffersAd to the user and begins the UnityAds workflow for showing the ad.
   *
   * @param context used together with the current Activity to resolve the Activity the ad is shown on.
   * @param showConfiguration configuration object to pass in Ad object.
   * @param showListener listener for this adObject show flow events.
   */

  public fun show(
    context: Context?,
    showConfiguration: ShowConfiguration? = null,
    showListener: RewardedOffersShowListener? = null
  ) {
    // The same guard as load: with no application context the show listener is told through a
    // posted runnable and nothing is launched.
    if (ClientProperties.applicationContext == null) {
      Utilities.runOnUiThread(RewardedShowRunnable(showListener, this))
      return
    }
    (ServiceProvider.registry.resolveService(
      ServiceKey("show_scope", CoroutineScope::class)
    ) as CoroutineScope).launch {
      // A null showConfiguration gives a null reward string and an empty extras map.
      val customRewardString = showConfiguration?.customRewardString
      val extras = showConfiguration?.extras.orEmpty()
      val showConfigurationInternal = ShowConfigurationInternal(customRewardString, extras)

      val type = UnityAdsShowOptions()
      // The stored id goes through toUUID and back to a string, so the show options carry it in
      // UUID string form.
      type.setObjectId(adObject.objectId.toUUID().toString())
      type.showConfiguration = showConfigurationInternal

      // Stored on the AdObject before show starts, so later stages of the show flow can read them
      // from the object.
      adObject.showConfiguration = showConfiguration
      adObject.customRewardString = customRewardString

      val serviceProvider = ServiceProvider.registry
      val currentActivityDataSource =
        serviceProvider.resolveService(
          ServiceKey(CurrentActivityDataSource::class)
        ) as CurrentActivityDataSource

      val sendDiagnosticEvent =
        serviceProvider.resolveService(ServiceKey(SendDiagnosticEvent::class)) as SendDiagnosticEvent

      val sessionRepository =
        serviceProvider.resolveService(ServiceKey(SessionRepository::class)) as SessionRepository

      // The current Activity is read once, so commitExtras and the Activity resolution both work
      // with the same Activity.
      val currentActivity = currentActivityDataSource.getCurrentActivity()
      commitExtras(context, currentActivity, showConfiguration)

      val effectiveActivity =
        resolveEffectiveActivity(
          context,
          currentActivity,
          adObject,
          sendDiagnosticEvent,
          sessionRepository
        )
      // Held weakly so the ad does not keep the Activity alive; it stays null when no Activity was
      // resolved.
      adObject.activityReference = effectiveActivity?.let { WeakReference(effectiveActivity) }

      UnityAdsSDK(0).show(
        adObject.placementId,
        type,
        object : Listeners {
          // Each SDK callback is passed to the optional showListener with this wrapper; with no
          // listener the events are dropped.
          override fun onStart(placementId: String) {
            showListener?.onStarted(this@RewardedOffersAd)
          }

          override fun onClick(placementId: String) {
            showListener?.onClicked(this@RewardedOffersAd)
          }

          override fun onRewarded(placementId: String) {
          }

          override fun onLeftApplication(placementId: String) {
          }

          override fun onError(
            placementId: String,
            result: UnityAds.UnityAdsShowError,
            message: String
          ) {
            // Maps SDK show errors to public codes, for example EXPIRED becomes
            // PUBLIC_ERROR_CODE_SHOW_EXPIRED; any unlisted error becomes SHOW_INTERNAL.
            val unityAdsError = when (result) {
              UnityAds.UnityAdsShowError.TIMEOUT -> PublicErrorCode.PUBLIC_ERROR_CODE_TIMEOUT
              UnityAds.UnityAdsShowError.EXPIRED -> PublicErrorCode.PUBLIC_ERROR_CODE_SHOW_EXPIRED
              UnityAds.UnityAdsShowError.ALREADY_SHOWING -> PublicErrorCode.PUBLIC_ERROR_CODE_SHOW_ALREADY_SHOWN
              else -> PublicErrorCode.PUBLIC_ERROR_CODE_SHOW_INTERNAL
            }
            // The error text comes from the mapped code's getShowErrorMsg, not from the message
            // argument.
            showListener?.onFailed(
              this@RewardedOffersAd,
              UnityAdsError(
                unityAdsError.number,
                unityAdsError.getShowErrorMsg()
              )
            )
          }

          override fun onComplete(
            placementId: String,
            state: UnityAds.UnityAdsShowCompletionState
          ) {
            // This when is exhaustive over both completion states, so adding a state to the SDK
            // enum needs a new branch here before this compiles.
            val showFinishState = when (state) {
              UnityAds.UnityAdsShowCompletionState.COMPLETED -> ShowFinishState.COMPLETED
              UnityAds.UnityAdsShowCompletionState.SKIPPED -> ShowFinishState.SKIPPED
            }
            showListener?.onCompleted(this@RewardedOffersAd, showFinishState)
          }
        }
      )

    }
  }
}
