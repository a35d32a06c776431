/*
 * Tells the list adapter how tutorial items differ. Both checks use equality, so an item whose
 * content changes counts as removed and inserted rather than changed.
 */
package de.dralelia.brainstorm.gamenumbers

import androidx.recyclerview.widget.DiffUtil
import de.dralelia.brainstorm.gamenumbers.Tutorial2048GameActivity.TutorialItem

class Tutorial2048DiffCallback : DiffUtil.ItemCallback<TutorialItem>() {
    override fun areItemsTheSame(oldItem: TutorialItem, newItem: TutorialItem): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: TutorialItem, newItem: TutorialItem): Boolean =
        oldItem == newItem

}
