/*
 * Binds a dialog layout with two buttons to a RewardReferralDialogViewModel. Bit 0x2 of
 * mDirtyFlags is set by invalidateAll, and bit 0x1 is set when setVariable assigns the view model.
 * executeBindings reads both bits and clears them, but it acts only on 0x2, where it attaches the
 * two click callbacks. The view model itself is read only inside onItemClick, at click time, which
 * picks its action by the callback's source id.
 */
package de.dralelia.brainstorm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public class FragmentDialogRewardReferralBindingImpl extends FragmentDialogRewardReferralBinding implements de.dralelia.brainstorm.generated.callback.OnClickListener.Listener {

    // view id -> index in the bindings array
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 5 of the bindings array are found by these view ids. Nothing in this class
        // reads those slots after mapping; only slots 0 to 2 are used.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362411, 3);
        sViewsWithIds.put(2131363086, 4);
        sViewsWithIds.put(2131362268, 5);
    }
    public final de.dralelia.brainstorm.generated.callback.OnClickListener actionClickCallback;
    public final de.dralelia.brainstorm.generated.callback.OnClickListener closeClickCallback;

    public FragmentDialogRewardReferralBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Six slots, indices 0 to 5, cover the root at 0, the two buttons at 1 and 2 and the three
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentDialogRewardReferralBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            );
        this.btnClose.setTag(null);
        this.btnAction.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The source ids given here come back as sourceId in onItemClick. Id 1 runs the view
        // model's onActionClick and id 2 posts the FinishPage command.
        actionClickCallback = new de.dralelia.brainstorm.generated.callback.OnClickListener(this, 1);
        closeClickCallback = new de.dralelia.brainstorm.generated.callback.OnClickListener(this, 2);
        // The field initializer has already set mDirtyFlags to all ones. invalidateAll overwrites
        // that with 0x2, so the first executeBindings attaches the listeners.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so any earlier bits are dropped and only
                // the full-rebind bit remains.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any invalidation until executeBindings copies and zeroes the flags.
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
            // The cast accepts null but throws ClassCastException for an object of any other type.
            this.viewModel = (de.dralelia.brainstorm.ui.event.christmas.dialog.RewardReferralDialogViewModel) variable;
            synchronized(this) {
                // executeBindings never tests 0x1, so assigning a view model only schedules an
                // empty rebind. Clicks still see the new model because onItemClick reads the field
                // each time.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
        }
        else {
            // Any id other than 3 leaves the binding untouched and reports false to the caller.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable is registered here, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means any bit set while binding runs survives for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnClose.setOnClickListener(closeClickCallback);
            this.btnAction.setOnClickListener(actionClickCallback);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        de.dralelia.brainstorm.ui.event.christmas.dialog.RewardReferralDialogViewModel vm = viewModel;



        // A source id other than 1 or 2 falls through the switch and does nothing.
        switch(sourceId) {
            case 2: {
                vmJavaLangObjectNull = (vm) != (null);
                // A click that arrives before any view model is set is ignored.
                if (vmJavaLangObjectNull) {


                    // The FinishPage command is wrapped in a new Event each time before being set
                    // on the view model's navigation LiveData.
                    vm.navigationCommandLiveData.setValue(new com.aldatra.utils.Event<>(de.dralelia.brainstorm.ui.event.christmas.dialog.NavigationViewCommand.FinishPage.INSTANCE));
                }
                break;
            }
            case 1: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onActionClick();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
