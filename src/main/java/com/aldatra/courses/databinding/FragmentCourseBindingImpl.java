/*
 * Connects a course screen layout to a CourseViewModel by pushing the view model's items LiveData
 * value and its adapter callback into the RecyclerView through
 * DataBindingsKt.submitAdapterItemsAndCallback. Pending work is tracked in the bit set
 * mDirtyFlags: setVariable marks the view model, the LiveData observer marks the items, and
 * invalidateAll marks everything. executeBindings takes and clears those bits under the instance
 * lock, registers the observer on the current items LiveData, and submits the list again. Because
 * all three bits share one mask, any change redoes the whole binding.
 */
package com.aldatra.courses.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.helper.widget.SubmitCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.aldatra.core.adapter.DataBindingsKt;
import com.aldatra.courses.ui.course.CourseViewModel;
import com.ironsource.sdk.mediation.R;

import java.util.List;

public class FragmentCourseBindingImpl extends FragmentCourseBinding  {

    /**
     * Maps the toolbar id to slot 2 of the bindings array, the slot for a view that has an id but
     * no binding expression.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    public FragmentCourseBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills 3 slots: 0 is the root layout, 1 is the recycler view and 2 is the
        // toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private FragmentCourseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The toolbar slot may be null, and then no CoursesToolbarBinding is created for it.
        super(bindingComponent, root
            , (RecyclerView) bindings[1]
            , bindings[2] != null ? CoursesToolbarBinding.bind((View) bindings[2]) : null
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the tags that mapBindings used to locate these views.
        this.recyclerView.setTag(null);
        // Links this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is not one of the mapped flags, but it still passes the 0x7 mask in
                // executeBindings, so the next pass rebinds everything.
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
        // Only id 3 is taken, and the value is cast to CourseViewModel, so a value of another type
        // throws ClassCastException. Any other id returns false and changes nothing.
        if (3 == variableId) {
            this.viewModel = (CourseViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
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
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the items LiveData that executeBindings registers.
                return onChangeViewModelItems((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(MutableLiveData viewModelItems, int fieldId) {
        // Only fieldId 0 marks the items dirty; returning true asks the base class for a rebind.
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
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // new bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData viewModelItemsGet = null;
        List viewModelItemsGetValue = null;
        SubmitCallback viewModelAdapter = null;
        CourseViewModel viewModel = this.viewModel;

        // After construction the flags are 0x4, and 0x4 & 0x7 = 0x4, so this block runs. A null
        // view model leaves items and adapter null.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.adapter;
                    // read viewModel.items
                    viewModelItemsGet = viewModel.items;
                }
                // Passing null drops any earlier observer, so a replaced view model stops updating
                // this list.
                updateLiveDataRegistration(0, viewModelItemsGet);


                if (viewModelItemsGet != null) {
                    // read viewModel.items.getValue()
                    viewModelItemsGetValue = (List) viewModelItemsGet.getValue();
                }
        }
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
