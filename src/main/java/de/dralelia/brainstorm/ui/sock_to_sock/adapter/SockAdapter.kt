/*
 * Shows sock cells in a grid-style list, with the click on each cell sent to the SockListener.
 * Binding sets the background for the cell's selection state and fades hidden cells out or shown
 * cells in. After binding, each cell is resized to a square of itemHeight.
 */
package de.dralelia.brainstorm.ui.sock_to_sock.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.aldatra.core.adapter.BaseListAdapter
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.databinding.ItemSockBinding
import de.dralelia.brainstorm.ui.sock_to_sock.model.SockCell
import de.dralelia.brainstorm.ui.sock_to_sock.ui.SockListener

class SockAdapter(val listener: SockListener) : BaseListAdapter<SockCell>(
    object : DiffUtil.ItemCallback<SockCell>() {
        /**
         * Items are matched by identity, so only the same SockCell instance counts as the same
         * item, while contents use equals.
         */
        override fun areItemsTheSame(oldItem: SockCell, newItem: SockCell): Boolean = oldItem === newItem

        override fun areContentsTheSame(oldItem: SockCell, newItem: SockCell): Boolean = oldItem == newItem
    }
) {
    // Used as both the width and the height of every cell; at 0, cells bind with zero size until
    // the caller sets it.
    var itemHeight: Int = 0

    override fun getBinding(parent: ViewGroup, viewType: Int): ViewBinding =
        ItemSockBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun bind(holder: BaseListAdapter.BaseViewHolder<SockCell>, item: SockCell, position: Int) {
        val sock = item
        val binding = holder.binding as ItemSockBinding
        val cellRoot = binding.sockCell
        cellRoot.setOnClickListener { listener.onSockClick(sock) }
        // Recycled views may still have a fade running from an earlier item, so it is cancelled
        // before the new state is applied.
        cellRoot.animate().cancel()

        val imageRes = sock.imageRes
        if (sock.isVisible && imageRes != null) {
            when (sock.selectionState) {
                SockCell.SelectionState.NONE -> cellRoot.setBackgroundResource(R.drawable.bg_sock_default)
                SockCell.SelectionState.SELECTED -> cellRoot.setBackgroundResource(R.drawable.bg_sock_selected)
                SockCell.SelectionState.WRONG -> cellRoot.setBackgroundResource(R.drawable.bg_sock_wrong)
                SockCell.SelectionState.MATCHED -> cellRoot.setBackgroundResource(R.drawable.bg_sock_matched)
            }
            binding.ivSock.setImageResource(imageRes)
            cellRoot.visibility = View.VISIBLE
            // Only a cell that was fully transparent fades in over 750 ms; a cell that was already
            // showing snaps to full opacity, so rebinding it does not flicker.
            if (cellRoot.alpha == 0f) {
                cellRoot.animate().alpha(1f).setDuration(750).start()
            } else {
                cellRoot.alpha = 1f
            }
        } else {
            // A cell that is still partly visible fades out over 300 ms, and its background and
            // visibility are cleared only when the fade ends.
            if (cellRoot.alpha > 0) {
                cellRoot.animate().alpha(0f).setDuration(CELL_REMOVE_ANIMATION_DURATION).withEndAction {
                    binding.sockCell.background = null
                    binding.sockCell.visibility = View.GONE
                }.start()
            } else {
                // An already transparent cell is hidden at once with no animation.
                cellRoot.background = null
                cellRoot.visibility = View.GONE
                cellRoot.alpha = 0f
            }
        }
    }

    // Runs after the base binding and forces the cell to an itemHeight × itemHeight square, so
    // every cell shares one size.
    override fun onBindViewHolder(holder: BaseListAdapter.BaseViewHolder<SockCell>, position: Int) {
        super.onBindViewHolder(holder, position)
        val sock = holder.itemView.findViewById<View>(R.id.sock_cell)
        val layoutParams = sock.layoutParams
        layoutParams.width = itemHeight
        layoutParams.height = itemHeight
        sock.layoutParams = layoutParams
    }

    companion object {
        private const val CELL_REMOVE_ANIMATION_DURATION = 300L
    }
}
