/*
 * Holds references to the views of a course entry layout and binds no variables. Its nine binding
 * slots are the root FrameLayout, a ConstraintLayout container found by tag, and seven views found
 * through sViewsWithIds. The constructor hands these to the superclass, clears tags and calls
 * invalidateAll, which sets bit 0x1 and schedules a rebind. executeBindings clears the flags under
 * the lock and, on that bit, turns on outline clipping for the container. Only another
 * invalidateAll sets the bit again.
 */
package com.aldatra.courses.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatra.courses.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public class ViewCourcesEntryBindingImpl extends ViewCourcesEntryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 2 through 8. Slots 0 and 1 are the root and the container, which are
     * located by tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_score, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.btn_start_course, 4);
        sViewsWithIds.put(R.id.img_circle, 5);
        sViewsWithIds.put(R.id.img_lock, 6);
        sViewsWithIds.put(R.id.progress, 7);
        sViewsWithIds.put(R.id.view_completed, 8);
    }
    @NonNull
    public final FrameLayout rootLayout;

    public ViewCourcesEntryBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The count of 9 covers slots 0 through 8 of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewCourcesEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the views in its own order, not in slot order: the button from
        // slot 4 comes first, and the container from slot 1 comes second.
        super(bindingComponent, root, ((MaterialButton) bindings[4])
            , ((ConstraintLayout) bindings[1])
            , ((AppCompatImageView) bindings[5])
            , ((FrameLayout) bindings[6])
            , ((CircularProgressIndicator) bindings[7])
            , ((AppCompatTextView) bindings[3])
            , ((AppCompatTextView) bindings[2])
            , ((AppCompatTextView) bindings[8])
            );
        // The container was found by its tag, so the tag is cleared once the mapping is done.
        this.container.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This overwrites the all-ones field initializer with 0x1, so the first pass applies the
        // clipping.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class uses.
                mDirtyFlags = 0x1L;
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
        // No observables exist, so nothing beyond invalidateAll ever marks this binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing anything or requesting a rebind.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed together, so the clipping runs once per
            // invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // outline clipping needs API 21
        if ((dirtyFlags & 0x1L) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {

                // On later passes with zero flags this is skipped, so the setting stays as it was
                // last applied.
                this.container.setClipToOutline(true);
        }
    }
    // dirty flags: 0x1L = full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
