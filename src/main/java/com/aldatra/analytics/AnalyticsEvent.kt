/*
 * One analytics record of a given kind, with a mutable set of forbidden driver types.
 */
package com.aldatra.analytics

class AnalyticsEvent(
    val type: Type,
    val id: String,
    val payload: Map<String, Any?>,
    val forbiddenDriverTypes: MutableSet<AnalyticsDriverType>
) {
    enum class Type {
        SCREEN, EVENT, ACTION
    }
}
