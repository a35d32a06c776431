/*
 * Displays one ComplexViewImageRightTextLeft item: its label is written to a text view, and its
 * image and bottomImage resource ids are set on two image views inside a root FrameLayout. Bit 0x1
 * marks a new item from setVariable and bit 0x2 marks invalidateAll. executeBindings clears both
 * bits under the lock, then reads the item's three fields once and updates every view. The item is
 * not observed, so changes inside it show only after another setVariable or invalidateAll.
 */
package com.aldatra.courses.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aldatra.courses.model.ui.CourseLevelItemTypeUiModel;

public class LevelItemComplexViewImageRightTextLeftBindingImpl extends LevelItemComplexViewImageRightTextLeftBinding  {

    /**
     * The root FrameLayout from slot 0, kept as a field so its tag can be cleared.
     */
    public final FrameLayout mboundView0;

    public LevelItemComplexViewImageRightTextLeftBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Four slots and no map of id-only views: root, label, and two image views, in that slot
        // order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private LevelItemComplexViewImageRightTextLeftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[1]
            , (AppCompatImageView) bindings[3]
            );
        // Drops the lookup tags that mapBindings relied on, now that each view is held directly.
        this.bottomImageView.setTag(null);
        this.labelView.setTag(null);
        this.imageView.setTag(null);
        // Slot 0 must hold a FrameLayout; any other root type fails this cast.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets callers get this binding back from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the full-rebind bit, so the constructor's call already binds whatever item
                // is set at that time, or nulls.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is stored as the item after the cast; other ids are ignored and return
        // false.
        if (2 == variableId) {
            this.item = (CourseLevelItemTypeUiModel.ComplexViewImageRightTextLeft) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset happen under one lock, so a concurrent setVariable bit is not
            // erased unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemLabel = null;
        Integer itemImage = null;
        int itemImageSafeUnbox = 0;
        Integer itemBottomImage = null;
        int itemBottomImageSafeUnbox = 0;
        CourseLevelItemTypeUiModel.ComplexViewImageRightTextLeft item = this.item;

        // Bits 0x1 and 0x2 both fall within 0x3, so either one triggers a full read of the item.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the text null and, after safeUnbox, both resource ids at 0.
                if (item != null) {
                    // read item.label
                    itemLabel = item.label;
                    // read item.image
                    itemImage = item.image;
                    // read item.bottomImage
                    itemBottomImage = item.bottomImage;
                }


                // read safeUnbox(item.image)
                itemImageSafeUnbox = ViewDataBinding.safeUnbox(itemImage);
                // read safeUnbox(item.bottomImage)
                itemBottomImageSafeUnbox = ViewDataBinding.safeUnbox(itemBottomImage);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Uses the unboxed ids, so a null image field reaches setImageResource as 0.
            this.bottomImageView.setImageResource(itemBottomImageSafeUnbox);
            TextViewBindingAdapter.setText(this.labelView, itemLabel);
            this.imageView.setImageResource(itemImageSafeUnbox);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
    flag mapping end*/
}
