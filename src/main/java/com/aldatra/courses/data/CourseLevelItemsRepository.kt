/*
 * Declares how a level item's display model is looked up by course, level and item id, and how a
 * level's item count is read.
 */
package com.aldatra.courses.data

import com.aldatra.courses.model.CourseType
import com.aldatra.courses.model.domain.CourseLevelItemDomainModel

interface CourseLevelItemsRepository {

    fun getLevelItem(
        type: CourseType,
        level: Int,
        itemId: Int
    ): CourseLevelItemDomainModel

    fun getLevelItemCount(
        type: CourseType,
        level: Int
    ): Int
}
