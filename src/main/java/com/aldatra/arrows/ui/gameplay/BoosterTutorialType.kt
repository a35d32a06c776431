/*
 * The booster whose unlock tutorial is running.
 */
package com.aldatra.arrows.ui.gameplay

enum class BoosterTutorialType { HINT, REMOVE, MAGIC }
