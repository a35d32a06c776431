/*
 * One bar of the difficulty icon in 24 by 22 design units: left edge, top edge and height. Every
 * bar is 3 units wide and all end on the same baseline.
 */
package com.aldatra.mathsprint.ui.components

class Bar(val x: Float, val y: Float, val height: Float) {
    val width: Float = 3f
}
