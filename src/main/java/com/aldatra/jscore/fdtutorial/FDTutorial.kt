/*
 * Closed set of two tutorial kinds, each a singleton data object.
 */
package com.aldatra.jscore.fdtutorial

sealed class FDTutorial {
    data object DifferenceTutorial : FDTutorial()
    data object ZoomTutorial : FDTutorial()
}
