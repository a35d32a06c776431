/*
 * Marker interface with no members, naming the analytics abstraction.
 */
package com.aldatra.analytics

interface Analytics
