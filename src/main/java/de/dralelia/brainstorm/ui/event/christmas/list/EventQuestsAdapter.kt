/*
 * Shows a Christmas event screen as a single list whose rows are a header, quest tiles, connecting
 * lines between quests, reward sections, a claim section and special offers. Each row's
 * EventQuestsModule subtype maps to a number in getItemViewType. getBinding inflates the layout
 * for that number, and bind casts the row's binding and item back by the same number before
 * filling the views. Taps on quest tiles, reward buttons and offers all go to the single
 * EventQuestsViewModel passed in. List updates are diffed, and every Header is treated as the same
 * row, so the header is refreshed in place.
 */
package de.dralelia.brainstorm.ui.event.christmas.list

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding

import com.aldatra.core.adapter.BaseListAdapter
import com.aldatra.remoteconfig.R
import com.aldatra.utils.bindings.setIconResource
import com.aldatra.utils.bindings.setMarginStart
import com.aldatra.utils.bindings.setStroke
import com.aldatra.utils.bindings.setTintColor

import de.dralelia.brainstorm.databinding.ItemChristmasHeaderBinding
import de.dralelia.brainstorm.databinding.ItemEventQuestBigSectionRewardBinding
import de.dralelia.brainstorm.databinding.ItemEventQuestClaimRewardSectionBinding
import de.dralelia.brainstorm.databinding.ItemEventQuestGameBinding
import de.dralelia.brainstorm.databinding.ItemEventQuestLineBinding
import de.dralelia.brainstorm.databinding.ItemEventQuestLineSpecialOfferBinding
import de.dralelia.brainstorm.databinding.ItemEventQuestSectionRewardBinding
import de.dralelia.brainstorm.databinding.ItemEventQuestSpecialOfferBinding
import de.dralelia.brainstorm.ui.event.christmas.EventQuestsViewModel
import de.dralelia.brainstorm.ui.quests.setQuestIcon

/**
 * Row adapter for the event list; the view model it holds gets four kinds of callbacks: quest
 * clicks, big-reward clicks, claim clicks and special-offer clicks.
 */
class EventQuestsAdapter(
    val onQuestItemClickListener: EventQuestsViewModel
) : BaseListAdapter<EventQuestsModule>(
    object : DiffUtil.ItemCallback<EventQuestsModule>() {
        /**
         * Any two headers count as one item, so a header whose countdown or images changed is
         * rebound in place rather than removed and re-inserted. All other rows match only when
         * equal, so any change to such a row makes DiffUtil treat it as a removal plus an
         * insertion.
         */
        override fun areItemsTheSame(oldItem: EventQuestsModule, newItem: EventQuestsModule): Boolean {
            return (oldItem is EventQuestsModule.Header && newItem is EventQuestsModule.Header) || oldItem == newItem
        }

        /**
         * Only reached for matching items; for two unequal headers this returns false, which
         * triggers a rebind of the header row.
         */
        override fun areContentsTheSame(oldItem: EventQuestsModule, newItem: EventQuestsModule): Boolean {
            return oldItem == newItem
        }
    }
) {

    // The numbers here must match getItemViewType; every number outside 1 to 7, which in practice
    // is 8, inflates the special-offer divider layout.
    override fun getBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> ItemChristmasHeaderBinding.inflate(layoutInflater, parent, false)
            2 -> ItemEventQuestGameBinding.inflate(layoutInflater, parent, false)
            3 -> ItemEventQuestLineBinding.inflate(layoutInflater, parent, false)
            4 -> ItemEventQuestSectionRewardBinding.inflate(layoutInflater, parent, false)
            5 -> ItemEventQuestBigSectionRewardBinding.inflate(layoutInflater, parent, false)
            6 -> ItemEventQuestClaimRewardSectionBinding.inflate(layoutInflater, parent, false)
            7 -> ItemEventQuestSpecialOfferBinding.inflate(layoutInflater, parent, false)
            else -> ItemEventQuestLineSpecialOfferBinding.inflate(layoutInflater, parent, false)
        }
    }

    // Branches on the same type number as getBinding, so each cast of the binding and of the item
    // matches what getItemViewType found at this position.
    override fun bind(holder: BaseListAdapter.BaseViewHolder<EventQuestsModule>, item: EventQuestsModule, position: Int) {
        when (getItemViewType(position)) {
            1 -> {
                val headerView = item as EventQuestsModule.Header
                with(holder.binding as ItemChristmasHeaderBinding) {
                    with(image) {
                        // A resource id of zero or below means no background; the image's current
                        // background is then left as it is.
                        if (headerView.backgroundImageResId > 0) {
                            background = ContextCompat.getDrawable(context, headerView.backgroundImageResId)
                        }
                        setImageResource(headerView.headerImageResId)
                    }
                    // The countdown's target is taken straight from the header's eventDurationMs
                    // value.
                    countDown.targetTimestamp = headerView.eventDurationMs
                }
            }

            2 -> {
                with(holder.binding as ItemEventQuestGameBinding) {
                    val questItem = item as EventQuestsModule.QuestItem
                    val eventViewItem = questItem.eventItem
                    val isActiveQuest = eventViewItem.state == EventQuestViewItem.QuestState.ACTIVE
                    with(root) {
                        // The click listener is set on every row, but isClickable is false unless
                        // the quest is ACTIVE. Calling setOnClickListener makes a view clickable,
                        // so isClickable is set after it for locked and completed rows to ignore
                        // taps.
                        setOnClickListener {
                            onQuestItemClickListener.onQuestItemClick(questItem)
                        }
                        isClickable = isActiveQuest
                    }
                    // The pixel offset of space_4 becomes the gradient's corner radius, so the
                    // gradient's rounded corners follow that dimension.
                    val cornerRadiusPx = backgroundImage.resources.getDimensionPixelOffset(R.dimen.space_4)
                    val gradientColors = intArrayOf(
                        ContextCompat.getColor(backgroundImage.context, eventViewItem.gameBackgroundStartColorResId),
                        ContextCompat.getColor(backgroundImage.context, eventViewItem.gameBackgroundEndColorResId)
                    )
                    backgroundImage.setImageDrawable(
                        GradientDrawable().apply {
                            // TR_BL draws the start color at the top-right corner, fading to the
                            // end color at the bottom-left.
                            setOrientation(GradientDrawable.Orientation.TR_BL)
                            setCornerRadius(cornerRadiusPx.toFloat())
                            setColors(gradientColors)
                        }
                    )
                    val quest = eventViewItem.quest
                    lockImage.run {
                        // The lock badge is hidden only for a quest that is neither completed nor
                        // LOCKED. A completed quest shows the win icon with one tint, and a locked
                        // quest shows the lock icon with the other.
                        isVisible = quest.isCompleted() || eventViewItem.state == EventQuestViewItem.QuestState.LOCKED
                        setTintColor(if (quest.isCompleted()) 2131099924 else 2131099925)
                        setStroke(R.dimen.m1, this, R.color.green)
                        setIconResource(
                            if (quest.isCompleted()) R.drawable.ic_win else R.drawable.ic_lock
                        )
                    }
                    setQuestIcon(iconImage, quest)
                    descriptionText.text = quest.getDescription(root.context)
                    // The selection indicator follows the same ACTIVE test that makes the row
                    // clickable, so only a tappable tile looks selected.
                    selectedIndicator.isVisible = eventViewItem.state == EventQuestViewItem.QuestState.ACTIVE
                }
            }

            3 -> {
                val questLineItem = item as EventQuestsModule.QuestLineDivider
                with(holder.binding as ItemEventQuestLineBinding) {
                    lineImage.run {
                        setTintColor(if (questLineItem.questLineItem.isFinished) 2131099936 else 2131099937)
                        // Both the start margin and the line drawable come from the line's
                        // questLineType, so each segment's shape and indent depend on that type
                        // alone.
                        setMarginStart(questLineItem.questLineItem.questLineType.getMarginStartResId())
                        setIconResource(questLineItem.questLineItem.questLineType.getDrawableResId())
                    }
                }
            }

            4 -> {
                val questRewardItem = item as EventQuestsModule.QuestRewardItem
                with(holder.binding as ItemEventQuestSectionRewardBinding) {
                    with(backgroundImage) {
                        setStroke(
                            R.dimen.space_4,
                            this,
                            if (questRewardItem.rewardItem.isLocked) R.color.quest_in_progress else R.color.white
                        )
                    }
                    // The with block only picks a dimension id: m0 when locked, m3 otherwise. let
                    // then turns that id into pixels for all four padding sides.
                    val padding = with(root.context.resources) {
                        if (questRewardItem.rewardItem.isLocked) R.dimen.m0 else R.dimen.m3
                    }.let(root.context.resources::getDimensionPixelSize)
                    iconImage.run {
                        setPadding(padding, padding, padding, padding)
                        // A locked reward shows the lock icon in place of its own iconResId.
                        setIconResource(
                            if (questRewardItem.rewardItem.isLocked)
                                R.drawable.ic_lock
                            else
                                questRewardItem.rewardItem.iconResId
                        )
                    }
                    titleText.text = root.context.getString(questRewardItem.rewardItem.titleResId)
                    descriptionText.text = root.context.getString(questRewardItem.rewardItem.descriptionResId)
                }
            }

            5 -> {
                val bigQuestRewardItem = item as EventQuestsModule.QuestBigRewardItem
                with(holder.binding as ItemEventQuestBigSectionRewardBinding) {
                    rewardImage.setImageResource(bigQuestRewardItem.rewardItem.gameIconResId)
                    claimButton.run {
                        // The button shows only when an intermediate reward exists and has not
                        // been claimed. If questIntermediateReward is null, the chain yields null
                        // and the elvis gives false, so the button is hidden.
                        isVisible = bigQuestRewardItem.rewardItem.questIntermediateReward?.isAlreadyClaimed?.not() ?: false
                        // The listener is attached whether or not the button is visible; a hidden
                        // button receives no taps.
                        setOnClickListener {
                            onQuestItemClickListener.onBigRewardViewItemClick(bigQuestRewardItem)
                        }
                    }
                }
            }

            6 -> {
                val bigQuestRewardItem = item as EventQuestsModule.QuestClaimRewardItem
                with(holder.binding as ItemEventQuestClaimRewardSectionBinding) {
                    // This row only wires the claim button; it shows no data from the item.
                    claimButton.setOnClickListener {
                        onQuestItemClickListener.onClaimRewardItemClick(bigQuestRewardItem)
                    }
                }
            }

            7 -> {
                val questSpecialOfferItem = item as EventQuestsModule.QuestSpecialOfferItem
                with(holder.binding as ItemEventQuestSpecialOfferBinding) {
                    val rewardOffer: EventSpecialOfferViewItem = questSpecialOfferItem.questSpecialOffer
                    val isLocked = rewardOffer.isLocked
                    with(root) {
                        setOnClickListener {
                            onQuestItemClickListener.onSpecialOfferClick(rewardOffer)
                        }
                        // Focus is turned off along with clicks, so a locked offer can't be
                        // reached or activated by keyboard or accessibility focus either.
                        isClickable = isLocked.not()
                        isFocusable = isLocked.not()
                    }
                    val backgroundColor = rewardOffer.backgroundColorId
                    // The stroke color comes directly from the offer's backgroundColorId, while
                    // the padding below still depends on the lock state.
                    setStroke(R.dimen.space_4, backgroundImage, backgroundColor)
                    val padding = with(root.context.resources) {
                        if (isLocked) R.dimen.m0 else R.dimen.m3
                    }.let(root.context.resources::getDimensionPixelSize)
                    iconImage.run {
                        setPadding(padding, padding, padding, padding)
                        setImageResource(rewardOffer.iconResId)
                    }
                    // title and description are string resource ids, resolved here against the
                    // row's context.
                    titleText.text = root.context.getString(rewardOffer.title)
                    descriptionText.text = root.context.getString(rewardOffer.description)
                }
            }

            else -> {
                with(holder.binding as ItemEventQuestLineSpecialOfferBinding) {
                    // Type 8 lands here. Unlike type 3, this branch reads drawableResId and
                    // marginStartResId as properties of questLineType and sets the image with
                    // setImageResource.
                    val questSpecialOfferLineItem = item as EventQuestsModule.QuestSpecialOfferDivider
                    offerImage.run {
                        setTintColor(if (questSpecialOfferLineItem.questSpecialOfferLineItem.isFinished) 2131099936 else 2131099937)
                        setImageResource(questSpecialOfferLineItem.questSpecialOfferLineItem.questLineType.drawableResId)
                        setMarginStart(questSpecialOfferLineItem.questSpecialOfferLineItem.questLineType.marginStartResId)
                    }
                }
            }
        }
    }

    // The when has no else branch, so Kotlin accepts it only while it covers every
    // EventQuestsModule subtype. A new subtype therefore fails to compile until it gets a number
    // here and matching branches in getBinding and bind.
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is EventQuestsModule.Header -> 1
            is EventQuestsModule.QuestItem -> 2
            is EventQuestsModule.QuestLineDivider -> 3
            is EventQuestsModule.QuestRewardItem -> 4
            is EventQuestsModule.QuestBigRewardItem -> 5
            is EventQuestsModule.QuestClaimRewardItem -> 6
            is EventQuestsModule.QuestSpecialOfferItem -> 7
            is EventQuestsModule.QuestSpecialOfferDivider -> 8
        }
    }

    companion object
}
