/*
 * Shows onboarding improvement options as a list of rows and forwards taps to the improve view
 * model. Unlike the goal rows, each item carries its own gradient colors for the selected state,
 * and a per-item icon shows only while the row is selected. All visuals come from the
 * ImproveUiData, so a tap changes the row only once the view model submits an updated list.
 */
package com.aldatra.onboarding.ui.improve.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding

import com.aldatra.core.adapter.BaseListAdapter
import com.aldatra.math.onboarding.R
import com.aldatra.math.onboarding.databinding.ItemMathOnboardingImproveBinding
import com.aldatra.onboarding.model.ui.ImproveUiData
import com.aldatra.onboarding.ui.improve.MathOnboardingImproveViewModel
import com.aldatra.onboarding.util.applyBackground
import com.aldatra.utils.bindings.setDrawableRes

class ImprovesAdapter(
    val viewModel: MathOnboardingImproveViewModel,
) :
    BaseListAdapter<ImproveUiData>(
        object : DiffUtil.ItemCallback<ImproveUiData>() {
            /**
             * Rows are keyed by improveData, so a change in selection or colors rebinds the
             * existing row.
             */
            override fun areItemsTheSame(oldItem: ImproveUiData, newItem: ImproveUiData): Boolean =
                oldItem.improveData == newItem.improveData

            override fun areContentsTheSame(oldItem: ImproveUiData, newItem: ImproveUiData): Boolean =
                oldItem == newItem
        }
    ) {

    override fun bind(
        holder: BaseListAdapter.BaseViewHolder<ImproveUiData>,
        item: ImproveUiData,
        position: Int
    ) {
        val improveData = item.improveData

        // Matches the type getBinding inflates; a different binding type would throw here.
        val viewBinding = holder.binding as ItemMathOnboardingImproveBinding
        val root = viewBinding.root
        root.clipToOutline = true
        root.setOnClickListener { viewModel.onImproveClick(item) }

        // These per-item gradient colors go to applyBackground along with the shared border color
        // and the selection flag.
        val startColor = item.selectedBackgroundStartColor
        val endColor = item.selectedBackgroundEndColor

        val isSelected = item.isSelected
        root.applyBackground(
            startColor = startColor,
            endColor = endColor,
            borderColor = R.color.math_onboarding_improve_selected_border,
            selected = isSelected
        )

        viewBinding.icon.run {
            // The icon is hidden rather than cleared when unselected, so its drawable is still set
            // on every bind.
            isVisible = isSelected
            setDrawableRes(improveData.drawableResId)
        }

        viewBinding.title.run {
            text = ContextCompat.getString(context, improveData.titleResId)
            setTextColor(
                context.getColor(
                    if (isSelected) {
                        R.color.math_onboarding_improve_selected_text
                    } else {
                        R.color.math_onboarding_improve_text
                    }
                )
            )
        }
        viewBinding.checkBox.isChecked = isSelected
    }

    override fun getBinding(group: ViewGroup, viewType: Int): ViewBinding =
        ItemMathOnboardingImproveBinding.inflate(LayoutInflater.from(group.context), group, false)
}
