/*
 * Shows the improvement options in a vertical list layout and sends taps to the improve view
 * model's vertical click handler. Rows reuse the goal screen's color resources for background,
 * border and text, so they look like goal rows rather than taking per-item colors as
 * ImprovesAdapter does. Each row is rebuilt from its ImproveVerticalUiData on every bind.
 */
package com.aldatra.onboarding.ui.improve.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding

import com.aldatra.core.adapter.BaseListAdapter
import com.aldatra.math.onboarding.R
import com.aldatra.math.onboarding.databinding.ItemMathOnboardingImproveVerticalBinding
import com.aldatra.onboarding.model.ui.ImproveVerticalUiData
import com.aldatra.onboarding.ui.improve.MathOnboardingImproveViewModel
import com.aldatra.onboarding.util.applyBackground

private typealias VB = ItemMathOnboardingImproveVerticalBinding

class ImprovesVerticalAdapter(val viewModel: MathOnboardingImproveViewModel) :
    BaseListAdapter<ImproveVerticalUiData>(
        object : DiffUtil.ItemCallback<ImproveVerticalUiData>() {
            /**
             * Identity is improveData, so a selection change rebinds the same row instead of
             * replacing it.
             */
            override fun areItemsTheSame(
                oldItem: ImproveVerticalUiData,
                newItem: ImproveVerticalUiData
            ): Boolean = oldItem.improveData == newItem.improveData

            override fun areContentsTheSame(
                oldItem: ImproveVerticalUiData,
                newItem: ImproveVerticalUiData
            ): Boolean = oldItem == newItem
        }
    ) {

    override fun bind(
        holder: BaseListAdapter.BaseViewHolder<ImproveVerticalUiData>,
        item: ImproveVerticalUiData,
        position: Int
    ) {
        // Valid only because getBinding inflates this same type.
        val viewBinding = holder.binding as VB
        viewBinding.root.apply {
            clipToOutline = true
            // Replaced on each bind, so a recycled row reports its current item.
            setOnClickListener { viewModel.onImproveVerticalClick(item) }
            val isSelected = item.isSelected

            applyBackground(
                startColor = R.color.math_onboarding_goal_selected_gradient_start,
                endColor = R.color.math_onboarding_goal_selected_gradient_end,
                borderColor = R.color.math_onboarding_goal_selected_border,
                selected = isSelected
            )

            viewBinding.title.run {
                text = ContextCompat.getString(context, item.improveData.titleResId)
                setTextColor(
                    context.getColor(
                        if (isSelected) R.color.math_onboarding_goal_selected_text
                        else R.color.math_onboarding_goal_text
                    )
                )
            }
            // The checkbox mirrors item state on every bind, so a recycled row never keeps a stale
            // check.
            viewBinding.checkBox.isChecked = isSelected
        }
    }

    override fun getBinding(group: ViewGroup, viewType: Int): ViewBinding =
        VB.inflate(LayoutInflater.from(group.context), group, false)
}
