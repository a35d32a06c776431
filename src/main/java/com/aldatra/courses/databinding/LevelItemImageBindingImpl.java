/*
 * Binds one AppCompatImageView, the layout's root, to the icon of a
 * CourseLevelItemTypeUiModel.Image item. setVariable stores the item and sets dirty bit 0x1.
 * invalidateAll, which the constructor calls, sets bit 0x2, and both methods schedule a rebind.
 * executeBindings then takes and clears the flags and, when either bit is set, pushes the icon
 * resource into the view. Within this class, mDirtyFlags is read and written only inside
 * synchronized(this).
 */
package com.aldatra.courses.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatra.courses.model.ui.CourseLevelItemTypeUiModel;

public class LevelItemImageBindingImpl extends LevelItemImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final AppCompatImageView imageView;

    public LevelItemImageBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings fills a one-slot array from the view tree, and the private constructor takes
        // slot 0 as the image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LevelItemImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.imageView = (AppCompatImageView) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.imageView.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so it replaces the all-ones start value of
        // mDirtyFlags with 0x2 and queues the first bind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because a full rebind already covers the item bit.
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
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the BR id of the bound item variable
        if (2 == variableId) {
            // A value of another type fails this cast with ClassCastException. Null passes the
            // cast and later binds icon 0.
            this.mItem = (CourseLevelItemTypeUiModel.Image) variable;
            synchronized(this) {
                // The OR keeps a pending full rebind: flags of 0x2 become 0x3.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        } else {
            // An unknown id is reported back as not handled, and nothing is stored.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen in one locked step, so a setVariable during
            // binding sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidXAppCompatWidgetAppCompatImageViewAndroidSrcItem = 0;
        CourseLevelItemTypeUiModel.Image item = mItem;

        // The mask 0x3 matches either bit: 0x1 after setVariable, or 0x2 after invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {

                // read item.icon
                androidXAppCompatWidgetAppCompatImageViewAndroidSrcItem = (ViewDataBinding.safeUnbox(item != null ? item.getIcon() : null));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // For a null item, safeUnbox turns the missing icon into resource id 0.
            this.imageView.setImageResource(androidXAppCompatWidgetAppCompatImageViewAndroidSrcItem);
        }
    }
    // dirty flags: 0x1L = item changed, 0x2L = full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
