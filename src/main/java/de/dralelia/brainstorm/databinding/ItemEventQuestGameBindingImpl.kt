/*
 * Binds an EventQuestsModule.QuestItem to a quest card: title, quest icon, two-colour gradient
 * background, status icon, active mark and whether the card is clickable. Setters record dirty
 * bits (1 for questItem, 2 for the click listener) and request a rebind, while invalidateAll sets
 * bit 4. executeBindings rewrites the quest views when bit 1 or bit 4 is set. It applies the fixed
 * rounded background of ivStatus only on bit 4. A click reaches onItemClick through clickCallback
 * and forwards the current questItem's viewItem to the listener, read at that moment.
 */
package de.dralelia.brainstorm.databinding

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import com.aldatra.utils.bindings.setImageRes
import com.aldatra.utils.bindings.setImageTint
import com.aldatra.utils.bindings.setRoundedBackground
import com.aldatra.utils.bindings.setVisible
import de.dralelia.brainstorm.event.models.EventQuest
import de.dralelia.brainstorm.generated.callback.OnClickListener
import de.dralelia.brainstorm.ui.event.christmas.OnQuestItemClickListener
import de.dralelia.brainstorm.ui.event.christmas.list.EventQuestViewItem
import de.dralelia.brainstorm.ui.event.christmas.list.EventQuestsModule
import de.dralelia.brainstorm.ui.quests.setEventQuest

/**
 * The private constructor takes the six mapped views: index 0 is the root ConstraintLayout, and 1
 * to 5 are the image and text views passed to the superclass.
 */
class ItemEventQuestGameBindingImpl private constructor(component: DataBindingComponent, view: View, os: Array<out Any?>) : ItemEventQuestGameBinding(component, view, os[2] as ImageView, os[4] as TextView, os[3] as ImageView, os[1] as ImageView, os[5] as ImageView), OnClickListener.Listener {
    val cardLayout: ConstraintLayout
    val clickCallback: OnClickListener
    var dirtyFlags: Long = -1L

    init {
        ivStatus.tag = null
        tvTitle.tag = null
        cardLayout = os[0] as ConstraintLayout
        cardLayout.tag = null
        ivIcon.tag = null
        ivBackground.tag = null
        ivActiveMark.tag = null
        setRootTag(view)
        // Created before invalidateAll so that the first bind can attach it to cardLayout.
        this.clickCallback = OnClickListener(this, 1)
        this.invalidateAll()
    }

    constructor(view: View, component: DataBindingComponent) : this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, null))

    override fun onItemClick(position: Int) {
        val listener = itemClickListener
        val questItem = this.questItem
        // Does nothing when either field is null, so a click before both variables are set is
        // dropped.
        if (listener != null && questItem != null) {
            listener.onQuestClick(questItem.viewItem)
        }
    }

    fun setItemClickListener(itemClickListener: OnQuestItemClickListener?) {
        this.itemClickListener = itemClickListener
        synchronized(this) {
            // Bit 2 is not in the mask executeBindings checks, so setting only the listener
            // rewrites no views; onItemClick reads the field at click time instead.
            dirtyFlags = dirtyFlags or 2L
        }
        this.notifyPropertyChanged(1)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirty: Long
        synchronized(this) {
            dirty = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val questItem = this.questItem
        // These defaults are what a null questItem or null viewItem binds: null title and quest,
        // and a null state that is neither ACTIVE nor LOCKED, so the card is not clickable and the
        // active mark and status icon are hidden.
        var state: EventQuestViewItem.QuestState? = null
        val bits = dirty and 5L
        var startColorRes = 0
        var title: String? = null
        var endColorRes = 0
        var isBigQuest = false
        var quest: EventQuest? = null
        var isQuestActive = false
        var iconTintRes = 0
        var iconRes = 0
        if (bits != 0L) {
            val questViewItem = questItem?.viewItem
            if (questViewItem != null) {
                quest = questViewItem.quest
                state = questViewItem.state
                startColorRes = questViewItem.startColorRes
                val context = root.context
                title = questViewItem.quest.getTitle(context)
                endColorRes = questViewItem.endColorRes
                isBigQuest = questViewItem.quest.isBigQuest()
            }
            if (bits != 0L) {
                // Records which branch was taken as extra bits: 0x10, 0x40 and 0x100 for a big
                // quest, or 0x8, 0x20 and 0x80 otherwise; of these, only 0x20 is read later.
                dirty = if (isBigQuest) {
                    dirty or 0x10L or 0x40L or 256L
                } else {
                    dirty or 8L or 0x20L or 128L
                }
            }
            isQuestActive = state == EventQuestViewItem.QuestState.ACTIVE
            // Big and ordinary quests get different fixed tint and image ids for ivStatus.
            iconTintRes = if (isBigQuest) 2131099931 else 2131099932
            iconRes = if (isBigQuest) 2131231313 else 2131231388
        }
        // bit 0x20 is only set for quests that are not big
        val isLocked = dirty and 0x20L != 0L && state == EventQuestViewItem.QuestState.LOCKED
        val updateBits = dirty and 5L
        // The status icon shows for every big quest, but for an ordinary quest only when LOCKED;
        // an ordinary ACTIVE quest, for example, hides it.
        val showStatusIcon = if (updateBits != 0L) (isBigQuest || isLocked) else false
        if (updateBits != 0L) {
            setImageTint(ivStatus, iconTintRes)
            setVisible(ivStatus, showStatusIcon)
            setImageRes(ivStatus, iconRes)
            TextViewBindingAdapter.setText(tvTitle, title)
            // The card is clickable only when the state is ACTIVE; every other state, and null,
            // passes false.
            ViewBindingAdapter.setOnClick(cardLayout, clickCallback, isQuestActive)
            setEventQuest(ivIcon, quest)
            // Builds a new GradientDrawable on each bind, from startColorRes to endColorRes
            // running top-right to bottom-left, with a corner radius read from a dimension
            // resource.
            val colors = IntArray(2)
            val background = ivBackground
            val cornerRadius = background.resources.getDimensionPixelOffset(2131165453)
            colors[0] = ContextCompat.getColor(background.context, startColorRes)
            colors[1] = ContextCompat.getColor(background.context, endColorRes)
            val orientation = GradientDrawable.Orientation.TR_BL
            val drawable = GradientDrawable()
            drawable.setOrientation(orientation)
            drawable.setCornerRadius(cornerRadius.toFloat())
            drawable.setColors(colors)
            background.setImageDrawable(drawable)
            setVisible(ivActiveMark, isQuestActive)
        }
        // Runs only on full invalidation, i.e. once after construction, because no setter sets bit
        // 4.
        if (dirty and 4L != 0L) {
            setRoundedBackground(2131165520, ivStatus, 2131099920)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Id 2 stores questItem inline and marks bit 1, while id 1 delegates to
        // setItemClickListener; any other id is reported as not set.
        if (2 == variableId) {
            this.questItem = variable as EventQuestsModule.QuestItem?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            notifyPropertyChanged(2)
            super.requestRebind()
        } else if (1 == variableId) {
            setItemClickListener(variable as OnQuestItemClickListener?)
        } else {
            variableSet = false
        }
        return variableSet
    }
}
