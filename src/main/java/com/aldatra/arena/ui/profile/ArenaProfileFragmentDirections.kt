/*
 * Holder that cannot be instantiated and exposes only an empty companion object.
 */
package com.aldatra.arena.ui.profile

class ArenaProfileFragmentDirections private constructor() {
	companion object
}
