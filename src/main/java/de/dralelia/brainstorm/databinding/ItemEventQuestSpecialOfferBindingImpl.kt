/*
 * Binds an EventQuestsModule.QuestSpecialOfferItem to an offer card: title, description, image
 * with padding, rounded coloured background and whether the card can be clicked. The click
 * listener (variable 1) sets bit 1, the offer item (variable 2) bit 2, and invalidateAll bit 4.
 * Only bits 2 and 4 cause views to be rewritten. Clicks reach onItemClick through clickCallback,
 * which reads the current listener and item and forwards the item's viewItem to
 * onSpecialOfferClick.
 */
package de.dralelia.brainstorm.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import com.aldatra.utils.bindings.setImageRes
import com.aldatra.utils.bindings.setRoundedBackground
import de.dralelia.brainstorm.generated.callback.OnClickListener
import de.dralelia.brainstorm.ui.event.christmas.OnQuestItemClickListener
import de.dralelia.brainstorm.ui.event.christmas.list.EventQuestsModule
import de.dralelia.brainstorm.ui.event.christmas.list.EventSpecialOfferViewItem

/**
 * Index 0 of the five mapped views is the root layout, kept as rootLayout; indices 1 to 4 go to
 * the superclass.
 */
class ItemEventQuestSpecialOfferBindingImpl private constructor(view: View, component: DataBindingComponent, os: Array<out Any?>) : ItemEventQuestSpecialOfferBinding(view, os[2] as ImageView, os[1] as ImageView, os[4] as TextView, os[3] as TextView, component), OnClickListener.Listener {
    val clickCallback: OnClickListener
    var dirtyFlags: Long = -1L
    val rootLayout: ConstraintLayout

    init {
        tvDescription.tag = null
        rootLayout = os[0] as ConstraintLayout
        rootLayout.tag = null
        ivOffer.tag = null
        ivOfferBackground.tag = null
        tvTitle.tag = null
        setRootTag(view)
        this.clickCallback = OnClickListener(this, 1)
        this.invalidateAll()
    }

    constructor(view: View, component: DataBindingComponent) : this(view, component, ViewDataBinding.mapBindings(component, view, 5, null, null))

    override fun onItemClick(position: Int) {
        val listener = itemClickListener
        val offerItem = this.offerItem
        // A click with no listener or no item does nothing.
        if (listener != null && offerItem != null) {
            listener.onSpecialOfferClick(offerItem.viewItem)
        }
    }

    fun setItem(offerItem: EventQuestsModule.QuestSpecialOfferItem?) {
        this.offerItem = offerItem
        synchronized(this) {
            // Bit 2 is in the mask executeBindings checks, so a new item always rewrites the card.
            dirtyFlags = dirtyFlags or 2L
        }
        this.notifyPropertyChanged(2)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirty: Long
        synchronized(this) {
            dirty = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val offerItem = this.offerItem

        var titleText: String? = null
        var iconRes: Int = 0
        var backgroundRes: Int = 0
        var descriptionText: String? = null
        var isFirstOffer = false

        val itemBits = dirty and 6L
        // When offerItem or its viewItem is null, the texts stay null, both resource ids stay 0
        // and isFirstOffer is false, so the card binds as a clickable non-first offer.
        val offer: EventSpecialOfferViewItem? = if (itemBits != 0L) {
            offerItem?.viewItem
        } else null
        if (itemBits != 0L) {
            if (offer != null) {
                val context = root.context
                titleText = context.getString(offer.titleRes)
                // iconRes carries backgroundColorRes, which later becomes the colour of
                // ivOfferBackground; backgroundRes carries imageRes, which becomes the image of
                // ivOffer.
                iconRes = offer.backgroundColorRes
                backgroundRes = offer.imageRes
                val context1 = root.context
                descriptionText = context1.getString(offer.descriptionRes)
                isFirstOffer = offer.isFirstOffer
            }
            if (itemBits != 0L) {
                dirty = dirty or if (isFirstOffer) 16L else 8L
            }
        }

        // The first offer is neither focusable nor clickable, while every other offer is both.
        val isNotFirstOffer = !isFirstOffer
        // First and other offers read different dimensions for ivOffer's padding; the lookup runs
        // only when bit 2 or 4 is set, and otherwise the padding is 0.
        val backgroundMarginRes = if (isFirstOffer) 2131165519 else 2131165522
        val bits = dirty and 6L
        val backgroundMargin = if (bits != 0L) ivOffer.resources.getDimension(backgroundMarginRes) else 0.0f
        if (bits != 0L) {
            TextViewBindingAdapter.setText(tvDescription, descriptionText)
            rootLayout.isFocusable = isNotFirstOffer
            ViewBindingAdapter.setOnClick(rootLayout, clickCallback, isNotFirstOffer)
            ViewBindingAdapter.setPadding(ivOffer, backgroundMargin)
            setImageRes(ivOffer, backgroundRes)
            setRoundedBackground(2131165453, ivOfferBackground, iconRes)
            TextViewBindingAdapter.setText(tvTitle, titleText)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (1 == variableId) {
            // Setting the listener marks only bit 1, which executeBindings ignores; onItemClick
            // reads the field when the click happens.
            this.itemClickListener = variable as OnQuestItemClickListener?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            notifyPropertyChanged(1)
            super.requestRebind()
        } else if (2 == variableId) {
            setItem(variable as EventQuestsModule.QuestSpecialOfferItem?)
        } else {
            variableSet = false
        }
        return variableSet
    }
}
