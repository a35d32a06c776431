/*
 * Shows a course level as a list of rows, each drawn by one of nine layouts chosen from the
 * subtype of CourseLevelItemTypeUiModel. getItemViewType maps an item's subtype to an integer
 * constant. getBinding inflates the matching view binding for that constant. bind casts both
 * binding and item back to the pair for that constant before filling in text and images. The three
 * mappings must stay aligned, because a constant tied to one layout in getBinding and to another
 * in bind throws a ClassCastException. onBindViewHolder calls the base adapter's binding and then
 * sets the gap under each row so the last row ends flush.
 */
package com.aldatra.courses.ui.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.aldatra.core.adapter.BaseListAdapter
import com.aldatra.courses.R
import com.aldatra.courses.databinding.LevelItemComplexViewImageLeftTextDownBinding
import com.aldatra.courses.databinding.LevelItemComplexViewImageLeftTextRightBinding
import com.aldatra.courses.databinding.LevelItemComplexViewImageLeftTextTopBinding
import com.aldatra.courses.databinding.LevelItemComplexViewImageRightTextLeftBinding
import com.aldatra.courses.databinding.LevelItemComplexViewImageRightTextTopBinding
import com.aldatra.courses.databinding.LevelItemImageBinding
import com.aldatra.courses.databinding.LevelItemPrimaryCenteredTextBinding
import com.aldatra.courses.databinding.LevelItemPrimaryTextBinding
import com.aldatra.courses.databinding.LevelItemSecondaryTextBinding
import com.aldatra.courses.model.ui.CourseLevelItemTypeUiModel
import com.aldatra.utils.bindings.setImageResource
import com.aldatra.utils.extensions.dpToPx
import kotlin.math.roundToInt

/**
 * The item callback passed in decides which rows are kept, moved or rebound when lists change, and
 * it is handed straight to BaseListAdapter.
 */
internal class CourseLevelItemsAdapter(
    callback: DiffUtil.ItemCallback<CourseLevelItemTypeUiModel>,
) : BaseListAdapter<CourseLevelItemTypeUiModel>(callback) {

    /**
     * Each branch casts without a check. It relies on getItemViewType having given this position's
     * item its constant, and on getBinding having inflated the binding for that same constant; the
     * suppression covers this nine-way when.
     */
    @Suppress("CyclomaticComplexMethod")
    override fun bind(
        holder: BaseListAdapter.BaseViewHolder<CourseLevelItemTypeUiModel>,
        item: CourseLevelItemTypeUiModel,
        position: Int,
    ) {
        when (getItemViewType(position)) {
            TYPE_IMAGE -> {
                // A null imageResId is passed on as 0.
                setImageResource((holder.binding as LevelItemImageBinding).image, (item as CourseLevelItemTypeUiModel.Image).imageResId ?: 0)
            }

            TYPE_PRIMARY_TEXT -> {
                (holder.binding as LevelItemPrimaryTextBinding).text.text = (item as CourseLevelItemTypeUiModel.PrimaryText).text
            }

            TYPE_SECONDARY_TEXT -> {
                (holder.binding as LevelItemSecondaryTextBinding).text.text = (item as CourseLevelItemTypeUiModel.SecondaryText).text
            }

            TYPE_PRIMARY_TEXT_CENTERED -> {
                (holder.binding as LevelItemPrimaryCenteredTextBinding).text.text =
                    (item as CourseLevelItemTypeUiModel.PrimaryTextCentered).text
            }

            TYPE_COMPLEX_VIEW_IMAGE_LEFT_TEXT_TOP -> {
                with((holder.binding as LevelItemComplexViewImageLeftTextTopBinding)) {
                    val imageItem = (item as CourseLevelItemTypeUiModel.ComplexViewImageLeftTextTop)
                    text.text = imageItem.text
                    setImageResource(image, imageItem.exampleImageResId ?: 0)
                    // The icon is fixed per layout rather than taken from the item, and
                    // LeftTextTop and LeftTextRight both use ic_definition_list.
                    setImageResource(icon, R.drawable.ic_definition_list)
                }
            }

            TYPE_COMPLEX_VIEW_IMAGE_RIGHT_TEXT_TOP -> {
                with((holder.binding as LevelItemComplexViewImageRightTextTopBinding)) {
                    val imageItem = (item as CourseLevelItemTypeUiModel.ComplexViewImageRightTextTop)
                    text.text = imageItem.text
                    setImageResource(image, imageItem.exampleImageResId ?: 0)
                    setImageResource(icon, R.drawable.ic_fix_it)
                }
            }

            TYPE_COMPLEX_VIEW_IMAGE_LEFT_TEXT_RIGHT -> {
                with((holder.binding as LevelItemComplexViewImageLeftTextRightBinding)) {
                    val imageItem = (item as CourseLevelItemTypeUiModel.ComplexViewImageLeftTextRight)
                    text.text = imageItem.text
                    setImageResource(image, imageItem.exampleImageResId ?: 0)
                    setImageResource(icon, R.drawable.ic_definition_list)
                }
            }

            TYPE_COMPLEX_VIEW_IMAGE_RIGHT_TEXT_LEFT -> {
                with((holder.binding as LevelItemComplexViewImageRightTextLeftBinding)) {
                    val imageItem = (item as CourseLevelItemTypeUiModel.ComplexViewImageRightTextLeft)
                    text.text = imageItem.text
                    setImageResource(image, imageItem.exampleImageResId ?: 0)
                    setImageResource(icon, R.drawable.ic_rule)
                }
            }

            else -> {
                // Only constant 9, TYPE_COMPLEX_VIEW_IMAGE_LEFT_TEXT_DOWN, reaches this branch,
                // since getItemViewType yields nothing outside 1 to 9.
                with((holder.binding as LevelItemComplexViewImageLeftTextDownBinding)) {
                    val imageItem = (item as CourseLevelItemTypeUiModel.ComplexViewImageLeftTextDown)
                    text.text = imageItem.text
                    setImageResource(image, imageItem.exampleImageResId ?: 0)
                    setImageResource(icon, R.drawable.ic_draw)
                }
            }
        }
    }

    override fun getBinding(
        parent: ViewGroup,
        viewType: Int,
    ): ViewBinding {
        // Inflating with the parent's context lets the row pick up the parent's theme.
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            TYPE_IMAGE -> {
                // attachToRoot is false because RecyclerView adds the row to the parent itself.
                // The parent is still passed so that the root's layout_* attributes produce layout
                // params, and those params are what onBindViewHolder later casts to
                // MarginLayoutParams.
                LevelItemImageBinding.inflate(inflater, parent, false)
            }

            TYPE_PRIMARY_TEXT -> {
                LevelItemPrimaryTextBinding.inflate(inflater, parent, false)
            }

            TYPE_SECONDARY_TEXT -> {
                LevelItemSecondaryTextBinding.inflate(inflater, parent, false)
            }

            TYPE_PRIMARY_TEXT_CENTERED -> {
                LevelItemPrimaryCenteredTextBinding.inflate(inflater, parent, false)
            }

            TYPE_COMPLEX_VIEW_IMAGE_LEFT_TEXT_TOP -> {
                LevelItemComplexViewImageLeftTextTopBinding.inflate(inflater, parent, false)
            }

            TYPE_COMPLEX_VIEW_IMAGE_RIGHT_TEXT_TOP -> {
                LevelItemComplexViewImageRightTextTopBinding.inflate(inflater, parent, false)
            }

            TYPE_COMPLEX_VIEW_IMAGE_LEFT_TEXT_RIGHT -> {
                LevelItemComplexViewImageLeftTextRightBinding.inflate(inflater, parent, false)
            }

            TYPE_COMPLEX_VIEW_IMAGE_RIGHT_TEXT_LEFT -> {
                LevelItemComplexViewImageRightTextLeftBinding.inflate(inflater, parent, false)
            }

            else -> {
                // Constant 9 lands here, matching the else branch of bind.
                LevelItemComplexViewImageLeftTextDownBinding.inflate(inflater, parent, false)
            }
        }
    }

    /**
     * The when has no else, so it must cover every subtype of CourseLevelItemTypeUiModel. Adding a
     * subtype stops compilation here until it gets a constant, and getBinding and bind then need
     * branches for that constant too.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is CourseLevelItemTypeUiModel.Image -> {
                TYPE_IMAGE
            }

            is CourseLevelItemTypeUiModel.SecondaryText -> {
                TYPE_SECONDARY_TEXT
            }

            is CourseLevelItemTypeUiModel.PrimaryText -> {
                TYPE_PRIMARY_TEXT
            }

            is CourseLevelItemTypeUiModel.PrimaryTextCentered -> {
                TYPE_PRIMARY_TEXT_CENTERED
            }

            is CourseLevelItemTypeUiModel.ComplexViewImageLeftTextTop -> {
                TYPE_COMPLEX_VIEW_IMAGE_LEFT_TEXT_TOP
            }

            is CourseLevelItemTypeUiModel.ComplexViewImageRightTextTop -> {
                TYPE_COMPLEX_VIEW_IMAGE_RIGHT_TEXT_TOP
            }

            is CourseLevelItemTypeUiModel.ComplexViewImageLeftTextRight -> {
                TYPE_COMPLEX_VIEW_IMAGE_LEFT_TEXT_RIGHT
            }

            is CourseLevelItemTypeUiModel.ComplexViewImageRightTextLeft -> {
                TYPE_COMPLEX_VIEW_IMAGE_RIGHT_TEXT_LEFT
            }

            is CourseLevelItemTypeUiModel.ComplexViewImageLeftTextDown -> {
                TYPE_COMPLEX_VIEW_IMAGE_LEFT_TEXT_DOWN
            }
        }
    }

    /**
     * Binding is delegated first, then the bottom margin of the row is set.
     */
    override fun onBindViewHolder(
        holder: BaseListAdapter.BaseViewHolder<CourseLevelItemTypeUiModel>,
        position: Int,
    ) {
        super.onBindViewHolder(holder, position)

        // The last item has no bottom margin; any other keeps the 12dp its layout gives it, also
        // in a view that showed the last item before.
        holder.itemView.run {
            (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                if (position == itemCount - 1) 0 else context.dpToPx(12f).roundToInt()
            // Assigning layoutParams to itself goes through View.setLayoutParams, which requests a
            // new layout, so the changed margin is applied. For example, with 5 items, position 4
            // gets 0 and positions 0 to 3 get the rounded dpToPx(12f), so a value of 31.5 becomes
            // 32.
            layoutParams = layoutParams
        }
    }

    /**
     * Constants 1 to 9 are the view types used by getItemViewType, getBinding and bind. They must
     * stay distinct, since RecyclerView pools recycled rows per view type and a clash would hand
     * one layout to another's items.
     */
    companion object {
        private const val TYPE_IMAGE = 1
        private const val TYPE_PRIMARY_TEXT = 2
        private const val TYPE_SECONDARY_TEXT = 3
        private const val TYPE_PRIMARY_TEXT_CENTERED = 4
        private const val TYPE_COMPLEX_VIEW_IMAGE_LEFT_TEXT_TOP = 5
        private const val TYPE_COMPLEX_VIEW_IMAGE_RIGHT_TEXT_TOP = 6
        private const val TYPE_COMPLEX_VIEW_IMAGE_LEFT_TEXT_RIGHT = 7
        private const val TYPE_COMPLEX_VIEW_IMAGE_RIGHT_TEXT_LEFT = 8
        private const val TYPE_COMPLEX_VIEW_IMAGE_LEFT_TEXT_DOWN = 9
    }
}
