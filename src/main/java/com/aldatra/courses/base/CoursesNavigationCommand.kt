/*
 * Navigation commands: To navigates by the given directions, Back pops the stack.
 */
package com.aldatra.courses.base

import androidx.navigation.NavDirections

sealed class CoursesNavigationCommand {

    data class To(val directions: NavDirections) : CoursesNavigationCommand()

    object Back : CoursesNavigationCommand()
}
