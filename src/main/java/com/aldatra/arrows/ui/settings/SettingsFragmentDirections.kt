/*
 * Declares an empty directions class whose companion object defines no navigation actions.
 */
package com.aldatra.arrows.ui.settings

class SettingsFragmentDirections {
  companion object
}
