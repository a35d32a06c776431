/*
 * Declares an empty marker interface, which BaseViewModel implements; it adds no members.
 */
package de.dralelia.brainstorm.abstracts.viewmodel

interface ScreenAnalytics
