/*
 * Declares an empty interface with no members, so implementing it adds no behavior.
 */
package com.aldatra.onboarding.ui.improve

interface OnImproveCheckListener
