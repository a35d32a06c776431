/*
 * Shows AchievementViewItem rows in a list by inflating one ItemProfileAchievementBinding per row
 * and filling in its icon and title. Updates between submitted lists are matched by the DiffUtil
 * callback passed to the constructor.
 */
package de.dralelia.brainstorm.ui.player.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.aldatra.core.adapter.BaseListAdapter
import de.dralelia.brainstorm.databinding.ItemProfileAchievementBinding
import de.dralelia.brainstorm.ui.player.data.AchievementViewItem

class ProfileStatsAdapter(
    diffUtil: DiffUtil.ItemCallback<AchievementViewItem>
) : BaseListAdapter<AchievementViewItem>(diffUtil) {

    override fun getBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        // attachToParent is false because the RecyclerView attaches the row view itself.
        return ItemProfileAchievementBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    }

    override fun bind(holder: BaseListAdapter.BaseViewHolder<AchievementViewItem>, item: AchievementViewItem, position: Int) {
        val viewItem = item as AchievementViewItem
        // The cast holds only because getBinding always creates this binding type; returning
        // another type there would make this throw ClassCastException.
        with(holder.binding as ItemProfileAchievementBinding) {
            image.setImageResource(viewItem.iconResId)
            achievementTitle.text = viewItem.title
        }
    }
}
