/*
 * Shows a language list: the layout's single RecyclerView receives the list held by
 * LanguageViewModel.languageListLiveData. Bit 0x1 is set when that observed LiveData changes, bit
 * 0x2 when a view model is set and bit 0x4 by invalidateAll. Any of these makes executeBindings
 * read the LiveData again, register it under local field id 0 and submit its current value to the
 * recycler view.
 */
package de.dralelia.brainstorm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public class FragmentLanguageBindingImpl extends FragmentLanguageBinding  {

    public FragmentLanguageBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // A single slot with no id map, because the root RecyclerView is itself bindings[0].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private FragmentLanguageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 by itself still falls inside the 0x7 mask that executeBindings checks.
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the binding id of the vm variable
        if (3 == variableId) {
            this.viewModel = (de.dralelia.brainstorm.ui.settings.language.LanguageViewModel) variable;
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
        // Local field 0 is the languageListLiveData registration made in executeBindings. Only
        // fieldId 0 marks bit 0x1 and returns true; any other pair returns false.
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        de.dralelia.brainstorm.ui.settings.language.LanguageViewModel vm = viewModel;
        java.util.List vmLanguageListLiveDataGetValue = null;
        androidx.lifecycle.LiveData vmLanguageListLiveData = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x7 is the union of all three bits, so every kind of change goes through the same full
        // read.
        if ((dirtyFlags & 0x7L) != 0) {

                if (vm != null) {
                    // read vm.languageListLiveData
                    vmLanguageListLiveData = vm.languageListLiveData;
                }
                // This registration runs even when there is no view model. Later changes of
                // whichever LiveData is current then reach onFieldChange case 0.
                updateLiveDataRegistration(0, vmLanguageListLiveData);


            if (vmLanguageListLiveData != null) {
                // read vm.languageListLiveData.getValue()
                vmLanguageListLiveDataGetValue = (java.util.List) vmLanguageListLiveData.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no view model, or an empty LiveData, submitAdapterItems receives null.
            com.aldatra.core.adapter.DataBindingsKt.submitAdapterItems(this.recyclerView, vmLanguageListLiveDataGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.languageListLiveData
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
