/*
 * Binds the courses screen layout to a CoursesViewModel and keeps the RecyclerView's items in step
 * with the view model's coursesLiveData. Setting the viewModel variable, or a change in the
 * observed LiveData, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits, registers the current LiveData again and submits its list to the adapter.
 * mDirtyFlags is shared by all these callers and is read or written only under the instance lock.
 */
package de.dralelia.brainstorm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.aldatra.core.adapter.DataBindingsKt;
import de.dralelia.brainstorm.R;

import de.dralelia.brainstorm.ui.courses.CoursesViewModel;

import java.util.List;

public class ActivityCoursesBindingImpl extends ActivityCoursesBinding {

    /**
     * Maps each listed view id to its slot in the bindings array, so mapBindings also collects
     * these views by id.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131363094, 2);
        viewIdMap.put(R.id.toolbar, 3);
        viewIdMap.put(com.vungle.ads.R.id.title, 4);
        viewIdMap.put(2131363095, 5);
    }

    public ActivityCoursesBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Six slots: indices 0 and 1 hold the tagged root and RecyclerView, and 2 to 5 hold the
        // views found through viewIdMap; the constructor keeps slots 0, 1 and 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }
    private ActivityCoursesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[1]
            , (View) bindings[5]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Field initializers run after super(), so mDirtyFlags holds all ones at this point;
        // invalidateAll replaces that with the single all bit 0x4 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the bit. The all bit alone is enough because the mask in
                // executeBindings includes 0x4.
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
        // Only variable id 3 is handled: it stores the view model, marks bit 0x2 and requests a
        // rebind. Any other id returns false.
        if (3 == variableId) {
            this.viewModel = (CoursesViewModel) variable;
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
                return onChangeViewModelCoursesLiveData((MutableLiveData<?>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCoursesLiveData(MutableLiveData<?> viewModelCoursesLiveData, int fieldId) {
        // field id 0 stands for a change of the whole observable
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
        synchronized(this) {
            // Snapshot and clear in one locked step, so a change that arrives during binding sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<?> viewModelCoursesLiveData = null;
        List viewModelCoursesLiveDataGetValue = null;
        CoursesViewModel viewModel = this.viewModel;

        // 0x7 covers the LiveData (0x1), the view model (0x2) and all (0x4). For example, a
        // LiveData change sets 0x1, and 0x1 & 0x7 = 1, so the list is read again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.coursesLiveData
                    viewModelCoursesLiveData = viewModel.coursesLiveData;
                }
                // Points observer slot 0 at the current LiveData and replaces any earlier one;
                // null, when there is no view model, drops the observation. Later changes come
                // back through onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, viewModelCoursesLiveData);


                if (viewModelCoursesLiveData != null) {
                    // read viewModel.coursesLiveData.getValue()
                    viewModelCoursesLiveDataGetValue = (List) viewModelCoursesLiveData.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Receives null when the view model, its LiveData or its value is missing.
            DataBindingsKt.submitAdapterItems(this.recyclerView, viewModelCoursesLiveDataGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.coursesLiveData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): all
    flag mapping end*/
}
