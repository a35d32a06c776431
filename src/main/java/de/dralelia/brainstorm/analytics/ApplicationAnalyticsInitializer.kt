/*
 * Declares an empty class with no constructor parameters or members.
 */
package de.dralelia.brainstorm.analytics

class ApplicationAnalyticsInitializer
