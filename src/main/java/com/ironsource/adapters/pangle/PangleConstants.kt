/*
 * Holds the fixed message texts that the Pangle banner and interstitial adapters log and report.
 */
package com.ironsource.adapters.pangle

class PangleConstants {
    object Logs {
        const val UNSUPPORTED_CHILD_USER =
            "Pangle_COPPA indicates the user is a child. Pangle SDK V71 or higher does not support child users."
        const val NO_AD_TO_SHOW = "No ad to show"
    }
}
