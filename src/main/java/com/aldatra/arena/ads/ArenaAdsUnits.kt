/*
 * Declares an empty class with no members, constructor parameters or behavior.
 */
package com.aldatra.arena.ads

class ArenaAdsUnits
