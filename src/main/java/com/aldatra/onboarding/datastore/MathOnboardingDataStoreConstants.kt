/*
 * Names shared by the onboarding Preferences DataStore.
 */
package com.aldatra.onboarding.datastore

object MathOnboardingDataStoreConstants {
    const val STORE_NAME = "math_onboarding_preferences"
}
