/*
 * Step of a booster tutorial: none running, the full-screen intro, then the spotlight on the button.
 */
package com.aldatra.arrows.ui.gameplay

enum class BoosterTutorialPhase { NONE, INTRO, FOCUS }
