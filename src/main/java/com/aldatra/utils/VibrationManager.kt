/*
 * An empty class that declares no members or behavior.
 */
package com.aldatra.utils

class VibrationManager
