/*
 * Measures how long a fresh WebView takes to run a tiny inline script and reports the result as a
 * diagnostic event. invoke launches runProbe on launchDispatcher in the given scope. runProbe
 * builds a WebView, exposes a JavaScript bridge whose callback completes a deferred, and installs
 * a client whose error and render-crash callbacks fail that deferred and record a reason. It waits
 * up to five seconds, then sends either the elapsed time (or -1 on timeout) or a failure event
 * tagged with the reason on ioDispatcher, and tears the WebView down whenever one was created.
 */
package com.unity3d.ads.adplayer.probe

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.extensions.timeMarkToMillis
import com.unity3d.ads.core.log.Logger
import com.unity3d.services.core.properties.ApplicationContextProvider
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.time.TimeSource
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

public class AndroidWebViewProbe(
    private val contextProvider: ApplicationContextProvider,
    private val sendDiagnosticEvent: SendDiagnosticEvent,
    private val scope: CoroutineScope,
    private val launchDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val logger: Logger,
) : WebViewProbe {

    /**
     * Returns at once; callers get no result, and outcomes surface only as diagnostic events.
     */
    override fun invoke() {
        scope.launch(launchDispatcher) {
            runProbe()
        }
    }

    /**
     * Creates, uses and destroys the WebView on the calling thread.
     * A timeout is reported as a probe time of -1.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private suspend fun runProbe() {
        // Completed by the bridge or failed by the client callbacks; only the first completion
        // takes effect.
        val probeSuccess = CompletableDeferred<Unit>()
        // Atomic because bridge and client callbacks may run on other threads than the one reading
        // it in the catch block.
        val probeFailureReason = AtomicReference<String?>(null)

        val startMark = TimeSource.Monotonic.markNow()

        @Suppress("LocalVariableName")
        val WV_PROBE = "WVProbe"

        // Declared outside try so finally can destroy the WebView even when setup or waiting
        // throws.
        var localWebView: WebView? = null

        try {
            val context = contextProvider.getApplicationContext()
                ?: run {
                    logger.error("runProbe: ApplicationContext not initialized", null)
                    // Leaves without sending any event.
                    return
                }

            val webView = WebView(context).also { localWebView = it }

            webView.settings.apply {
                javaScriptEnabled = true
            }

            // JavascriptInterface makes onSuccess callable from page script as
            // WV_PROBE.onSuccess().
            webView.addJavascriptInterface(object : Any() {
                @Suppress("unused")
                @JavascriptInterface
                public fun onSuccess() {
                    probeSuccess.complete(Unit)
                }
            }, WV_PROBE)

            webView.webViewClient = object : WebViewClient() {

                @Suppress("DEPRECATION")
                override fun onReceivedError(
                    view: WebView,
                    errorCode: Int,
                    description: String,
                    failingUrl: String,
                ) {
                    probeFailureReason.set(description)
                    probeSuccess.completeExceptionally(RuntimeException(description))
                }

                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest,
                    error: WebResourceError,
                ) {
                    // Subresource failures are ignored; only a main-frame error fails the probe.
                    if (request.isForMainFrame) {
                        val description = error.description.toString()
                        probeFailureReason.set(description)
                        probeSuccess.completeExceptionally(RuntimeException(description))
                    }
                }

                override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
                    probeFailureReason.set("render_process_gone")
                    probeSuccess.completeExceptionally(RuntimeException("render_process_gone"))
                    // Returning true marks the renderer crash as handled, so the app process is
                    // not killed with it.
                    return true
                }
            }
            // The bridge is called only after a trivial expression is evaluated, so success proves
            // script execution works.
            webView.loadData(
                "<html><script>if(1+1===2){$WV_PROBE.onSuccess();}</script></html>",
                "text/html",
                "UTF-8"
            )

            // Yields null after the timeout; a failed deferred makes await throw into the
            // Throwable catch.
            val completed = withTimeoutOrNull(PROBE_TIMEOUT_MS) {
                probeSuccess.await()
            }

            // For example, success after 320 ms sends 320.0, while a timeout sends -1.0 under the
            // same event name.
            val duration = if (completed != null) startMark.timeMarkToMillis() else -1.0

            withContext(ioDispatcher) {
                sendDiagnosticEvent(
                    "native_webview_probe_time",
                    duration
                )
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation of the coroutine is never reported as a probe failure.
            throw e
        } catch (e: Throwable) {
            // Prefers the reason set by a WebView callback, then the exception message, then the
            // class name.
            val reason = probeFailureReason.get() ?: e.message ?: e.javaClass.simpleName
            withContext(ioDispatcher) {
                sendDiagnosticEvent(
                    "native_webview_probe_failure",
                    tags = mapOf("reason" to reason)
                )
            }
        } finally {
            // The bridge is removed before destroy so page script can no longer reach it.
            localWebView?.let { wv ->
                wv.removeJavascriptInterface(WV_PROBE)
                wv.destroy()
            }
        }
    }

    public companion object {
        /**
         * Upper bound in milliseconds on waiting for the script's callback.
         */
        private const val PROBE_TIMEOUT_MS = 5_000L
    }
}
