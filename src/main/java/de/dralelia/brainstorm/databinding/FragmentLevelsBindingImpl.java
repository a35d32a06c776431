/*
 * Binds the levels screen of a LevelsViewModel: a back button, title and description text views,
 * and a recycler view of levels. The title, description and levels-list LiveData each have their
 * own dirty bit, 0x1, 0x2 and 0x4, which onFieldChange sets when that observed value changes. Bit
 * 0x8 marks a new view model and 0x10 marks invalidateAll. executeBindings reads and registers
 * again only the LiveData whose own bit or a global bit is set, and updates only the matching
 * view. The back listener is attached only when 0x10 is set.
 */
package de.dralelia.brainstorm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public class FragmentLevelsBindingImpl extends FragmentLevelsBinding implements de.dralelia.brainstorm.generated.callback.OnClickListener.Listener {

    public final de.dralelia.brainstorm.generated.callback.OnClickListener backClickCallback;

    public FragmentLevelsBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Five slots with no id map: slot 0 is the root ConstraintLayout, and slots 1 to 4 hold an
        // ImageView, two TextViews and the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private FragmentLevelsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.btnBack.setTag(null);
        this.txtTitle.setTag(null);
        this.txtDescription.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.levelsRecyclerView.setTag(null);
        setRootTag(root);
        // Source id 1 is the only callback here, and onItemClick does not look at the id.
        backClickCallback = new de.dralelia.brainstorm.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside every mask executeBindings tests (0x1f, 0x19, 0x1a, 0x1c and
                // 0x10), so a full invalidation rebinds all views and attaches the listener.
                mDirtyFlags = 0x10L;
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
            this.viewModel = (de.dralelia.brainstorm.ui.brainover.levels.LevelsViewModel) variable;
            synchronized(this) {
                // 0x8 lies in the 0x19, 0x1a and 0x1c masks but not in the 0x10 test. A new view
                // model therefore reloads all three values without attaching the back listener
                // again.
                mDirtyFlags |= 0x8L;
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
        // Local field ids follow the updateLiveDataRegistration calls in executeBindings: 0 is the
        // title, 1 the description and 2 the levels list. For each one, only fieldId 0 counts as a
        // change.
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
                return onChangeVmDescriptionLiveData(fieldId);
            case 2 :
                return onChangeVmLevelsListLiveData(fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the caller a rebind is needed. Any fieldId other than 0 is ignored.
     */
    public final boolean onChangeVmDescriptionLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmLevelsListLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String vmTitleLiveDataGetValue = null;
        de.dralelia.brainstorm.ui.brainover.levels.LevelsViewModel vm = viewModel;
        androidx.lifecycle.LiveData<java.lang.String> vmTitleLiveData = null;
        androidx.lifecycle.LiveData vmLevelsListLiveData = null;
        androidx.lifecycle.LiveData<java.lang.String> vmDescriptionLiveData = null;
        java.lang.String vmDescriptionLiveDataGetValue = null;
        java.util.List vmLevelsListLiveDataGetValue = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1f is the union of all five bits, so this outer guard only skips a pass with no bits
        // set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: the title changes, so the flags are 0x1. 0x1 & 0x19 is non-zero, but 0x1 &
            // 0x1a and 0x1 & 0x1c are zero, so only the title is read again and only txtTitle is
            // updated.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (vm != null) {
                        // read vm.titleLiveData
                        vmTitleLiveData = vm.titleLiveData;
                    }
                    // Registering again on each matching pass ties id 0 to the current view
                    // model's title LiveData, or to null when there is no view model.
                    updateLiveDataRegistration(0, vmTitleLiveData);


                // When the LiveData or its value is missing, the title stays null and setText
                // receives null.
                if (vmTitleLiveData != null) {
                    // read vm.titleLiveData.getValue()
                    vmTitleLiveDataGetValue = vmTitleLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        // read vm.descriptionLiveData
                        vmDescriptionLiveData = vm.descriptionLiveData;
                    }
                    updateLiveDataRegistration(1, vmDescriptionLiveData);


                if (vmDescriptionLiveData != null) {
                    // read vm.descriptionLiveData.getValue()
                    vmDescriptionLiveDataGetValue = vmDescriptionLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (vm != null) {
                        // read vm.levelsListLiveData
                        vmLevelsListLiveData = vm.levelsListLiveData;
                    }
                    updateLiveDataRegistration(2, vmLevelsListLiveData);


                if (vmLevelsListLiveData != null) {
                    // read vm.levelsListLiveData.getValue()
                    vmLevelsListLiveDataGetValue = (java.util.List) vmLevelsListLiveData.getValue();
                }
            }
        }
        // Only a full invalidation attaches the listener. A view model swap needs no new listener,
        // because the callback reads viewModel when clicked.
        if ((dirtyFlags & 0x10L) != 0) {
            this.btnBack.setOnClickListener(backClickCallback);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Uses the same mask as the read block above, so the text is set only when the title
            // value was just read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTitle, vmTitleLiveDataGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDescription, vmDescriptionLiveDataGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Receives null when there is no view model or the list LiveData holds no value.
            com.aldatra.core.adapter.DataBindingsKt.submitAdapterItems(this.levelsRecyclerView, vmLevelsListLiveDataGetValue);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        de.dralelia.brainstorm.ui.brainover.levels.LevelsViewModel vm = viewModel;



        // The sourceId is not checked because this binding has only one callback. A click without
        // a view model does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.navigateBack();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.titleLiveData
        flag 1 (0x2L): vm.descriptionLiveData
        flag 2 (0x4L): vm.levelsListLiveData
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
}
