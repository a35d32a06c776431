/*
 * Binds a person-stats include: a stats RecyclerView, two constraint Groups that switch between a
 * stats view and an empty state, and an included profile header built by bindProfileHeader. Data
 * comes from ProfileStatsViewModel through hasStatsLiveData and statsListLiveData. Dirty bits 0x1
 * and 0x2 mark changes in those LiveData, 0x4 a new view model and 0x8 invalidateAll.
 * executeBindings reads again only the LiveData whose own bit or a global bit is set. The boolean
 * sets the two Groups to opposite visibility, and the list goes to the recycler view. No click
 * handling exists in this class.
 */
package de.dralelia.brainstorm.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("unchecked")
public class IncludePersonStatsBindingImpl extends IncludePersonStatsBinding  {

    // view id -> index in the bindings array
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 12 are found by id. Slot 4 becomes the profile header binding; slots 9, 11
        // and 12 are not passed to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362401, 4);
        sViewsWithIds.put(2131362425, 5);
        sViewsWithIds.put(2131363227, 6);
        sViewsWithIds.put(2131362515, 7);
        sViewsWithIds.put(2131362516, 8);
        sViewsWithIds.put(2131361845, 9);
        sViewsWithIds.put(2131362507, 10);
        sViewsWithIds.put(2131363111, 11);
        sViewsWithIds.put(2131361841, 12);
    }

    public IncludePersonStatsBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Thirteen slots, indices 0 to 12, matching the highest mapped slot, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private IncludePersonStatsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is turned into an IncludeProfileHeaderBinding before the superclass sees it, so a
        // missing header child makes this constructor throw.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , bindProfileHeader(bindings[4])
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[10]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[6]
            );
        // Only the two Groups, the RecyclerView and the root have their tags cleared here.
        this.emptyGroup.setTag(null);
        this.statsGroup.setTag(null);
        this.statsRecyclerView.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Binds the included profile header; throws when one of its required child views is missing.
    @Nullable
    private static IncludeProfileHeaderBinding bindProfileHeader(@Nullable Object headerObject) {
        // An empty slot 4 gives a null header binding instead of an exception.
        if (headerObject == null) {
            return null;
        }
        View header = (View) headerObject;
        int id;
        // Each check stores its id in `id` before the lookup. A break therefore leaves `id`
        // holding the first missing view, and the code after the block reports it.
        missingView: {
            id = 2131362054;
            // This view is checked only for presence and is not passed to the binding; the same
            // holds for two later checks.
            if ((ImageView) ViewBindings.findChildViewById(header, id) == null) {
                break missingView;
            }
            id = 2131362131;
            ImageView firstImage = ViewBindings.findChildViewById(header, id);
            if (firstImage == null) {
                break missingView;
            }
            id = 2131362171;
            TextView firstText = ViewBindings.findChildViewById(header, id);
            if (firstText == null) {
                break missingView;
            }
            id = 2131362332;
            TextView secondText = ViewBindings.findChildViewById(header, id);
            if (secondText == null) {
                break missingView;
            }
            id = 2131362443;
            if ((ImageView) ViewBindings.findChildViewById(header, id) == null) {
                break missingView;
            }
            id = 2131362456;
            ImageView secondImage = ViewBindings.findChildViewById(header, id);
            if (secondImage == null) {
                break missingView;
            }
            id = 2131362502;
            ProgressBar progressBar = ViewBindings.findChildViewById(header, id);
            if (progressBar == null) {
                break missingView;
            }
            id = 2131362834;
            if ((RelativeLayout) ViewBindings.findChildViewById(header, id) == null) {
                break missingView;
            }
            id = 2131362843;
            TextView thirdText = ViewBindings.findChildViewById(header, id);
            if (thirdText == null) {
                break missingView;
            }
            id = 2131362845;
            TextView fourthText = ViewBindings.findChildViewById(header, id);
            if (fourthText == null) {
                break missingView;
            }
            id = 2131362957;
            Button button = ViewBindings.findChildViewById(header, id);
            if (button == null) {
                break missingView;
            }
            id = 2131363205;
            TextView fifthText = ViewBindings.findChildViewById(header, id);
            if (fifthText == null) {
                break missingView;
            }
            // The header root is cast to ConstraintLayout. The constructor gets the root plus the
            // nine kept views in lookup order.
            return new IncludeProfileHeaderBinding((ConstraintLayout) header, firstImage, firstText, secondText,
                    secondImage, progressBar, thirdText, fourthText, button, fifthText);
        }
        // getResources().getResourceName throws Resources.NotFoundException if the id has no
        // resource name. Otherwise the name is appended to the error text.
        String resourceName = header.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside every mask executeBindings tests (0xf, 0xd and 0xe), so both
                // values are read and both views updated.
                mDirtyFlags = 0x8L;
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the binding id of the vm variable
        if (3 == variableId) {
            this.viewModel = (de.dralelia.brainstorm.ui.player.ProfileStatsViewModel) variable;
            synchronized(this) {
                // 0x4 lies in both 0xd and 0xe, so a new view model reloads both LiveData values.
                mDirtyFlags |= 0x4L;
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
        // Local field 0 is hasStatsLiveData and local field 1 is statsListLiveData, matching the
        // registration ids in executeBindings.
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                return onChangeVmStatsLiveData1(fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the list bit 0x2 and asks for a rebind.
     */
    public final boolean onChangeVmStatsLiveData1(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        de.dralelia.brainstorm.ui.player.ProfileStatsViewModel vm = viewModel;
        java.util.List vmStatsListLiveDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmHasStatsLiveData = null;
        androidx.lifecycle.LiveData vmStatsListLiveData = null;
        java.lang.Boolean vmHasStatsLiveDataGetValue = null;
        boolean safeUnboxVmHasStatsLiveDataGetValue = false;
        boolean safeUnboxNotVmHasStatsLiveDataGetValue = false;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0xf is the union of all four bits, so this guard only skips a pass with no flags.
        if ((dirtyFlags & 0xfL) != 0) {


            // Example: the stats list changes, so the flags are 0x2. 0x2 & 0xd is 0 and 0x2 & 0xe
            // is 2, so only the list is read again and the Groups are left as they are.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.hasStatsLiveData
                        vmHasStatsLiveData = vm.hasStatsLiveData;
                    }
                    updateLiveDataRegistration(0, vmHasStatsLiveData);


                // safeUnbox turns a null Boolean into false. With no view model or no value, the
                // stats flag is false and its negation is true.
                if (vmHasStatsLiveData != null) {
                    // read vm.hasStatsLiveData.getValue()
                    vmHasStatsLiveDataGetValue = vmHasStatsLiveData.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.hasStatsLiveData.getValue())
                safeUnboxVmHasStatsLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmHasStatsLiveDataGetValue);
                // read androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(vm.hasStatsLiveData.getValue()))
                safeUnboxNotVmHasStatsLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!safeUnboxVmHasStatsLiveDataGetValue));
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (vm != null) {
                        // read vm.statsListLiveData
                        vmStatsListLiveData = vm.statsListLiveData;
                    }
                    updateLiveDataRegistration(1, vmStatsListLiveData);


                if (vmStatsListLiveData != null) {
                    // read vm.statsListLiveData.getValue()
                    vmStatsListLiveDataGetValue = (java.util.List) vmStatsListLiveData.getValue();
                }
            }
        }
        // The two Groups always receive opposite values. With hasStats false or null, statsGroup
        // gets false and emptyGroup gets true.
        if ((dirtyFlags & 0xdL) != 0) {
            com.aldatra.utils.bindings.CommonDataBindingsKt.setVisible(this.emptyGroup, safeUnboxNotVmHasStatsLiveDataGetValue);
            com.aldatra.utils.bindings.CommonDataBindingsKt.setVisible(this.statsGroup, safeUnboxVmHasStatsLiveDataGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The list may be null when the LiveData or the view model is missing; it is passed to
            // submitAdapterItems as is.
            com.aldatra.core.adapter.DataBindingsKt.submitAdapterItems(this.statsRecyclerView, vmStatsListLiveDataGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.hasStatsLiveData
        flag 1 (0x2L): vm.statsListLiveData
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
