/*
 * Declares an empty singleton object with no members or behavior.
 */
package com.aldatra.arrows.ui.gameplay

object BoosterUnlockLevels
