/*
 * Binds the arena profile fragment layout, which has no bound variables, so binding work here is
 * only bookkeeping of a dirty flag. The constructor resolves 29 view slots from the root through
 * viewIndexes and hands them to the base type in a fixed order. It then clears the tag on slot 0
 * and schedules a first rebind. After that, invalidateAll, hasPendingBindings and executeBindings
 * share mDirtyFlags under the instance lock.
 */
package com.aldatra.arena.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatra.arena.R;

public class FragmentArenaProfileBindingImpl extends FragmentArenaProfileBinding {

    /**
     * Maps each key to its slot in the array built by mapBindings; R.id.back lands in slot 1,
     * while slot 0, the root ConstraintLayout, has no entry here.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        viewIndexes.put(R.id.back, 1);
        viewIndexes.put(2131363086, 2);
        viewIndexes.put(2131362016, 3);
        viewIndexes.put(2131362015, 4);
        viewIndexes.put(2131362477, 5);
        viewIndexes.put(2131363197, 6);
        viewIndexes.put(2131362834, 7);
        viewIndexes.put(2131362501, 8);
        viewIndexes.put(2131362238, 9);
        viewIndexes.put(2131362830, 10);
        viewIndexes.put(2131362756, 11);
        viewIndexes.put(2131362378, 12);
        viewIndexes.put(2131362478, 13);
        viewIndexes.put(2131363128, 14);
        viewIndexes.put(2131363129, 15);
        viewIndexes.put(2131363230, 16);
        viewIndexes.put(2131362485, 17);
        viewIndexes.put(2131363172, 18);
        viewIndexes.put(2131363173, 19);
        viewIndexes.put(2131362297, 20);
        viewIndexes.put(2131362476, 21);
        viewIndexes.put(2131363125, 22);
        viewIndexes.put(2131363126, 23);
        viewIndexes.put(2131362519, 24);
        viewIndexes.put(2131362484, 25);
        viewIndexes.put(2131363137, 26);
        viewIndexes.put(2131363138, 27);
        viewIndexes.put(2131362079, 28);
    }
    /**
     * Every bit is set at first, and the constructor's invalidateAll narrows it to 0x1; either way
     * the binding reports pending until executeBindings zeroes it.
     */
    public long mDirtyFlags = -1L;

    public FragmentArenaProfileBindingImpl(View root, DataBindingComponent bindingComponent) {
        // 29 is the slot count: slot 0 plus the 28 entries of viewIndexes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, null, viewIndexes));
    }
    private FragmentArenaProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (Button) bindings[28]
            , (TextView) bindings[9]
            , (ImageView) bindings[5]
            , (ProgressBar) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[23]
            , (TextView) bindings[15]
            , (TextView) bindings[27]
            , (TextView) bindings[19]
            , (TextView) bindings[6]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);

        setRootTag(root);
        // invalidateAll runs last, so the rebind it requests sees a fully built object with every
        // view field assigned.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind stays outside the synchronized block, so the lock guards only the flag
        // write and not the scheduling.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // This layout has no bound variables, so only the dirty flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
