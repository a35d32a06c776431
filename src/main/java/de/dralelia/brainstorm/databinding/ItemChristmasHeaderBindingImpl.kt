/*
 * Binds a header row to an EventQuestsModule.Header, a plain variable with no observed fields.
 * Only two bits exist: 0x1 for a new header and 0x2 for a full rebind. Any pass with either bit
 * pushes the header's timestamp into countDownView and its drawable and image into headerImage.
 */
package de.dralelia.brainstorm.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.databinding.DataBindingComponent

import com.aldatra.utils.bindings.bindImageResource

import de.dralelia.brainstorm.ui.event.christmas.list.EventQuestsModule
import de.dralelia.brainstorm.views.CountDownView

/**
 * Only countDownView, slot 2, goes to the superclass; headerImage is taken from slot 1 in init.
 */
class ItemChristmasHeaderBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) :
    de.dralelia.brainstorm.databinding.ItemChristmasHeaderBinding(
        bindingComponent,
        root,
        bindings[2] as CountDownView
    ) {

    /**
     * The 3-slot array covers root, headerImage and countDownView, with no extra id map.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        mapBindings(
            bindingComponent,
            root,
            3,
            null,
            null
        )
    )

    // fields
    val headerImage: ImageView

    var mDirtyFlags: Long = -1

    init {
        countDownView.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        headerImage = bindings[1] as ImageView
        headerImage.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * 0x2 is the full-rebind bit and matches the 0x3 mask, so every view is bound on the next
     * pass.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Only variable id 2 is accepted. It sets 0x1 so the next pass rereads the header; other ids
     * return false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (2 == variableId) {
            header = variable as EventQuestsModule.Header?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            notifyPropertyChanged(2)
            super.requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Nothing is ever registered for observation, so no field change can mark bits here.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // These stay 0 when header is null, so the countdown gets timestamp 0 and headerImage gets
        // resource 0 for both background and image.
        var drawable = 0
        var headerTimestamp: Long = 0
        var androidxDatabindingViewDataBindingSafeUnboxHeaderImage = 0
        val header = this.header
        if (dirtyFlags and 0x3L != 0L) {

            if (header != null) {
                // read header.timestamp
                headerTimestamp = header.timestamp
                // read header.image
                androidxDatabindingViewDataBindingSafeUnboxHeaderImage = header.image
                // read header.drawable
                drawable = header.drawable
            }
        }
        if (dirtyFlags and 0x3L != 0L) {
            this.countDownView.setTargetTimestamp(headerTimestamp)
            // setBackgroundResource with 0 removes any background, so a header with drawable 0
            // clears the previous one.
            this.headerImage.setBackgroundResource(drawable)
            bindImageResource(
                this.headerImage,
                androidxDatabindingViewDataBindingSafeUnboxHeaderImage
            )
        }
    }
}
