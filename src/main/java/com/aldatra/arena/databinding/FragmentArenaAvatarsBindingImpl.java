/*
 * Feeds the avatar list from an ArenaAvatarsViewModel into the screen's RecyclerView. Setting the
 * view model, or a change in its avatars LiveData, sets a dirty bit. executeBindings then re-reads
 * viewModel.getAvatars(), registers that LiveData for observation as local field 0, and passes its
 * current list to submitAdapterItems. onFieldChange is the path by which the observed LiveData
 * reports back.
 */
package com.aldatra.arena.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.aldatra.arena.BR;
import com.aldatra.arena.ui.avatar.ArenaAvatarsViewModel;
import com.aldatra.arena.R;

public class FragmentArenaAvatarsBindingImpl extends FragmentArenaAvatarsBinding  {

    /**
     * Slot 1 (rvAvatars) and slot 0 (the root) come from tagged views; slots 2 to 4 come from the
     * ids listed here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(2131363086, 3);
        sViewsWithIds.put(2131362077, 4);
    }

    public FragmentArenaAvatarsBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // 5 is the slot count: two tagged views plus three id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentArenaAvatarsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.rvAvatars.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit; executeBindings treats every bit inside 0x7 the
                // same way.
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
        if (BR.viewModel == variableId) {
            this.mViewModel = (ArenaAvatarsViewModel) variable;
            synchronized(this) {
                // Bit 0x2 marks a new view model, so the next pass reads the avatars LiveData from
                // it.
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(BR.viewModel);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered by updateLiveDataRegistration(0, ...) in
        // executeBindings; every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAvatars((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAvatars(androidx.lifecycle.MutableLiveData ViewModelAvatars, int fieldId) {
        // Only a whole-value change counts; any other field id returns false and causes no rebind.
        if (fieldId == BR._all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData viewModelAvatars = null;
        java.util.List androidxLifecycleLiveDataGetValueViewModelAvatars = null;
        com.aldatra.arena.ui.avatar.ArenaAvatarsViewModel viewModel = mViewModel;

        // All three bits lead to the same work. Example: the LiveData emits, so bit 0x1 is set,
        // 0x1 & 0x7 is not 0, and the list is read again and submitted.
        if ((dirtyFlags & 0x7L) != 0) {



                // read viewModel.avatars
                viewModelAvatars = (viewModel != null) ? viewModel.getAvatars() : null;
                // This runs on every pass, so a replaced view model's LiveData is observed in
                // place of the old one, and a null view model registers null.
                updateLiveDataRegistration(0, viewModelAvatars);


                // With a null view model or a null LiveData the list stays null, and null is what
                // gets passed to submitAdapterItems.
                if (viewModelAvatars != null) {
                    // read viewModel.avatars.getValue()
                    androidxLifecycleLiveDataGetValueViewModelAvatars = (java.util.List) viewModelAvatars.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.aldatra.core.adapter.DataBindingsKt.submitAdapterItems(this.rvAvatars, androidxLifecycleLiveDataGetValueViewModelAvatars);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.avatars
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
