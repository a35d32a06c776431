/*
 * Declares an empty class with no members or behavior.
 */
package com.aldatra.arrows.analytics.monitoring

class LevelMonitoring
