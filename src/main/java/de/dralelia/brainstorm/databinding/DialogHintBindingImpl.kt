/*
 * Binds a hint dialog layout to a HintViewModel: a text LiveData fills the text view, an
 * icon-resource LiveData drives the image view, and the button passes clicks back to the view
 * model. Changes are recorded as bits in dirtyFlags: 0x1 for the text LiveData, 0x2 for the icon
 * LiveData, 0x4 for a new view model and 0x8 for a full invalidation. setVariable, invalidateAll
 * and onFieldChange set these bits under a lock on this object, and executeBindings later consumes
 * them to decide which views to refresh.
 */
package de.dralelia.brainstorm.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import de.dralelia.brainstorm.BR
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.viewmodel.BaseNavigationViewModel
import de.dralelia.brainstorm.generated.callback.OnClickListener
import de.dralelia.brainstorm.ui.brainover.hint.HintViewModel

class DialogHintBindingImpl private constructor(
	component: DataBindingComponent?,
	view: View,
	bindings: Array<Any?>,
) : DialogHintBinding(
	component,
	view,
	bindings[3] as Button,
	bindings[1] as TextView,
	bindings[4] as ImageView,
), OnClickListener.Listener {

	/**
	 * Starts with every bit set; the invalidateAll call in init then replaces this with just 0x8.
	 */
	var dirtyFlags: Long = -0x1

    val clickCallback: OnClickListener

    constructor(view: View, component: DataBindingComponent?) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 5, null, viewIdToIndex),
    )

    /**
     * clickCallback has to be created before invalidateAll, because the pass that call schedules
     * attaches it to the button.
     */
    init {
        button.tag = null
        textView.tag = null
        imageView.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        setRootTag(view)
        clickCallback = OnClickListener(this, 1)
        invalidateAll()
    }

    /**
     * The position is ignored because the only callback has id 1; without a view model the click
     * does nothing.
     */
    override fun onItemClick(position: Int) {
        val viewModel: BaseNavigationViewModel? = this.viewModel
        viewModel?.onButtonClicked()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    /**
     * This replaces the bits instead of OR-ing them in, but 0x8 is part of every mask in
     * executeBindings, so the next pass still refreshes every view.
     */
    override fun invalidateAll() {
        synchronized(this) {
			dirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun onFieldChange(
        localFieldId: Int,
        observable: Any?,
        fieldId: Int
    ): Boolean {
        // Local field 0 is the text LiveData and 1 is the icon LiveData, as registered in
        // executeBindings; only BR._all sets a bit and returns true, which asks the base class for
        // a rebind.
        return when (localFieldId) {
            0 -> {
                if (fieldId == BR._all) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x1
                    }
                    true
                } else {
                    false
                }
            }
            1 -> onViewModelCounterChanged(fieldId)
            else -> false
        }
    }

    fun onViewModelCounterChanged(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
				dirtyFlags = dirtyFlags or 0x2
            }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (3 == variableId) {
            this.viewModel = variable as HintViewModel?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
            notifyPropertyChanged(3)
            super.requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while the
            // views are updating sets fresh bits for a later pass.
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0x0L
        }
        var viewModelCounterValue: String? = null
        var viewModelIconRes: Int? = null
        val viewModel = this.viewModel
        // Example: after setVariable only 0x4 is set; 0x4 lies in both 0xd and 0xe, so both
        // LiveData are re-registered and both views refreshed, while the 0x8 check fails and the
        // button listener is left unchanged.
        if ((dirtyFlags and 0xfL) != 0L) {
            if ((dirtyFlags and 0xdL) != 0L) {
                val viewModelText = viewModel?.hintText
                // Links local field 0 to this LiveData so its changes come back through
                // onFieldChange; with no view model, null is registered and the text stays null.
                updateLiveDataRegistration(0, viewModelText)
                if (viewModelText != null) {
                    viewModelCounterValue = viewModelText.value
                }
            }
            if ((dirtyFlags and 0xeL) != 0L) {
                val viewModelIcon = viewModel?.iconRes
                updateLiveDataRegistration(1, viewModelIcon)
                if (viewModelIcon != null) {
                    viewModelIconRes = viewModelIcon.value
                }
            }
        }
        if ((dirtyFlags and 0x8L) != 0L) {
            this.button.setOnClickListener(clickCallback)
        }
        if ((dirtyFlags and 0xdL) != 0L) {
            TextViewBindingAdapter.setText(this.textView, viewModelCounterValue)
        }
        if ((dirtyFlags and 0xeL) != 0L) {
            // A missing or zero resource hides the icon
            val noIcon: Boolean = viewModelIconRes == null || viewModelIconRes == 0
            this.imageView.visibility = if (noIcon) View.GONE else View.VISIBLE
            if (viewModelIconRes != null && viewModelIconRes != 0) {
                this.imageView.setImageResource(viewModelIconRes)
            }
        }
    }

    companion object {

		/**
		 * Puts the imageView id at slot 4 of the array built by mapBindings, and the constructor
		 * casts that slot to ImageView.
		 */
		val viewIdToIndex = SparseIntArray()
        init {
			viewIdToIndex.put(R.id.imageView, 4)
        }
    }
}
