/*
 * It cannot be created from outside, and only its empty companion object can be reached.
 */
package com.aldatra.utils

class SoundEffectPlayer private constructor() {
    companion object
}
