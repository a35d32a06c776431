/*
 * Data class pairing an integer flag value with its minSdk integer, compared by value.
 */
package com.unity3d.ads.core.domain

data class LaunchFlag(val value: Int, val minSdk: Int)
