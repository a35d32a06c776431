/*
 * Resolves how each item of a course level is displayed and how many items a level has.
 * getLevelItem tests the item id against a fixed chain of private id sets, each chosen by course
 * type and level. The first set that contains the id decides the CourseLevelItemDomainModel
 * variant, and an id found in no set becomes Unknown. The counts and the sets line up: for
 * example, simple multiplication level 7 has 16 items, and its sets cover ids 0 to 15. Editing a
 * level means changing its count and its sets together.
 */
package com.aldatra.courses.data

import com.aldatra.courses.model.CourseType
import com.aldatra.courses.model.domain.CourseLevelItemDomainModel

class CourseLevelItemsRepositoryImpl : CourseLevelItemsRepository {
    override fun getLevelItem(
        type: CourseType,
        level: Int,
        itemId: Int
    ): CourseLevelItemDomainModel {
        return when {
            // Branch order settles ties when an id sits in more than one set. Simple
            // multiplication level 2 lists id 2 as both secondary and primary text, and because
            // the secondary check runs first it becomes SecondaryText. Reordering the branches can
            // change such results.
            getInfoItemIds(type, level).contains(itemId) -> {
                CourseLevelItemDomainModel.ComplexViewImageLeftTextDown(type, level, itemId)
            }
            getItemIdsForImagePlacedTextCenter(type, level).contains(itemId) -> {
                CourseLevelItemDomainModel.ComplexViewImageRightTextLeft(type, level, itemId)
            }
            getItemIdsForImagePlacesRightTextRight(type, level).contains(itemId) -> {
                CourseLevelItemDomainModel.ComplexViewImageLeftTextRight(type, level, itemId)
            }
            getItemIdsForImagePlacedRightTextCenter(type, level).contains(itemId) -> {
                CourseLevelItemDomainModel.ComplexViewImageRightTextTop(type, level, itemId)
            }
            getItemIdsForImagePlacedLeftTextCenter(type, level).contains(itemId) -> {
                CourseLevelItemDomainModel.ComplexViewImageLeftTextTop(type, level, itemId)
            }
            // Id 0 is in this set for every level of all three courses, and no earlier set lists
            // 0, so item 0 always becomes an Image.
            getItemIdsForImagePlacedCenterTopTitle(
                type,
                level
            )
                .contains(itemId) -> CourseLevelItemDomainModel.Image(
                type,
                level,
                itemId
            )
            getPrimaryCenteredTextItemIds(type, level)
                .contains(itemId) -> CourseLevelItemDomainModel.PrimaryTextCentered(
                type,
                level,
                itemId
            )
            getSecondaryTextItemIds(type, level)
                .contains(itemId) -> CourseLevelItemDomainModel.SecondaryText(
                type,
                level,
                itemId
            )
            getPrimaryTextItemIds(type, level)
                .contains(itemId) -> CourseLevelItemDomainModel.PrimaryText(
                type,
                level,
                itemId
            )
            else -> CourseLevelItemDomainModel.Unknown(type, level, itemId)
        }
    }

    /**
     * A level missing from a course's table has 0 items. The outer when has no else and compiles
     * only because it covers every CourseType value, so a new course type needs a branch here and
     * in each helper below.
     */
    override fun getLevelItemCount(type: CourseType, level: Int): Int {
        return when (type) {
            CourseType.SIMPLE_MULTIPLICATION -> when (level) {
                0 -> 8
                1 -> 7
                2, 3, 4, 5, 6, 8, 9, 10, 11, 12, 13 -> 3
                7 -> 16
                14 -> 2
                else -> 0
            }
            CourseType.BASE_MULTIPLICATION -> when (level) {
                0 -> 6
                1 -> 8
                2, 3, 4, 5, 6 -> 3
                7, 8, 11, 12 -> 2
                9 -> 11
                10 -> 10
                else -> 0
            }
            CourseType.SMART_ADDITION -> when (level) {
                0 -> 8
                1 -> 13
                2, 3, 5, 6, 8, 9 -> 3
                4 -> 17
                7 -> 11
                10 -> 2
                else -> 0
            }
        }
    }

    /**
     * Selects ComplexViewImageLeftTextDown, and only for item 2 on smart addition levels 2, 5 and
     * 8.
     */
    private fun getInfoItemIds(type: CourseType, level: Int): Set<Int> {
        return when (type) {
            CourseType.SIMPLE_MULTIPLICATION -> hashSetOf()
            CourseType.BASE_MULTIPLICATION -> hashSetOf()
            CourseType.SMART_ADDITION -> when (level) {
                2, 5, 8 -> setOf(2)
                else -> hashSetOf()
            }
        }
    }

    /**
     * Selects ComplexViewImageLeftTextTop for item 2 on base multiplication levels 2, 3 and 5.
     */
    private fun getItemIdsForImagePlacedLeftTextCenter(type: CourseType, level: Int): Set<Int> {
        return when (type) {
            CourseType.SIMPLE_MULTIPLICATION -> hashSetOf()
            CourseType.BASE_MULTIPLICATION -> when (level) {
                2, 3, 5 -> setOf(2)
                else -> hashSetOf()
            }
            CourseType.SMART_ADDITION -> hashSetOf()
        }
    }

    /**
     * Selects ComplexViewImageRightTextTop for item 2 on base multiplication levels 4 and 6.
     */
    private fun getItemIdsForImagePlacedRightTextCenter(type: CourseType, level: Int): Set<Int> {
        return when (type) {
            CourseType.SIMPLE_MULTIPLICATION -> hashSetOf()
            CourseType.BASE_MULTIPLICATION -> when (level) {
                4, 6 -> setOf(2)
                else -> hashSetOf()
            }
            CourseType.SMART_ADDITION -> hashSetOf()
        }
    }


    private fun getItemIdsForImagePlacedCenterTopTitle(type: CourseType, level: Int): Set<Int> {
        return when (type) {
            CourseType.SIMPLE_MULTIPLICATION -> when (level) {
                7 -> setOf(0, 8)
                else -> setOf(0)
            }
            CourseType.BASE_MULTIPLICATION -> setOf(0)
            CourseType.SMART_ADDITION -> setOf(0)
        }
    }

    /**
     * Selects PrimaryTextCentered. Simple multiplication levels 3 to 13, except 7, center item 2,
     * the last of their three items. Level 2 is left out, so its item 2 is taken by the secondary
     * set.
     */
    private fun getPrimaryCenteredTextItemIds(type: CourseType, level: Int): Set<Int> {
        return when (type) {
            CourseType.SIMPLE_MULTIPLICATION -> when (level) {
                3, 4, 5, 6, 8, 9, 10, 11, 12, 13 -> setOf(2)
                else -> hashSetOf()
            }
            CourseType.BASE_MULTIPLICATION -> when (level) {
                1 -> setOf(4)

                9, 10 -> setOf(6, 9)
                else -> hashSetOf()
            }
            CourseType.SMART_ADDITION -> when (level) {
                1 -> setOf(6, 8, 10, 12)
                3, 9 -> setOf(2)
                4 -> setOf(3, 10, 12, 14, 16)
                6 -> setOf(2)
                7 -> setOf(4, 6, 8, 10)
                else -> hashSetOf()
            }
        }
    }

    /**
     * Selects SecondaryText. In several levels these are the odd ids placed between the image and
     * primary-text items, e.g. simple multiplication level 7 lists 1, 3 and so on up to 15.
     */
    private fun getSecondaryTextItemIds(type: CourseType, level: Int): Set<Int> {
        return when (type) {
            CourseType.SIMPLE_MULTIPLICATION -> when (level) {
                0 -> setOf(1, 3, 5, 7)
                1 -> setOf(1, 3, 5, 6)
                2 -> setOf(1, 2)
                3, 4, 5, 6, 8, 9, 10, 11, 12, 13, 14 -> setOf(1)
                7 -> setOf(1, 3, 5, 7, 9, 11, 13, 15)

                else -> hashSetOf()
            }
            CourseType.BASE_MULTIPLICATION -> when (level) {
                0 -> setOf(1, 3, 5)
                1 -> setOf(1, 3, 5, 7)
                2, 3, 4, 5, 6, 7, 8, 11, 12 -> setOf(1)

                9 -> setOf(1, 3, 5, 8, 10)
                10 -> setOf(1, 3, 5, 8)
                else -> hashSetOf()
            }
            CourseType.SMART_ADDITION -> when (level) {
                0 -> setOf(1, 3, 5, 7)
                1 -> setOf(1, 2, 3, 5, 7, 9, 11)
                2, 3, 5, 6, 8, 9, 10 -> setOf(1)
                4 -> setOf(1, 2, 4, 5, 6, 7, 9, 11, 13, 15)
                7 -> setOf(1, 3, 5, 7, 9)
                else -> hashSetOf()
            }
        }
    }

    /**
     * Selects ComplexViewImageLeftTextRight, and only for item 2 on base multiplication level 9.
     */
    private fun getItemIdsForImagePlacesRightTextRight(type: CourseType, level: Int): Set<Int> {
        return when (type) {
            CourseType.SIMPLE_MULTIPLICATION -> setOf()
            CourseType.BASE_MULTIPLICATION -> when (level) {
                9 -> setOf(2)
                else -> hashSetOf()
            }
            CourseType.SMART_ADDITION -> setOf()
        }
    }

    /**
     * Selects ComplexViewImageRightTextLeft, and only for item 2 on base multiplication level 10.
     */
    private fun getItemIdsForImagePlacedTextCenter(type: CourseType, level: Int): Set<Int> {
        return when (type) {
            CourseType.SIMPLE_MULTIPLICATION -> setOf()
            CourseType.BASE_MULTIPLICATION -> when (level) {
                10 -> setOf(2)
                else -> hashSetOf()
            }
            CourseType.SMART_ADDITION -> setOf()
        }
    }

    /**
     * Selects PrimaryText, the last check before Unknown, so an id listed here counts only if no
     * earlier set holds it. Simple multiplication level 2's id 2 never reaches this branch.
     */
    private fun getPrimaryTextItemIds(type: CourseType, level: Int): Set<Int> {
        return when (type) {
            CourseType.SIMPLE_MULTIPLICATION -> when (level) {
                0, 1, 2 -> setOf(2, 4, 6)
                7 -> setOf(2, 4, 6, 10, 12, 14)
                else -> hashSetOf()
            }
            CourseType.BASE_MULTIPLICATION -> when (level) {
                0 -> setOf(2, 4)
                1 -> setOf(2, 6)
                9, 10 -> setOf(4, 7)
                else -> hashSetOf()
            }
            CourseType.SMART_ADDITION -> when (level) {
                0 -> setOf(2, 4, 6)
                1 -> setOf(4)
                4 -> setOf(8)
                7 -> setOf(2)
                else -> hashSetOf()
            }
        }
    }
}
