/*
 * Shows the levels of a course map as list rows in two layouts, a big one and a small one, chosen
 * by each level's bigItem flag. getItemViewType picks the layout, getBinding inflates the matching
 * binding, and bind works out the same view type for the position to know which binding class to
 * cast to. bind then styles the connecting lines, progress marker, card, texts and image from the
 * level's state and fields. Taps on the card are sent to the view model's onLevelClicked with the
 * bound level.
 */
package com.aldatra.courses.ui.course.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.aldatra.core.adapter.BaseListAdapter
import com.aldatra.courses.R
import com.aldatra.courses.databinding.ItemCourseLevelBigBinding
import com.aldatra.courses.databinding.ItemCourseLevelSmallBinding
import com.aldatra.courses.model.CourseLevelState
import com.aldatra.courses.model.ui.CourseLevelUiModel
import com.aldatra.courses.ui.course.CourseViewModel
import com.aldatra.utils.bindings.setCardBackground
import com.aldatra.utils.bindings.setDebouncedClickListener
import com.aldatra.utils.bindings.setResImage
import com.aldatra.utils.bindings.setTypeIcon

/**
 * Every row, big or small, forwards its taps to this one view model instance.
 */
internal class CourseLevelsAdapter(private val courseLevelClickListener: CourseViewModel) :
    BaseListAdapter<CourseLevelUiModel>(diff = object :
        DiffUtil.ItemCallback<CourseLevelUiModel>() {
        override fun areItemsTheSame(
            oldItem: CourseLevelUiModel,
            newItem: CourseLevelUiModel
        ): Boolean {
            // Items of the same size match by index, so a level that keeps its slot is updated in
            // place. When one side is big and the other small, they only match if fully equal,
            // which data class equality makes false when bigItem differs.
            return if (oldItem.bigItem && newItem.bigItem) oldItem.index == newItem.index
            else if (!oldItem.bigItem && !newItem.bigItem) oldItem.index == newItem.index
            else oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: CourseLevelUiModel,
            newItem: CourseLevelUiModel
        ): Boolean {
            // Any changed field counts as new content, so the row is bound again.
            return oldItem == newItem
        }
    }) {
    // The view type follows bigItem, so each row gets the binding class that bind casts to.
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item.bigItem) VIEW_TYPE_BIG_ITEM else VIEW_TYPE_SMALL_ITEM
    }

    // Only VIEW_TYPE_SMALL_ITEM gets the small layout; any other value, including
    // VIEW_TYPE_BIG_ITEM, inflates the big one. The parent is passed for layout params but not
    // attached, since the list attaches rows itself.
    override fun getBinding(
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_SMALL_ITEM -> ItemCourseLevelSmallBinding.inflate(inflater, parent, false)
            else -> ItemCourseLevelBigBinding.inflate(inflater, parent, false)
        }
    }

    override fun bind(
        holder: BaseListAdapter.BaseViewHolder<CourseLevelUiModel>,
        item: CourseLevelUiModel,
        position: Int
    ) {
        // Works out the view type again from the position, so the cast below matches the binding
        // that getBinding made for this row.
        if (getItemViewType(position) != VIEW_TYPE_SMALL_ITEM) {
            val binding: ItemCourseLevelBigBinding =
                holder.binding as ItemCourseLevelBigBinding
            // The level is read again from the adapter's current list at this position.
            val model = getItem(position) as CourseLevelUiModel
            val state = model.courseLevelState
            // The line above the level is dark once the level is reached
            binding.lineTop.backgroundTintList = ColorStateList.valueOf(
                if (state in setOf(CourseLevelState.PASSED) || state.isUnlocked())
                    ContextCompat.getColor(binding.lineTop.context, R.color.bsc_obsidian)
                else
                    ContextCompat.getColor(binding.lineTop.context, R.color.bsc_obsidian_80)
            )
            // INVISIBLE rather than GONE keeps the line's space, so the first and last cards stay
            // aligned with the rest while the path has no open end.
            binding.lineTop.visibility = if (model.isFirst) View.INVISIBLE else View.VISIBLE

            binding.progressIndicator.setImageResource(model.resImageProgressIndicatorId)

            // States whose isProgressHidden flag is set hide the progress marker but keep its
            // space.
            binding.progressLayout.visibility =
                if (state.isProgressHidden) View.INVISIBLE else View.VISIBLE

            // The line below the level is dark only once the level is passed
            binding.lineBottom.backgroundTintList = ColorStateList.valueOf(
                if (state.isUnlocked())
                    ContextCompat.getColor(binding.lineBottom.context, R.color.bsc_obsidian_80)
                else if (state in setOf(CourseLevelState.PASSED))
                    ContextCompat.getColor(binding.lineBottom.context, R.color.bsc_obsidian)
                else
                    ContextCompat.getColor(binding.lineBottom.context, R.color.bsc_obsidian_80)
            )
            binding.lineBottom.visibility = if (model.isLast) View.INVISIBLE else View.VISIBLE
            // Clips the card's content to its outline, so the image and texts follow the
            // background's shape.
            binding.card.setClipToOutline(true)
            // 2000 is passed to setDebouncedClickListener as its debounce interval, so quick
            // repeated taps on one card do not each open the level.
            binding.card.setDebouncedClickListener({
                courseLevelClickListener.onLevelClicked(model)
            }, 2000)

            // The card background is built from the big-level drawable and the level's own color.
            setCardBackground(
                R.drawable.bg_course_level_big,
                binding.card,
                model.cardBackgroundColor
            )

            binding.header.text = model.header
            binding.description.text = model.description
            binding.typeText.text = model.typeText
            // typeTextColor holds a color resource id and is resolved here. The same color goes to
            // setTypeIcon so the icon matches the text.
            binding.typeText.setTextColor(ContextCompat.getColor(binding.typeText.context, model.typeTextColor))
            setTypeIcon(
                binding.typeText,
                model.typeIcon,
                ContextCompat.getColor(binding.typeText.context, model.typeTextColor)
            )
            // A level without an image passes 0 to setResImage instead of null.
            setResImage(binding.image, model.resImageId ?: 0)
        } else {
            // The small row follows the same steps as the big one, but it has no description.
            val binding: ItemCourseLevelSmallBinding =
                holder.binding as ItemCourseLevelSmallBinding
            val model = getItem(position) as CourseLevelUiModel
            val state = model.courseLevelState
            // Same line colors as the big row. For example, an unlocked level gets a dark top line
            // and a light bottom line, so the path is dark up to the current level and light after
            // it.
            binding.lineTop.backgroundTintList = ColorStateList.valueOf(
                if (state in setOf(CourseLevelState.PASSED) || state.isUnlocked())
                    ContextCompat.getColor(binding.lineTop.context, R.color.bsc_obsidian)
                else
                    ContextCompat.getColor(binding.lineTop.context, R.color.bsc_obsidian_80)
            )
            binding.lineTop.visibility = if (model.isFirst) View.INVISIBLE else View.VISIBLE

            binding.progressIndicator.setImageResource(model.resImageProgressIndicatorId)

            binding.progressLayout.visibility =
                if (state.isProgressHidden) View.INVISIBLE else View.VISIBLE

            binding.lineBottom.backgroundTintList = ColorStateList.valueOf(
                if (state.isUnlocked())
                    ContextCompat.getColor(binding.lineBottom.context, R.color.bsc_obsidian_80)
                else if (state in setOf(CourseLevelState.PASSED))
                    ContextCompat.getColor(binding.lineBottom.context, R.color.bsc_obsidian)
                else
                    ContextCompat.getColor(binding.lineBottom.context, R.color.bsc_obsidian_80)
            )
            binding.lineBottom.visibility = if (model.isLast) View.INVISIBLE else View.VISIBLE
            binding.card.setClipToOutline(true)
            // The small card uses the same debounce interval and sends the same model to the view
            // model.
            binding.card.setDebouncedClickListener({
                courseLevelClickListener.onLevelClicked(model)
            }, 2000)

            setCardBackground(
                R.drawable.bg_course_level_big,
                binding.card,
                model.cardBackgroundColor
            )

            // Only the header and type text are set here, since the small layout has no
            // description view.
            binding.header.text = model.header
            binding.typeText.text = model.typeText
            binding.typeText.setTextColor(ContextCompat.getColor(binding.typeText.context, model.typeTextColor))
            setTypeIcon(
                binding.typeText,
                model.typeIcon,
                ContextCompat.getColor(binding.typeText.context, model.typeTextColor)
            )
            setResImage(binding.image, model.resImageId ?: 0)
        }
    }

    companion object {
        /**
         * These values are returned by getItemViewType and read by getBinding and bind, so all
         * three must agree on them.
         */
        private const val VIEW_TYPE_SMALL_ITEM = 1
        private const val VIEW_TYPE_BIG_ITEM = 2
    }
}
