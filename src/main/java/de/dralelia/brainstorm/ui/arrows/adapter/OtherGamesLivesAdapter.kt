/*
 * Shows one heart per list entry: full for enabled items, disabled-looking otherwise.
 * BaseListAdapter gets a row binding from getBinding and later passes that holder to bind, which
 * casts the binding back to its concrete type.
 */
package de.dralelia.brainstorm.ui.arrows.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding

import com.aldatra.core.adapter.BaseListAdapter

import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.databinding.OtherGameLifeLayoutBinding
import de.dralelia.brainstorm.ui.arrows.model.LiveViewItem

class OtherGamesLivesAdapter : BaseListAdapter<LiveViewItem>(
    object : DiffUtil.ItemCallback<LiveViewItem>() {
        // Hearts have no identity of their own, so equal states count as the same item.
        override fun areItemsTheSame(oldItem: LiveViewItem, newItem: LiveViewItem): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: LiveViewItem, newItem: LiveViewItem): Boolean = oldItem == newItem
    }
) {

    override fun getBinding(
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        // Passing false for attachToRoot leaves adding the row to the RecyclerView.
        return OtherGameLifeLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun bind(holder: BaseListAdapter.BaseViewHolder<LiveViewItem>, item: LiveViewItem, position: Int) {
        val isEnabled = item.enabled
        (holder.binding as OtherGameLifeLayoutBinding).imageView.setImageResource(
            if (isEnabled) {
                R.drawable.icn_heart
            } else {
                R.drawable.icn_heart_disabled
            }
        )
    }
}
