/*
 * Holds an immutable pair of float values: a width and a height.
 */
package com.aldatra.mathsprint.domain.model

internal class BubbleTextSize(val width: Float, val height: Float)
