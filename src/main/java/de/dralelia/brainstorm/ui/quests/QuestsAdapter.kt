/*
 * Turns a list of Quest objects into rows of the daily quest item layout and sends taps to a
 * DailyQuestsDialogQuestsAdapterListener. The diff callback given to BaseListAdapter decides which
 * rows move or refresh when a new list arrives. getBinding inflates each row, and bind fills one
 * row from one Quest.
 */
package de.dralelia.brainstorm.ui.quests

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.aldatra.core.adapter.BaseListAdapter
import de.dralelia.brainstorm.databinding.ItemDailyQuestBinding
import de.dralelia.brainstorm.quest.models.Quest

class QuestsAdapter(
    val listener: DailyQuestsDialogQuestsAdapterListener,
) : BaseListAdapter<Quest>(
    diff = object : DiffUtil.ItemCallback<Quest>() {
        override fun areItemsTheSame(oldItem: Quest, newItem: Quest): Boolean {
            // Rows are matched by the quest type id alone, so two quests that share a type id
            // count as the same item.
            return oldItem.type.id == newItem.type.id
        }

        override fun areContentsTheSame(oldItem: Quest, newItem: Quest): Boolean {
            return oldItem == newItem
        }
    },
) {
    override fun getBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        return ItemDailyQuestBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
    }

    override fun bind(holder: BaseListAdapter.BaseViewHolder<Quest>, item: Quest, position: Int) {
        val binding = holder.binding as ItemDailyQuestBinding
        binding.root.setOnClickListener {
            listener.onDailyQuestAction(item)
        }
        setQuestIcon(binding.image, item)
        binding.title.text = item.getDescription(binding.root.context)
        // A completed quest hides the progress text with INVISIBLE, which keeps its space, while
        // the counter uses GONE when the quest is not completed.
        binding.progress.isInvisible = item.isCompleted()
        binding.progress.text = item.getProgressText(binding.root.context)
        binding.counter.isVisible = item.isCompleted()
    }
}
