/*
 * Declares an empty interface that CoursesViewModel implements.
 */
package de.dralelia.brainstorm.ui.courses.adapter

interface CoursesClickListener
