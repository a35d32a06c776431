/*
 * Shows one heart per list entry: full for enabled items, disabled-looking otherwise.
 * BaseListAdapter gets a row binding from getBinding and later passes that holder to bind, which
 * casts the item and binding back to their concrete types.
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

class OtherGamesLivesAdapter(callback: DiffUtil.ItemCallback<LiveViewItem>) :
    BaseListAdapter<LiveViewItem>(callback) {

    override fun getBinding(
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding? {
        // Passing false for attachToRoot leaves adding the row to the RecyclerView.
        return OtherGameLifeLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun bind(holder: BaseListAdapter.BaseViewHolder, item: Any, position: Int) {
        val isEnabled = (item as LiveViewItem).enabled
        (holder.binding as OtherGameLifeLayoutBinding).imageView.setImageResource(
            if (isEnabled) {
                R.drawable.icn_heart
            } else {
                R.drawable.icn_heart_disabled
            }
        )
    }
}
