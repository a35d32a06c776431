/*
 * Declares a class with a private constructor and an empty companion object.
 */
package com.aldatra.arena

class NavGraphArenaDirections private constructor() {
  companion object
}
