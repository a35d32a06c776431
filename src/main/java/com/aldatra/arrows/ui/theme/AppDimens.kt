/*
 * Declares an empty internal class with no members or behaviour.
 */
package com.aldatra.arrows.ui.theme

internal class AppDimens {

}
