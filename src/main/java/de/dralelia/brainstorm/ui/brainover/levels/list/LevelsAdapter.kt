/*
 * Shows game levels as a RecyclerView list in one of two layouts, picked per row by
 * getItemViewType from the game and a remote config flag read once when the adapter is built.
 * getBinding inflates the layout for a view type, bind fills it from the level and sends clicks to
 * the view model's onLevelClicked, and onBindViewHolder then resizes redesign rows to itemSize
 * after the base class binding. DiffUtil treats rows with the same levelIndex as one item, so a
 * level whose state changes is rebound in place.
 */
package de.dralelia.brainstorm.ui.brainover.levels.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding

import com.aldatra.core.adapter.BaseListAdapter
import com.aldatra.remoteconfig.R
import com.aldatra.utils.bindings.setImageRes
import com.aldatra.utils.bindings.setRoundedBackground

import de.dralelia.brainstorm.databinding.ItemLevelBinding
import de.dralelia.brainstorm.databinding.ItemLevelRedesignBinding
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.ui.brainover.JsGame
import de.dralelia.brainstorm.ui.brainover.levels.LevelsViewModel
import de.dralelia.brainstorm.ui.brainover.levels.model.LevelState
import de.dralelia.brainstorm.util.setLevelBackground
import de.dralelia.brainstorm.util.setLevelBackgroundImage
import de.dralelia.brainstorm.util.setLevelNumberTextColor

class LevelsAdapter(
    private val jsGame: JsGame?,
    private val levelsClickListeners: LevelsViewModel,
) : BaseListAdapter<LevelBaseItem>(object : DiffUtil.ItemCallback<LevelBaseItem>() {
    /**
     * Identity is the level index, not the whole row: level 3 turning from DISABLED to CURRENT is
     * the same item with changed contents, so it is rebound rather than removed and inserted.
     */
    override fun areItemsTheSame(oldItem: LevelBaseItem, newItem: LevelBaseItem): Boolean {
        return if (oldItem is LevelBaseItem.LevelItem && newItem is LevelBaseItem.LevelItem) {
            oldItem.item.levelIndex == newItem.item.levelIndex
        } else {
            oldItem == newItem
        }
    }

    /**
     * Data class equality, so any change in the level, the game or the image template counts as a
     * content change.
     */
    override fun areContentsTheSame(oldItem: LevelBaseItem, newItem: LevelBaseItem): Boolean {
        return oldItem == newItem
    }
}) {

    var itemSize: Int = 0
    // Read once per adapter, so a later config change only shows in a new adapter.
    private val redesignEnabled = ConfigRepository.isLevelsRedesign()

    override fun getBinding(parent: ViewGroup, viewType: Int): ViewBinding =
        when {
            // Every type other than the default one gets the redesign layout; bind uses the same
            // test, so layout and binding code stay paired.
            viewType != LEVELS_DEFAULT_ITEM_VIEW_TYPE -> {
                ItemLevelRedesignBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }

            else -> {
                ItemLevelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
        }

    override fun bind(holder: BaseViewHolder<LevelBaseItem>, item: LevelBaseItem, position: Int) {
        when {
            getItemViewType(position) != LEVELS_DEFAULT_ITEM_VIEW_TYPE -> {
                with(holder.binding as ItemLevelRedesignBinding) {
                    val levelItem = item as LevelBaseItem.LevelItem
                    // Clips the image and mask to the rounded background's outline, so their
                    // corners follow the same radius.
                    root.clipToOutline = true
                    root.setOnClickListener { levelsClickListeners.onLevelClicked(levelItem.item) }
                    root.setRoundedBackground(
                        R.dimen.grid_layout_item_corner_radius,
                        android.R.color.transparent
                    )

                    image.setLevelBackgroundImage(levelItem)

                    // levelMaskTransparency goes straight into view alpha, where 0 is fully
                    // see-through and 1 is opaque.
                    val overlayAlpha = levelItem.item.levelMaskTransparency
                    maskImage.alpha = overlayAlpha
                    maskImage.setRoundedBackground(
                        R.dimen.grid_layout_item_corner_radius,
                        R.color.overlay_level_mask_color
                    )
                    // Set on each bind, because a recycled view still carries the previous level's
                    // mask state.
                    maskImage.isVisible = levelItem.item.isLevelMaskEnabled

                    levelStateImage.apply {
                        // 0 clears the state image of a disabled level
                        val stateImageRes = when (levelItem.item.levelState) {
                            LevelState.CURRENT -> {
                                // Each state sets visibility itself, so a view recycled from a
                                // disabled level shows its icon again.
                                isVisible = true
                                R.drawable.level_current
                            }

                            LevelState.PASSED -> {
                                isVisible = true
                                R.drawable.level_passed
                            }

                            LevelState.DISABLED -> {
                                isVisible = false
                                0
                            }
                        }
                        setImageRes(stateImageRes)
                    }
                }
            }

            else -> {
                with(holder.binding as ItemLevelBinding) {
                    val levelItem = item as LevelBaseItem.LevelItem
                    // The default layout shows only the level number, on a background and text
                    // color chosen from the level item.
                    root.setOnClickListener { levelsClickListeners.onLevelClicked(levelItem.item) }
                    label.apply {
                        clipToOutline = true
                        setLevelBackground(levelItem.item)
                        setLevelNumberTextColor(levelItem.item)
                        // The shown number is visualLevelNumber, a separate field from the
                        // levelIndex used for diffing.
                        text = levelItem.item.visualLevelNumber.toString()
                    }
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is LevelBaseItem.LevelItem -> {
                // Example: FIND_DIFFERENCES with the redesign flag on gives type 2; any other
                // game, or a null jsGame, gives type 1.
                if (jsGame == JsGame.FIND_DIFFERENCES && redesignEnabled) {
                    LEVELS_REDESIGN_VIEW_ITEM_TYPE
                } else {
                    LEVELS_DEFAULT_ITEM_VIEW_TYPE
                }
            }

            else -> {
                0
            }
        }

    override fun onBindViewHolder(holder: BaseViewHolder<LevelBaseItem>, position: Int) {
        // The base class binding runs first, and the size override below is applied on top of it.
        super.onBindViewHolder(holder, position)

        val viewType = getItemViewType(position)
        if (viewType == LEVELS_REDESIGN_VIEW_ITEM_TYPE) {
            // Only redesign rows get a fixed size; both sides are itemSize, so an itemSize of 120
            // gives a 120 by 120 pixel cell, and itemSize must be set before these rows bind.
            val listItem = holder.itemView.findViewById<FrameLayout>(R.id.list_item)
            val layoutParams = listItem.layoutParams
            layoutParams.width = itemSize
            layoutParams.height = itemSize
            // Reassigning the params makes the view request a new layout; changing the fields
            // alone would not.
            listItem.layoutParams = layoutParams
        }
    }

    companion object {
        /**
         * Both types differ from the 0 returned for other rows, and bind and getBinding test only
         * against the default type.
         */
        private const val LEVELS_DEFAULT_ITEM_VIEW_TYPE = 1
        private const val LEVELS_REDESIGN_VIEW_ITEM_TYPE = 2

    }
}
