/*
 * Builds an intent from the given URL data and opens it, returning whether the open succeeded.
 * Banner ads launch the intent directly from the application context. Every other ad type instead
 * emits an OpenUrl message on the fullscreen ad player's shared displayMessages flow. It then
 * suspends until an OpenUrlResult carrying the same opportunity id comes back on that flow, and
 * that result's success flag becomes the return value.
 */
package com.unity3d.ads.core.domain

import android.content.Intent
import com.unity3d.ads.adplayer.AndroidFullscreenWebViewAdPlayer
import com.unity3d.ads.adplayer.DisplayMessage
import com.unity3d.ads.core.data.model.AdObject
import com.unity3d.ads.core.extensions.toUUID
import com.unity3d.ads.core.log.Logger
import com.unity3d.services.core.properties.ApplicationContextProvider
import com.unity3d.services.core.properties.ClientProperties
import gatewayprotocol.v1.DiagnosticEventRequestOuterClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext

/**
 * Handles the open URL event.
 */
class AndroidHandleOpenUrl(
    private val applicationContextProvider: ApplicationContextProvider,
    private val intentCreation: IntentCreation,
    private val logger: Logger
): HandleOpenUrl {


    /**
     * Opens a url, directly for banners and via ad player messages otherwise.
     * @param adObject [AdObject] Ad object instance.
     * @param url [String] URL to open.
     * @param packageName [String] Package name.
     * @param action [String] Action to perform.
     * @param categories [LinkedHashMap<String, String>] Categories to open.
     * @param newTask Passed on with the open url message.
     */
    override suspend fun handleOpenUrl(
            adObject: AdObject,
            url: String?,
            packageName: String?,
            action: String?,
            categories: LinkedHashMap<String, String>?,
            newTask: Boolean
    ): Boolean {
        // The intent is built before the ad type is checked, so both paths open the same intent.
        val intent = intentCreation.createIntent(url, packageName, action, categories)

        if (adObject.adType == DiagnosticEventRequestOuterClass.DiagnosticAdType.DIAGNOSTIC_AD_TYPE_BANNER) {
            val applicationContext = ClientProperties.applicationContext

            if (applicationContext == null) {
                logger.error("AndroidHandleOpenUrl: ApplicationContext not initialized", null)
                return false
            }

            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK,
            // otherwise Android throws.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
            )

            // Any throwable, such as no app being able to handle the intent, is turned into false
            // rather than propagated.
            return try {
                applicationContext.startActivity(intent)
                true
            } catch (exception: Throwable) {
                false
            }
        } else {
            // The message is emitted from onSubscription, after this collector has subscribed, so
            // a reply sent straight back cannot arrive before collection starts.
            return AndroidFullscreenWebViewAdPlayer.displayMessages.onSubscription {
                // Emitting from a separate coroutine in the caller's context lets onSubscription
                // return and collection begin while the emit is still in progress.
                CoroutineScope(coroutineContext).launch {
                    // The opportunity id is sent as a UUID string, the same form the filter below
                    // compares replies against, so results for other ads are ignored; first()
                    // suspends until a matching result arrives.
                    AndroidFullscreenWebViewAdPlayer.displayMessages.emit(
                        DisplayMessage.OpenUrl(
                            adObject.opportunityId.toUUID().toString(),
                            intent,
                            newTask
                        )
                    )
                }
            }.filterIsInstance<DisplayMessage.OpenUrlResult>().filter { eventData ->
                eventData.opportunityId == adObject.opportunityId.toUUID().toString()
            }.first().success
        }
    }
}
