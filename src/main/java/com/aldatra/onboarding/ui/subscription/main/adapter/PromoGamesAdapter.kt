/*
 * Shows promo games in a RecyclerView list that seems endless, setting each row's image, title and
 * subtitle from resource ids. Every row uses the same promo game layout. The adapter reports
 * Int.MAX_VALUE items and maps each position back onto the submitted list before the base adapter
 * binds it.
 */
package com.aldatra.onboarding.ui.subscription.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding

import com.aldatra.core.adapter.BaseListAdapter
import com.aldatra.math.onboarding.databinding.ItemMathOnboardingPromoGameBinding
import com.aldatra.onboarding.model.domain.OnboardingPromoGame
import com.aldatra.utils.bindings.setDrawableResId

class PromoGamesAdapter(callback: DiffUtil.ItemCallback<OnboardingPromoGame>) :
    BaseListAdapter<OnboardingPromoGame>(callback) {

    /**
     * Casts the holder's binding to the promo game layout, which holds because getBinding always
     * inflates that layout.
     */
    private val BaseListAdapter.BaseViewHolder<OnboardingPromoGame>.promoGameBinding: ItemMathOnboardingPromoGameBinding
        get() = binding as ItemMathOnboardingPromoGameBinding

    override fun bind(holder: BaseListAdapter.BaseViewHolder<OnboardingPromoGame>, item: OnboardingPromoGame, position: Int) {
        val promoGameBinding = holder.promoGameBinding
        promoGameBinding.gameImageView.setDrawableResId(item.drawableResId)
        promoGameBinding.run {
            nameTextView.text = ContextCompat.getString(root.context, item.titleResId)
            subtitleTextView.text = ContextCompat.getString(root.context, item.subTitleResId)
        }
    }

    override fun getBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        return ItemMathOnboardingPromoGameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    // Endless list: positions wrap around the submitted items
    override fun getItemCount() = if (currentList.isEmpty()) 0 else Int.MAX_VALUE

    /**
     * Maps the position onto the submitted items, so with 3 items position 7 binds 7 % 3 = 1, the
     * second item.
     */
    override fun onBindViewHolder(holder: BaseListAdapter.BaseViewHolder<OnboardingPromoGame>, position: Int) {
        super.onBindViewHolder(holder, position % currentList.size)
    }
}
