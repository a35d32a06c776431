package de.dralelia.brainstorm.ui.quests

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.aldatra.core.adapter.BaseListAdapter
import de.dralelia.brainstorm.databinding.ItemDailyQuestV2Binding
import de.dralelia.brainstorm.quest.models.Quest

/**
 * Same rows as QuestsAdapter, plus a divider under every row except the last.
 */
class QuestsAdapterV2(
    private val listener: DailyQuestsDialogV2QuestsAdapterV2Listener,
) : BaseListAdapter<Quest>(
    diffCallback = object : DiffUtil.ItemCallback<Quest>() {
        override fun areItemsTheSame(oldItem: Quest, newItem: Quest): Boolean {
            return oldItem.type.id == newItem.type.id
        }

        override fun areContentsTheSame(oldItem: Quest, newItem: Quest): Boolean {
            return oldItem == newItem
        }
    },
) {
    override fun getBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        return ItemDailyQuestV2Binding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
    }

    // The divider depends on the row's position relative to itemCount, which bind does not receive
    // in terms of list size, so it is set here after the base binding.
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val binding = holder.binding as ItemDailyQuestV2Binding
        // The last item has no divider below it
        binding.divider.isVisible = position != itemCount - 1
    }

    // The click lambda captures this item, so rebinding a recycled holder replaces the listener
    // with the current quest.
    override fun bind(holder: BaseViewHolder, item: Quest, position: Int) {
        val binding = holder.binding as ItemDailyQuestV2Binding
        binding.root.setOnClickListener {
            listener.onDailyQuestAction(item)
        }
        setQuestIcon(binding.image, item)
        binding.title.text = item.getDescription(binding.root.context)
        binding.progress.isInvisible = item.isCompleted()
        binding.progress.text = item.getProgressText(binding.root.context)
        binding.counter.isVisible = item.isCompleted()
    }
}
