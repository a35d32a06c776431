/*
 * Shows onboarding goals as a list of rows and sends row taps to the goal view model. Each row is
 * drawn wholly from its GoalUiData, so a selection change appears only after the view model
 * submits a new list. The diff callback then matches rows by goalData and rebinds those whose data
 * differs. getBinding must inflate the same binding type that bind casts to.
 */
package com.aldatra.onboarding.ui.goal.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding

import com.aldatra.core.adapter.BaseListAdapter
import com.aldatra.math.onboarding.R
import com.aldatra.math.onboarding.databinding.ItemMathOnboardingGoalBinding
import com.aldatra.onboarding.model.ui.GoalUiData
import com.aldatra.onboarding.ui.goal.MathOnboardingGoalViewModel
import com.aldatra.onboarding.util.setSelectedBackground

private typealias VB = ItemMathOnboardingGoalBinding

class GoalsAdapter(
    val viewModel: MathOnboardingGoalViewModel
) : BaseListAdapter<GoalUiData>(
    object : DiffUtil.ItemCallback<GoalUiData>() {
        /**
         * Same goalData means same row, so toggling isSelected updates the row in place instead of
         * replacing it.
         */
        override fun areItemsTheSame(oldItem: GoalUiData, newItem: GoalUiData): Boolean =
            oldItem.goalData == newItem.goalData

        override fun areContentsTheSame(oldItem: GoalUiData, newItem: GoalUiData): Boolean =
            oldItem == newItem
    }
) {

    override fun bind(holder: BaseListAdapter.BaseViewHolder<GoalUiData>, item: GoalUiData, position: Int) {
        // Works only because getBinding inflates this type; any other binding would throw here.
        val viewBinding = holder.binding as VB
        val root = viewBinding.root
        root.clipToOutline = true
        // Set on every bind so that a recycled row reports the item it now shows.
        root.setOnClickListener { viewModel.onGoalClick(item) }

        val isSelected = item.isSelected
        root.setSelectedBackground(
            startColorRes = R.color.math_onboarding_goal_selected_gradient_start,
            endColorRes = R.color.math_onboarding_goal_selected_gradient_end,
            borderColorRes = R.color.math_onboarding_goal_selected_border,
            isSelected = isSelected
        )

        viewBinding.title.run {
            text = ContextCompat.getString(context, item.goalData.titleResId)
            setTextColor(
                context.getColor(
                    if (isSelected) R.color.math_onboarding_goal_selected_text
                    else R.color.math_onboarding_goal_text
                )
            )
        }
        viewBinding.checkBox.isChecked = isSelected
    }

    override fun getBinding(group: ViewGroup, viewType: Int): ViewBinding =
        VB.inflate(LayoutInflater.from(group.context), group, false)
}
