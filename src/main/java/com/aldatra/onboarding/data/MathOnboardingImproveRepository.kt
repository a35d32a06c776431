/*
 * Declares how improvement options and areas are listed, and how the chosen area ids are saved.
 */
package com.aldatra.onboarding.data

import com.aldatra.onboarding.model.domain.ImproveData

interface MathOnboardingImproveRepository {
    fun getImproveOptions(): List<ImproveData>
    fun getImproveAreas(): List<ImproveData>
    suspend fun saveImproveIds(ids: List<String>)

}
