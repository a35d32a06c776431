/*
 * Logs and records a diagnostic event when SDK initialization fails because no application context
 * is set. The event is a native initialization failure tagged with reason context_null, whether
 * the new API was used, and whether the app was active at the time of the call. It is then handed
 * to the diagnostic event repository.
 */
package com.unity3d.ads.core.domain

import com.unity3d.ads.core.data.datasource.LifecycleDataSource
import com.unity3d.ads.core.data.model.OperationType
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest
import com.unity3d.services.core.log.DeviceLog
import gatewayprotocol.v1.DiagnosticEventRequestOuterClass

/**
 * Handle missing application context error case.
 */
class AndroidMissingContextInitFailure(
    private val diagnosticEventRepository: DiagnosticEventRepository,
    private val diagnosticEventRequest: GetDiagnosticEventRequest,
    private val lifecycleDataSource: LifecycleDataSource
) {

    /**
     * newApi has no effect on control flow; it is only recorded as a tag.
     */
    fun reportInitFailure(newApi: Boolean) {
        DeviceLog.error("Unity Ads SDK initialization failed: Application context is not set.")

        // Tag values must be strings, so booleans and the operation type are converted with
        // toString; app_active is read at the moment of the failure.
        val diagnostic = diagnosticEventRequest.invoke(
            DiagnosticEventRequestOuterClass.DiagnosticEventType.DIAGNOSTIC_EVENT_TYPE_NATIVE_INITIALIZATION_FAILURE_TIME,
            null,
            mapOf(
                "operation" to OperationType.INITIALIZATION.toString(),
                "reason" to "context_null",
                "source" to "api",
                "is_retry" to false.toString(),
                "new_api" to newApi.toString(),
                "app_active" to lifecycleDataSource.isAppActive().toString()
            ),
            null,
            0.0,
            null,
            null,
            null,
            null,
            null,
            null
        )

        // The event is only added to the repository here; nothing in this method sends it.
        diagnosticEventRepository.addDiagnosticEvent(diagnostic)
    }
}
