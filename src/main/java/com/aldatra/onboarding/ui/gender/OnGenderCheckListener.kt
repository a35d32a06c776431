/*
 * Declares the listener type that the gender view model implements.
 */
package com.aldatra.onboarding.ui.gender

interface OnGenderCheckListener
