/*
 * One row of the arrows language list: the language id, its display name and whether it is the
 * chosen one.
 */
package com.aldatra.arrows.ui.settings

data class ChooseLanguageItem(val id: String, val title: String, val isSelected: Boolean)
