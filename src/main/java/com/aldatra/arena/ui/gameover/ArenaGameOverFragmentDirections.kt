/*
 * Holds no navigation actions, and instances cannot be created.
 */
package com.aldatra.arena.ui.gameover

class ArenaGameOverFragmentDirections private constructor() {
    companion object {
    }
}
