/*
 * Binds the unlock-avatar dialog to an ArenaUnlockAvatarViewModel and wires its two buttons. The
 * constructor maps the views and creates click callbacks with source ids 1 and 2. It then marks
 * the binding dirty, so the first executeBindings attaches those callbacks to btnClose and
 * btnUnlock. Clicks return through _internalCallbackOnClick, which reads the view model that is
 * current at that moment and either posts an unlock-status event or calls unlockAvatar.
 */
package com.aldatra.arena.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.aldatra.arena.BR;
import com.aldatra.arena.generated.callback.OnClickListener;
import com.aldatra.arena.R;

public class DialogUnlockAvatarBindingImpl extends DialogUnlockAvatarBinding implements com.aldatra.arena.generated.callback.OnClickListener.Listener {

    /**
     * Maps view ids to slots in the bindings array. Slots 0 to 2 (the root, btnClose and
     * btnUnlock) come from tagged views, and slots 3 to 6 come from the ids listed here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362401, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(2131362015, 5);
        sViewsWithIds.put(2131362128, 6);
    }
    public final OnClickListener mCallback1;
    public final OnClickListener mCallback2;

    public DialogUnlockAvatarBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // 7 is the array length, made of three tagged views plus four id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private DialogUnlockAvatarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            );
        // The binding tags were needed only to find the views, so they are cleared here, and
        // setRootTag then tags the root with this binding.
        this.btnClose.setTag(null);
        this.btnUnlock.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The numbers 1 and 2 are the sourceId values that _internalCallbackOnClick switches on;
        // executeBindings gives 1 to btnClose and 2 to btnUnlock.
        mCallback1 = new com.aldatra.arena.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.aldatra.arena.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs; 0x2 is the only bit executeBindings acts on, so a
                // pending viewModel bit being overwritten changes nothing.
                mDirtyFlags = 0x2L;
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
        // Any other id returns false, so the caller can tell that this layout has no such
        // variable.
        if (BR.viewModel == variableId) {
            this.mViewModel = (com.aldatra.arena.ui.avatar.dialog.ArenaUnlockAvatarViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.viewModel);
            // This sets only bit 0x1, so the rebind leaves the listeners alone; clicks read
            // mViewModel when they happen, so a new view model takes effect anyway.
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there are no field changes to react to.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a flag set by another thread during this pass
        // stays set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners are attached only on the full-invalidate pass; setting the view model
        // alone (0x1) skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnClose.setOnClickListener(mCallback1);
            this.btnUnlock.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // If the view model is still null, a click on either button does nothing.
        if (sourceId == 1) {
            // localize variables for thread safety
            com.aldatra.arena.ui.avatar.dialog.ArenaUnlockAvatarViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // The dialog closes on any unlock status other than an unlock.
                viewModel.getUnlockStatus().setValue(new com.aldatra.utils.Event<kotlin.Unit>(kotlin.Unit.INSTANCE));
            }
        } else if (sourceId == 2) {
            // localize variables for thread safety
            com.aldatra.arena.ui.avatar.dialog.ArenaUnlockAvatarViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.unlockAvatar();
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
