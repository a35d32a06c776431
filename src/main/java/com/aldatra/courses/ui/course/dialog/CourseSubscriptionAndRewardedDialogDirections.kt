/*
 * An empty class that cannot be instantiated; it has only a companion object and no navigation
 * actions.
 */
package com.aldatra.courses.ui.course.dialog

class CourseSubscriptionAndRewardedDialogDirections private constructor() {
    companion object
}
