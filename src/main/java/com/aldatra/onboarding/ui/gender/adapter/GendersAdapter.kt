/*
 * Binds each gender option to one item row, where the background, title colour and checkbox all
 * follow item.isSelected. DiffUtil treats rows with the same gender id as the same item and
 * redraws a row only when the old and new values are not equal. A click on a row goes to a
 * CellClickListener built with this adapter and the row's item.
 */
package com.aldatra.onboarding.ui.gender.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.aldatra.core.adapter.BaseListAdapter
import com.aldatra.math.onboarding.R
import com.aldatra.math.onboarding.databinding.ItemMathOnboardingGenderBinding
import com.aldatra.onboarding.model.ui.GenderUiData
import com.aldatra.onboarding.ui.gender.MathOnboardingGenderViewModel
import com.aldatra.onboarding.util.setSelectedBackground

internal class GendersAdapter(
    val viewModel: MathOnboardingGenderViewModel
) : BaseListAdapter<GenderUiData>(object : DiffUtil.ItemCallback<GenderUiData>() {
    override fun areItemsTheSame(oldItem: GenderUiData, newItem: GenderUiData) =
        oldItem.genderData.id == newItem.genderData.id

    override fun areContentsTheSame(oldItem: GenderUiData, newItem: GenderUiData) =
        oldItem == newItem
}) {
    override fun bind(holder: BaseViewHolder<GenderUiData>, item: GenderUiData, position: Int) {
        // The cast always holds because getBinding inflates only this binding type.
        val binding = holder.binding as ItemMathOnboardingGenderBinding
        binding.root.apply {
            // Clips drawing to the view's outline, so the checked background keeps the row's
            // shape.
            clipToOutline = true
            // A new listener is set on every bind, so a recycled view reports the item it now
            // shows.
            setOnClickListener { viewModel.onGenderClick(item) }
        }.setSelectedBackground(
            R.color.math_onboarding_bg_gender_one,
            R.color.math_onboarding_bg_gender_two,
            R.color.math_onboarding_bg_gender_three,
            item.isSelected
        )

        binding.title.apply {
            setTextColor(context.getColor(if (item.isSelected) R.color.math_onboarding_gender_title_selected else R.color.math_onboarding_gender_title))
            text = ContextCompat.getString(context, item.genderData.titleRes)
        }

        binding.checkBox.isChecked = item.isSelected
    }


    // attachToParent is false because the RecyclerView attaches the row itself.
    override fun getBinding(parent: ViewGroup, viewType: Int): ViewBinding =
        ItemMathOnboardingGenderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
}
