/*
 * Declares an empty class with no members or behavior.
 */
package com.aldatra.arrows.ui.gameplay.tutorial

class FirstLevelTutorial
