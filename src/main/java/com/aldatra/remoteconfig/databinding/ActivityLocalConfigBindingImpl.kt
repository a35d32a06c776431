/*
 * Binds a LocalDebugConfigActivityViewModel to a screen with a search field, a button and a list.
 * Pending work is kept as bits in mDirtyFlags: 0x1 when the items LiveData changes, 0x2 when a new
 * view model is set, and 0x4 for a full rebind from invalidateAll. executeBindings takes and
 * clears those bits under the lock. It then sends the items to the RecyclerView and installs a
 * watcher that copies typed text into the view model's searchText. On a full rebind it also
 * attaches the click listener that calls onButtonClicked.
 */
package com.aldatra.remoteconfig.databinding

import android.text.Editable
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.MediatorLiveData
import androidx.recyclerview.widget.RecyclerView
import com.aldatra.core.adapter.submitAdapterItems
import com.aldatra.remoteconfig.generated.callback.OnClickListener
import com.aldatra.remoteconfig.localdebugconfig.ui.LocalDebugConfigActivityViewModel
import com.ironsource.sdk.mediation.R

/**
 * Slots 0 to 3 of bindings, filled by mapBindings, become the container, button, list and search
 * field.
 */
open class ActivityLocalConfigBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ActivityLocalConfigBinding(
    bindingComponent,
    root,
    bindings[0] as ConstraintLayout,
    bindings[2] as Button,
    bindings[3] as RecyclerView,
    bindings[1] as EditText
), OnClickListener.Listener {

    // variables
    @JvmField
    var textWatcher: AfterTextChangedImpl? = null

    /**
     * Starts with every bit set; the invalidateAll call in init replaces that with 0x4 before any
     * bind runs.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    // listeners
    @JvmField
    val clickListener: OnClickListener

    /**
     * Five slots are mapped from the view tree, and sViewsWithIds places the toolbar at index 4.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds)
    )

    init {
        container.setTag(null)
        defaultButton.setTag(null)
        recyclerView.setTag(null)
        searchEditText.setTag(null)
        setRootTag(root)
        // Created before invalidateAll, so the first executeBindings has a listener to attach.
        clickListener = OnClickListener(this)
        invalidateAll()
    }

    final override fun invalidateAll() {
        synchronized(this) {
            // This assigns instead of OR-ing, because every check in executeBindings also matches
            // 0x4, which makes the 0x1 and 0x2 bits redundant on a full rebind.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    final override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    final override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // variable id of the view model
        if (3 == variableId) {
            viewModel = variable as LocalDebugConfigActivityViewModel?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            notifyPropertyChanged(3)
            super.requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    public final override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelItems(`object` as MediatorLiveData<*>?, fieldId)
        }
        return false
    }

    private fun onChangeViewModelItems(items: MediatorLiveData<*>?, fieldId: Int): Boolean {
        // 0 is the id for "all fields"
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    public final override fun executeBindings() {
        // Bits set by another thread while the views update land on the cleared field and cause
        // another pass.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel = this.viewModel
        val afterTextChanged: AfterTextChangedImpl?
        val itemsValue: List<*>?

        if ((dirtyFlags and 0x7L) != 0L) {
            // When only 0x1 is set (the items changed), the watcher is left alone, because the
            // setTextWatcher step below is skipped too.
            if ((dirtyFlags and 0x6L) != 0L && viewModel != null) {
                var watcher = this.textWatcher
                if (watcher == null) {
                    watcher = AfterTextChangedImpl()
                    this.textWatcher = watcher
                }
                watcher.value = viewModel
                afterTextChanged = watcher
            } else {
                afterTextChanged = null
            }

            val items = viewModel?.items
            // Observes the current view model's items under local id 0, which onFieldChange maps
            // back to 0x1; a null view model drops the observation.
            updateLiveDataRegistration(0, items)

            itemsValue = items?.value as List<*>?
        } else {
            itemsValue = null
            afterTextChanged = null
        }
        // batch finished
        if ((dirtyFlags and 0x4L) != 0L) {
            // Runs only on a full rebind, so the listener is attached once per invalidateAll.
            defaultButton.setOnClickListener(clickListener)
        }
        if ((dirtyFlags and 0x7L) != 0L) {
            submitAdapterItems(recyclerView, itemsValue)
        }
        if ((dirtyFlags and 0x6L) != 0L) {
            // With no view model the watcher passed is null, so typing no longer reaches any view
            // model.
            TextViewBindingAdapter.setTextWatcher(searchEditText, null, null, afterTextChanged, null)
        }
    }

    // callback impls
    final override fun _internalCallbackOnClick(sourceId: Int) {
        // sourceId is ignored, and clicks made before a view model is set do nothing.
        val viewModel = this.viewModel
        if (viewModel != null) {
            viewModel.onButtonClicked()
        }
    }

    open class AfterTextChangedImpl : TextViewBindingAdapter.AfterTextChanged {

        @JvmField
        var value: LocalDebugConfigActivityViewModel? = null

        final override fun afterTextChanged(s: Editable) {
            value!!.searchText.value = s.toString()
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.toolbar, 4)
        }
    }
}
