/*
 * Declares no navigation actions; it cannot be instantiated and its companion is empty.
 */
package com.aldatra.courses.ui.subscription

class CourseSubscriptionFragmentDirections private constructor() {
    companion object {
    }
}
