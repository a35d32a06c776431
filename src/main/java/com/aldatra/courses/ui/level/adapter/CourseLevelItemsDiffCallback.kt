/*
 * Tells DiffUtil how to match rows of a course level between two lists. areItemsTheSame pairs
 * items of the same subtype by one key field, and areContentsTheSame then decides whether a
 * matched pair needs rebinding. A changed key makes DiffUtil treat the row as removed and a new
 * one inserted, rather than updated in place.
 */
package com.aldatra.courses.ui.level.adapter

import androidx.recyclerview.widget.DiffUtil
import com.aldatra.courses.model.ui.CourseLevelItemTypeUiModel

internal class CourseLevelItemsDiffCallback : DiffUtil.ItemCallback<CourseLevelItemTypeUiModel>() {

    override fun areItemsTheSame(
        oldItem: CourseLevelItemTypeUiModel,
        newItem: CourseLevelItemTypeUiModel,
    ): Boolean {
        // Image items are keyed on imageResId and text-bearing items on text.
        // ComplexViewImageRightTextLeft has no branch, so, like a pair of different subtypes, it
        // falls through to ==.
        return when {
            oldItem is CourseLevelItemTypeUiModel.Image && newItem is CourseLevelItemTypeUiModel.Image ->
                oldItem.imageResId == newItem.imageResId

            oldItem is CourseLevelItemTypeUiModel.PrimaryText && newItem is CourseLevelItemTypeUiModel.PrimaryText ->
                oldItem.text == newItem.text

            oldItem is CourseLevelItemTypeUiModel.SecondaryText && newItem is CourseLevelItemTypeUiModel.SecondaryText ->
                oldItem.text == newItem.text

            oldItem is CourseLevelItemTypeUiModel.PrimaryTextCentered && newItem is CourseLevelItemTypeUiModel.PrimaryTextCentered ->
                oldItem.text == newItem.text

            oldItem is CourseLevelItemTypeUiModel.ComplexViewImageLeftTextTop && newItem is CourseLevelItemTypeUiModel.ComplexViewImageLeftTextTop ->
                oldItem.text == newItem.text

            oldItem is CourseLevelItemTypeUiModel.ComplexViewImageRightTextTop && newItem is CourseLevelItemTypeUiModel.ComplexViewImageRightTextTop ->
                oldItem.text == newItem.text

            oldItem is CourseLevelItemTypeUiModel.ComplexViewImageLeftTextRight && newItem is CourseLevelItemTypeUiModel.ComplexViewImageLeftTextRight ->
                oldItem.text == newItem.text

            oldItem is CourseLevelItemTypeUiModel.ComplexViewImageLeftTextDown && newItem is CourseLevelItemTypeUiModel.ComplexViewImageLeftTextDown ->
                oldItem.text == newItem.text

            else -> oldItem == newItem
        }
    }

    override fun areContentsTheSame(
        oldItem: CourseLevelItemTypeUiModel,
        newItem: CourseLevelItemTypeUiModel,
    ): Boolean {
        // DiffUtil only calls this for pairs that areItemsTheSame accepted, and a false result
        // makes the row rebind.
        return oldItem == newItem
    }
}
