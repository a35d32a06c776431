/*
 * Holds one process-wide singleton map whose keys and values are untyped.
 */
package com.aldatra.arrows.ui.gameplay.view

import java.util.HashMap

object ArrowBoardColor {
    val colorMap = HashMap<Any, Any>()
}
