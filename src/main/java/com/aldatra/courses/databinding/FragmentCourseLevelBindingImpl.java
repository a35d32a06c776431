/*
 * Binds a course level screen to a CourseLevelViewModel by handing the view model's items list and
 * adapter callback to DataBindingsKt.submitAdapterItemsAndCallback for the RecyclerView. The other
 * views that have ids, the toolbar include, the recycler frame and the ad button, are only passed
 * to the base class and have no expressions. Three dirty bits drive the work: 0x2 from
 * setVariable, 0x1 from the items LiveData observer and 0x4 from invalidateAll. executeBindings
 * snapshots and clears these bits under the lock, re-registers the observer on the current
 * LiveData, and resubmits the whole list whenever any bit is set.
 */
package com.aldatra.courses.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.helper.widget.SubmitCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.aldatra.core.adapter.DataBindingsKt;
import com.aldatra.courses.ui.level.CourseLevelViewModel;
import com.google.android.material.button.MaterialButton;
import com.ironsource.sdk.mediation.R;

import java.util.List;

public class FragmentCourseLevelBindingImpl extends FragmentCourseLevelBinding  {

    /**
     * Slots for views that have ids but no bindings: toolbar 2, recycler frame 3, ad button 4.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.recyclerFrameLayout, 3);
        sViewsWithIds.put(R.id.buyAd, 4);
    }

    public FragmentCourseLevelBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Five slots in total, where slot 0 is the root ConstraintLayout and slot 1 is the
        // recycler view that the layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentCourseLevelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button, frame and recycler view are cast from fixed slots; the toolbar slot may be
        // null, which skips CoursesToolbarBinding.bind.
        super(bindingComponent, root
            , (MaterialButton) bindings[4]
            , (FrameLayout) bindings[3]
            , (RecyclerView) bindings[1]
            , bindings[2] != null ? CoursesToolbarBinding.bind((View) bindings[2]) : null
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        // Lets this binding be found again from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the flags outright with the bit that stands for "everything", so the
                // first pass after construction binds the list.
                mDirtyFlags = 0x4L;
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
        // Id 3 carries the view model; the cast throws if the value is of another type. A false
        // return tells the caller that this binding has no such variable.
        if (3 == variableId) {
            this.viewModel = (CourseLevelViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            // Tells observers of this binding that variable 3 changed, before the rebind is
            // queued.
            notifyPropertyChanged(3);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field, registered as items in executeBindings; other
        // ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(MutableLiveData viewModelItems, int fieldId) {
        // fieldId 0 sets bit 0x1 and returns true so that the base class schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset together under the lock, so a concurrent setVariable cannot have its
        // bit wiped before it is seen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData viewModelItemsGet = null;
        List viewModelItemsGetValue = null;
        SubmitCallback viewModelAdapter = null;
        CourseLevelViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.adapter;
                    // read viewModel.items
                    viewModelItemsGet = viewModel.items;
                }
                // Re-registering each pass moves the observer to the current view model's items,
                // or removes it when that value is null.
                updateLiveDataRegistration(0, viewModelItemsGet);


                if (viewModelItemsGet != null) {
                    // read viewModel.items.getValue()
                    viewModelItemsGetValue = (List) viewModelItemsGet.getValue();
                }
        }
        // When the view model is absent, null items and a null adapter are still submitted, once
        // per dirty pass.
        if ((dirtyFlags & 0x7L) != 0) {
            DataBindingsKt.submitAdapterItemsAndCallback(this.recyclerView, viewModelItemsGetValue, viewModelAdapter);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.items
        flag 1 (0x2L): viewModel
    flag mapping end*/
}
