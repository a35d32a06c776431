/*
 * Declares an empty BoosterTutorial class with no members or behavior.
 */
package com.aldatra.arrows.ui.gameplay.tutorial

class BoosterTutorial
