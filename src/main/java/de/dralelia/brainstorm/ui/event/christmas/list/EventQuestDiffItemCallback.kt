/*
 * DiffUtil callback for the event quest list that decides item identity and content changes by
 * equality, with one exception for headers.
 */
package de.dralelia.brainstorm.ui.event.christmas.list

import androidx.recyclerview.widget.DiffUtil

object EventQuestDiffItemCallback : DiffUtil.ItemCallback<EventQuestsModule>() {
    override fun areItemsTheSame(oldItem: EventQuestsModule, newItem: EventQuestsModule): Boolean {
        // Any two headers count as the same item, so a changed header is updated in place rather
        // than removed and reinserted.
        return if (oldItem is EventQuestsModule.Header && newItem is EventQuestsModule.Header) {
            true
        } else oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: EventQuestsModule, newItem: EventQuestsModule
    ): Boolean {
        return oldItem == newItem
    }
}
