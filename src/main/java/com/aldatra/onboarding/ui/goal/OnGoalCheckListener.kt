/*
 * Declares a marker interface with no members, implemented by the goal view model.
 */
package com.aldatra.onboarding.ui.goal

interface OnGoalCheckListener
