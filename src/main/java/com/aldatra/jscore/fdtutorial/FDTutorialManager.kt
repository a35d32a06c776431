/*
 * Declares a class holding only an empty companion object.
 */
package com.aldatra.jscore.fdtutorial

class FDTutorialManager {
    companion object
}
