/*
 * Fills each avatar row of a list from an ArenaAvatarAdapterModel and sends row clicks to the view
 * model passed in. getBinding inflates the row layout and bind sets its data-binding variables,
 * then styles the views directly. Diff tells the base list adapter which rows to rebind when a new
 * list arrives.
 */
package com.aldatra.arena.ui.avatar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.aldatra.arena.BR
import com.aldatra.arena.R
import com.aldatra.arena.databinding.ItemArenaAvatarBinding
import com.aldatra.arena.ui.avatar.ArenaAvatarsViewModel
import com.aldatra.core.adapter.BaseListAdapter
import java.util.Locale

internal class ArenaAvatarAdapter(
    val arenaAvatarClickListener: ArenaAvatarsViewModel
) : BaseListAdapter<ArenaAvatarAdapterModel>(Diff) {

    override fun bind(
        holder: BaseListAdapter.BaseViewHolder<ArenaAvatarAdapterModel>,
        item: ArenaAvatarAdapterModel,
        position: Int
    ) {
        // getBinding below only inflates ItemArenaAvatarBinding, so this cast matches every
        // binding this adapter creates.
        val localViewBinding = holder.binding as ItemArenaAvatarBinding
        // The bound layout shows the same values; binding them now keeps a later rebind from
        // replacing them with an empty model.
        localViewBinding.setVariable(BR.handler, arenaAvatarClickListener)
        localViewBinding.setVariable(BR.item, item)
        // Runs the binding pass now instead of on the next frame, so it happens before the direct
        // view settings below.
        localViewBinding.executePendingBindings()
        // The listener is replaced on each bind and captures the current item, so a recycled row
        // reports the avatar it now shows.
        localViewBinding.root.setOnClickListener {
            arenaAvatarClickListener.onAvatarClicked(item)
        }
        // Unavailable avatars are dimmed to 30% on both the image and the name.
        val alpha = if (item.isAvailable) 1f else 0.3f
        localViewBinding.avatar.alpha = alpha
        localViewBinding.avatar.setImageResource(item.imageResId)
        // INVISIBLE keeps the tick's space in the layout, so the row does not shift when the
        // selection changes.
        val selectVisibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
        localViewBinding.tick.visibility = selectVisibility

        localViewBinding.avatarName.alpha = alpha
        // Level 1 gets the default label; for example, levelFrom 5 formats the select label with
        // "5".
        if (item.levelFrom == 1) {
            localViewBinding.avatarName.setText(R.string.arena_unlock_avatar_default)
        } else {
            // the level number is passed to the label as text
            val text = String.format(
                Locale.getDefault(),
                localViewBinding.avatarName.context.getString(R.string.arena_select_avatar_label),
                item.levelFrom.toString()
            )
            localViewBinding.avatarName.text = text
        }
    }

    override fun getBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        return ItemArenaAvatarBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    }

    internal object Diff : DiffUtil.ItemCallback<ArenaAvatarAdapterModel>() {

        /**
         * Identity is the id alone, so toggling isSelected keeps the same item and DiffUtil
         * rebinds it in place.
         */
        override fun areItemsTheSame(
            oldItem: ArenaAvatarAdapterModel,
            newItem: ArenaAvatarAdapterModel
        ): Boolean = oldItem.id == newItem.id

        /**
         * Data-class equality covers every field, so a change to isSelected or isAvailable
         * triggers a rebind.
         */
        override fun areContentsTheSame(
            oldItem: ArenaAvatarAdapterModel,
            newItem: ArenaAvatarAdapterModel
        ): Boolean = oldItem == newItem
    }
}
