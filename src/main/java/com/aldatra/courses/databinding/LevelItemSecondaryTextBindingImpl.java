/*
 * Binds the text of a CourseLevelItemTypeUiModel.SecondaryText item to the layout's only bound
 * view, the root AppCompatTextView. Calls must flow through the dirty flags: setVariable records
 * the item and sets 0x1, invalidateAll sets 0x2, and both ask for a rebind. executeBindings then
 * consumes the flags atomically under the object lock and, on either bit, writes the text. When
 * the item is null, null is written.
 */
package com.aldatra.courses.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aldatra.courses.model.ui.CourseLevelItemTypeUiModel;

public class LevelItemSecondaryTextBindingImpl extends LevelItemSecondaryTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final AppCompatTextView textView;

    public LevelItemSecondaryTextBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings receives a count of 1 and no id table, so slot 0 is the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LevelItemSecondaryTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.textView = (AppCompatTextView) bindings[0];
        // Removes the tag mapBindings relied on to identify the view.
        this.textView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones flags set by the initializer with 0x2 and queues the initial bind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 instead of ORing is fine: any earlier 0x1 would trigger the same
                // single write.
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a field change never requires rebinding.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the BR id of the bound item variable
        if (2 == variableId) {
            // A mismatched type throws ClassCastException here, before any flag changes.
            this.mItem = (CourseLevelItemTypeUiModel.SecondaryText) variable;
            synchronized(this) {
                // Sets the item bit without clearing a pending full rebind; for example, 0x2
                // becomes 0x3.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(2);
            // Rebinding is only requested here, and the view changes later in executeBindings.
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // A single locked read-and-reset lets a setVariable made mid-pass raise a new bit for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String androidXAppCompatWidgetAppCompatTextViewAndroidTextItem = null;
        CourseLevelItemTypeUiModel.SecondaryText item = mItem;

        // For example, flags of 0x2 after construction give 0x2 & 0x3 = 2, so the text is read
        // even before an item exists.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.text
                    androidXAppCompatWidgetAppCompatTextViewAndroidTextItem = item.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Applies null when no item has been set.
            TextViewBindingAdapter.setText(this.textView, androidXAppCompatWidgetAppCompatTextViewAndroidTextItem);
        }
    }
    // dirty flags: 0x1L = item changed, 0x2L = full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
