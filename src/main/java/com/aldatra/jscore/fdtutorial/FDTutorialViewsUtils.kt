/*
 * Declares an empty class with no members, state or behavior.
 */
package com.aldatra.jscore.fdtutorial

class FDTutorialViewsUtils
