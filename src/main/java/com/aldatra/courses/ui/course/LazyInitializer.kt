/*
 * Builds objects for CourseFragment on demand, choosing which one by kind.
 */
package com.aldatra.courses.ui.course

import com.aldatra.courses.ui.course.adapter.CourseLevelsAdapter

// Creates the fragment's smooth scroller (kind 0) or its levels adapter
internal class LazyInitializer(
    private val fragment: CourseFragment,
    private val kind: Int
) : () -> Any {
    /**
     * Any kind other than 0 yields an adapter bound to the fragment's viewModel, and every call
     * creates a new instance.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.SmoothScroller(fragment.requireContext())
            else -> CourseLevelsAdapter(fragment.getViewModel())
        }
    }
}
