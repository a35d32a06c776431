/*
 * Binds an EventQuestsModule.QuestRewardItem to a reward row: title and description strings, the
 * reward image, its padding and the colour of the rounded background behind it. setVariable
 * accepts only id 2, marks bit 1 and requests a rebind. invalidateAll sets bit 2, and
 * executeBindings updates every view when either bit is set. Whether the reward is big decides the
 * image, the padding and the background colour.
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
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.ui.event.christmas.list.EventQuestRewardViewItem
import de.dralelia.brainstorm.ui.event.christmas.list.EventQuestsModule

/**
 * Index 0 of the mapped views is the root layout, which only has its tag cleared; indices 1 to 4
 * are passed to the superclass.
 */
class ItemEventQuestSectionRewardBindingImpl private constructor(view: View, component: DataBindingComponent, os: Array<out Any?>) : ItemEventQuestSectionRewardBinding(view, os[2] as ImageView, os[1] as ImageView, os[4] as TextView, os[3] as TextView, component) {
    var dirtyFlags: Long = -1L

    init {
        tvTitle.tag = null
        (os[0] as ConstraintLayout).tag = null
        ivReward.tag = null
        ivRewardBackground.tag = null
        tvDescription.tag = null
        setRootTag(view)
        invalidateAll()
    }

    constructor(view: View, component: DataBindingComponent) : this(view, component, ViewDataBinding.mapBindings(component, view, 5, null, null))

    override fun executeBindings() {
        var dirty: Long
        synchronized(this) {
            dirty = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val item = rewardItem

        var textColor = 0
        var backgroundRes = 0
        var marginStartRes: Float = 0F
        var titleText: String? = null
        var descriptionText: String? = null
        var isBigCard = false

        val itemBits = dirty and 3L
        // A null rewardItem or viewItem leaves both texts null and isBigCard false, so the row
        // binds the non-big padding, a white background and image id 0.
        val content: EventQuestRewardViewItem? = if (itemBits != 0L) {
            item?.viewItem
        } else null
        if (itemBits != 0L) {
            if (content != null) {
                val context = root.context
                titleText = context.getString(content.titleRes)
                val context1 = root.context
                descriptionText = context1.getString(content.descriptionRes)
                isBigCard = content.isBigReward
            }
            if (itemBits != 0L) {
                // Sets 8, 32 and 128 for a big reward, or 4, 16 and 64 otherwise; bit 16 is what
                // the next block checks before taking content.iconRes.
                dirty = dirty or (if (isBigCard) 8L or 32L or 128L else 4L or 16L or 64L)
            }

            // Despite its name, this is passed as the colour argument to setRoundedBackground for
            // ivRewardBackground, not to a text view.
            textColor = if (isBigCard) 2131099697 else R.color.white
            // Holds a dimension value read from resources, not an id, and is applied as padding on
            // ivReward.
            marginStartRes = if (isBigCard) ivReward.resources.getDimension(2131165519) else ivReward.resources.getDimension(2131165522)
        }
        if (dirty and 16L != 0L && content != null) {
            backgroundRes = content.iconRes
        }

        val bits = dirty and 3L
        if (bits != 0L) {
            // A big reward replaces the item's icon with one fixed drawable id, while an ordinary
            // reward keeps content.iconRes.
            backgroundRes = if (isBigCard) 2131231388 else backgroundRes
        } else {
            backgroundRes = 0
        }

        if (bits != 0L) {
            TextViewBindingAdapter.setText(tvTitle, titleText)
            ViewBindingAdapter.setPadding(ivReward, marginStartRes)
            setImageRes(ivReward, backgroundRes)
            setRoundedBackground(2131165453, ivRewardBackground, textColor)
            TextViewBindingAdapter.setText(tvDescription, descriptionText)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Any id other than 2 is ignored and reported as not set.
        if (2 == variableId) {
            this.rewardItem = variable as EventQuestsModule.QuestRewardItem?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            notifyPropertyChanged(2)
            super.requestRebind()
            return true
        }
        return false
    }
}
