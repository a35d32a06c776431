/*
 * Binds a ChristmasEventQuestsViewModel to a layout holding a RecyclerView and an ImageView. Each
 * of the model's three LiveData fields (quests, index and visible) maps to one dirty bit. Setting
 * the variable or invalidating adds bits that cover all of them. onFieldChange sets a single bit
 * when one LiveData changes. executeBindings then takes and clears the bits under the lock,
 * re-registers and reads only the affected LiveData, and pushes the values into the views. The
 * quests are submitted to the list adapter, index scrolls the list, and visible shows or hides the
 * image.
 */
package de.dralelia.brainstorm.databinding

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.core.list.ListItemsAdapter
import app.common.core.ui.event.christmas.ChristmasEventQuestsViewModel
import app.common.core.util.binding.adapters.setVisible
import de.dralelia.brainstorm.BR

/**
 * The views found by mapBindings arrive in a fixed order: 0 is the root ConstraintLayout, 1 is the
 * RecyclerView handed to the base class, and 2 is the ImageView. The 3 passed up is the number of
 * observed LiveData slots.
 */
open class ActivityChristmasEventQuestsBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ActivityChristmasEventQuestsBinding(bindingComponent, root, 3, bindings[1] as RecyclerView) {

    constructor(bindingComponent: DataBindingComponent?, root: View) :
            this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null))

    /**
     * Bit set of pending work: 0x1 quests, 0x2 index, 0x4 visible, 0x8 view model replaced, 0x10
     * full rebind. It starts as -1 until init sets it, and every access is synchronized on this
     * binding.
     */
    var mDirtyFlags = -1L

    val constraintLayout: ConstraintLayout = bindings[0] as ConstraintLayout

    val imageView: ImageView = bindings[2] as ImageView

    init {
        this.constraintLayout.setTag(null)
        this.imageView.setTag(null)
        this.recyclerView.setTag(null)
        setRootTag(root)
        synchronized(this) {
            // 0x10 is part of every mask checked in executeBindings, so the first pass reads and
            // applies all three fields.
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // 3 is the id of the view model variable
        if (3 == variableId) {
            this.mViewModel = variable as ChristmasEventQuestsViewModel?
            synchronized(this) {
                // 0x8 is in all three field masks, so a new view model makes the next pass re-read
                // and re-register quests, index and visible.
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            notifyPropertyChanged(3)
            super.requestRebind()
        } else {
            // Unknown ids are reported back as not handled.
            variableSet = false
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Local field ids match the registration slots used in executeBindings: 0 is quests, 1 is
        // index, 2 is visible.
        when (localFieldId) {
            0 -> {
                `object` as MutableLiveData<*>?
                return onChangeViewModelQuests(fieldId)
            }
            1 -> {
                `object` as MutableLiveData<*>?
                return onChangeViewModelIndex(fieldId)
            }
            2 -> {
                `object` as MutableLiveData<*>?
                return onChangeViewModelVisible(fieldId)
            }
        }
        return false
    }

    fun onChangeViewModelQuests(fieldId: Int): Boolean {
        // Only the whole-value notification marks the field dirty. Any other field id returns
        // false and schedules no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    fun onChangeViewModelIndex(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    fun onChangeViewModelVisible(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            // Copying and clearing under the lock means changes that arrive during this pass set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var viewModelQuestsGetValue: List<Any>? = null
        var viewModelIndexGetValueInt = 0
        var viewModelVisibleGetValue = false
        val viewModel = mViewModel
        // 0x1f matches any bit. Each inner mask is one field bit plus 0x8 and 0x10, for example
        // 0x19 = 0x1 | 0x8 | 0x10.
        if ((dirtyFlags and 0x1fL) != 0L) {


            if ((dirtyFlags and 0x19L) != 0L) {
                // read viewModel.quests
                val viewModelQuests = if (viewModel != null) viewModel.quests else null
                // Re-registering slot 0 moves the observer to the current model's list, or drops
                // it when the model is null, so later list changes reach onFieldChange with id 0.
                updateLiveDataRegistration(0, viewModelQuests)

                if (viewModelQuests != null) {
                    // read viewModel.quests.getValue()
                    viewModelQuestsGetValue = viewModelQuests.value
                }
            }
            if ((dirtyFlags and 0x1aL) != 0L) {

                    // read viewModel.index
                    val viewModelIndex = if (viewModel != null) viewModel.index else null
                    updateLiveDataRegistration(1, viewModelIndex)

                    // With no model or a null index, the default 0 stays and the list scrolls to
                    // the top.
                    if (viewModelIndex != null) {
                        // read viewModel.index.getValue()
                        viewModelIndexGetValueInt = viewModelIndex.value ?: 0
                    }
                }
            if ((dirtyFlags and 0x1cL) != 0L) {

                    // read viewModel.visible
                    val viewModelVisible = if (viewModel != null) viewModel.visible else null
                    updateLiveDataRegistration(2, viewModelVisible)

                    // With no model or a null value, the image is treated as not visible.
                    if (viewModelVisible != null) {
                        // read viewModel.visible.getValue()
                        viewModelVisibleGetValue = viewModelVisible.value ?: false
                    }
                }
            }
        if ((dirtyFlags and 0x1cL) != 0L) {
            setVisible(this.imageView, viewModelVisibleGetValue)
        }
        if ((dirtyFlags and 0x1aL) != 0L) {
            this.recyclerView.scrollToPosition(viewModelIndexGetValueInt)
        }
        if ((dirtyFlags and 0x19L) != 0L) {
            // submit the quests to the list adapter
            if (this.recyclerView.adapter !is ListAdapter<*, *>) {
                // Submitting needs a ListAdapter, so one must be attached before the first pass
                // that carries the quests bit.
                throw RuntimeException("you should init adapter as ListAdapter first")
            }
            val adapter = this.recyclerView.adapter as ListAdapter<Any, RecyclerView.ViewHolder>
            // A null list empties the adapter. The ListItemsAdapter built on this RecyclerView is
            // the commit callback that ListAdapter runs once the new list is in place.
            adapter.submitList(viewModelQuestsGetValue, ListItemsAdapter(this.recyclerView, false))
        }
    }
}
