package com.aldatra.utils.language

/**
 * Marker for the class that applies the app language to a context.
 */
interface SettingsManager
