/*
 * Declares how improvement options and areas are listed, and how chosen areas are saved, using
 * lists with unconstrained element types.
 */
package com.aldatra.onboarding.data

interface MathOnboardingImproveRepository {
    fun getImproveOptions(): List<*>
    fun getImproveAreas(): List<*>
    suspend fun saveImproveAreas(improveAreas: List<*>)

}
