/*
 * Models the items shown for a course level as a closed set of kinds. Every kind carries the same
 * course type, position and span count and adds nothing else. Code therefore tells kinds apart
 * only by their class, for example in an exhaustive when that must list each subclass.
 */
package com.aldatra.courses.model.domain

import com.aldatra.courses.model.CourseType

/**
 * Subclass constructors set these fields once. Neither the base nor any subclass is a data class,
 * so two items with equal values are equal only if they are the same object.
 */
sealed class CourseLevelItemDomainModel(
    val courseType: CourseType,
    val position: Int,
    val spanCount: Int,
) {

    /**
     * This is a regular member of the sealed set, so an exhaustive when must handle it like any
     * other kind.
     */
    class Unknown(
        courseType: CourseType,
        position: Int,
        spanCount: Int
    ) : CourseLevelItemDomainModel(courseType, position, spanCount)

    class Image(
        courseType: CourseType,
        position: Int,
        spanCount: Int
    ) : CourseLevelItemDomainModel(courseType, position, spanCount)

    class PrimaryText(
        courseType: CourseType,
        position: Int,
        spanCount: Int
    ) : CourseLevelItemDomainModel(courseType, position, spanCount)

    class PrimaryTextCentered(
        courseType: CourseType,
        position: Int,
        spanCount: Int
    ) : CourseLevelItemDomainModel(courseType, position, spanCount)

    class SecondaryText(
        courseType: CourseType,
        position: Int,
        spanCount: Int
    ) : CourseLevelItemDomainModel(courseType, position, spanCount)

    class ComplexViewImageLeftTextRight(
        courseType: CourseType,
        position: Int,
        spanCount: Int
    ) : CourseLevelItemDomainModel(courseType, position, spanCount)

    class ComplexViewImageRightTextLeft(
        courseType: CourseType,
        position: Int,
        spanCount: Int
    ) : CourseLevelItemDomainModel(courseType, position, spanCount)

    class ComplexViewImageLeftTextDown(
        courseType: CourseType,
        position: Int,
        spanCount: Int
    ) : CourseLevelItemDomainModel(courseType, position, spanCount)

    class ComplexViewImageLeftTextTop(
        courseType: CourseType,
        position: Int,
        spanCount: Int
    ) : CourseLevelItemDomainModel(courseType, position, spanCount)

    class ComplexViewImageRightTextTop(
        courseType: CourseType,
        position: Int,
        spanCount: Int
    ) : CourseLevelItemDomainModel(courseType, position, spanCount)

}
