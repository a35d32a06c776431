/*
 * Declares a SquarePopupWindow class with no members and no supertype.
 */
package com.aldatra.core.view

class SquarePopupWindow
