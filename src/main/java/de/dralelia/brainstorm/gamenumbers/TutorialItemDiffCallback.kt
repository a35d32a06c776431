/*
 * Compares tutorial items by equality for both identity and contents. Any changed field therefore
 * makes DiffUtil treat the item as a removal plus an insertion, not an update.
 */
package de.dralelia.brainstorm.gamenumbers

import androidx.recyclerview.widget.DiffUtil

class TutorialItemDiffCallback : DiffUtil.ItemCallback<Tutorial2048GameActivity.TutorialItem>() {
    override fun areItemsTheSame(
        oldItem: Tutorial2048GameActivity.TutorialItem,
        newItem: Tutorial2048GameActivity.TutorialItem
    ): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: Tutorial2048GameActivity.TutorialItem,
        newItem: Tutorial2048GameActivity.TutorialItem
    ): Boolean {
        return oldItem == newItem
    }
}
