/*
 * Binds one avatar cell: it shows an image, a level caption and a selection tick taken from an
 * adapter model, and forwards taps on the cell to the avatars view model. Setters store a
 * variable, raise a dirty bit (0x1 view model, 0x2 adapter model) and request a rebind, while
 * invalidateAll raises 0x4. executeBindings swaps the bits out under the lock, redraws the views
 * when 0x2 or 0x4 is set, and attaches the click listener only on 0x4. mCallback3 routes taps back
 * through _internalCallbackOnClick, which reads both variables at tap time.
 */
package com.aldatra.arena.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aldatra.arena.generated.callback.OnClickListener;
import com.aldatra.arena.ui.avatar.ArenaAvatarsViewModel;
import com.aldatra.arena.ui.avatar.adapter.ArenaAvatarAdapterModel;

public class ItemArenaAvatarBindingImpl extends ItemArenaAvatarBinding implements OnClickListener.Listener {

    /**
     * Slots 0 to 3 are the root and the three views handed to the base type, and this key fills
     * slot 4, so mapBindings is asked for 5 slots.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        viewIndexes.put(2131362462, 4);
    }
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;
    /**
     * Source id 1 marks this cell's tap when the listener calls back.
     */
    public final OnClickListener mCallback3;

    public ItemArenaAvatarBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndexes));
    }
    private ItemArenaAvatarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (ImageView) bindings[2]
            );
        this.avatar.setTag(null);
        this.avatarName.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tick.setTag(null);

        setRootTag(root);
        mCallback3 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is raised, which makes executeBindings redraw every view and also
                // reattach the click listener.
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
        // ID 1 (BR.handler) is the view model and ID 2 (BR.item) the adapter model; any other ID
        // returns false so the caller can report it as unknown.
        if (1 == variableId) {
            this.mViewModel = (ArenaAvatarsViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // The 0x1 bit is never tested in executeBindings, because the view model is read only
            // when a tap arrives, so no view is redrawn for it.
            notifyPropertyChanged(1);
            super.requestRebind();
        }
        else if (2 == variableId) {
            setAdapterModel((ArenaAvatarAdapterModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public final void setAdapterModel(ArenaAvatarAdapterModel AdapterModel) {
        this.mAdapterModel = AdapterModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String adapterModelFormattedLevelText = null;
        boolean adapterModelIsChosen = false;
        int adapterModelAvatarRes = 0;
        boolean adapterModelIsAvailable = false;
        float avatarViewAlpha = 0f;
        int adapterModelLevel = 0;
        boolean adapterModelLevelIsOne = false;
        int adapterModelLevelVisibility = 0;

        synchronized(this) {
            // Copying and zeroing the flags together under the lock means a setter running during
            // binding raises a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArenaAvatarAdapterModel adapterModel = mAdapterModel;
        // With a null adapterModel the defaults stand: level 0, not chosen, not available and
        // image id 0. The result is an INVISIBLE tick, alpha 0.3 and a caption formatted with 0.
        if ((dirtyFlags & 0x6L) != 0) {

                if (adapterModel != null) {
                    // read adapterModel.level
                    adapterModelLevel = adapterModel.getLevelFrom();
                    // read adapterModel.isChosen
                    adapterModelIsChosen = adapterModel.isSelected();
                    // read adapterModel.avatarRes
                    adapterModelAvatarRes = adapterModel.getImageResId();
                    // read adapterModel.isAvailable
                    adapterModelIsAvailable = adapterModel.isAvailable();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(adapterModelIsChosen) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(adapterModelIsAvailable) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // Worked case: level 1 picks the fixed caption string, while level 4 sets 0x20 and
                // has the caption formatted with 4.
                adapterModelLevelIsOne = adapterModelLevel == 1;
                // read adapterModel.isChosen ? View.VISIBLE : View.INVISIBLE
                adapterModelLevelVisibility = ((adapterModelIsChosen) ? (View.VISIBLE) : (View.INVISIBLE));
                // read adapterModel.isAvailable ? 1.0f : 0.3f
                avatarViewAlpha = ((adapterModelIsAvailable) ? (1.0f) : (0.3f));
            // 0x40: level text is the fixed string, 0x20: level text is formatted with the level
            if((dirtyFlags & 0x6L) != 0) {
                if(adapterModelLevelIsOne) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        // The formatted string is built only when 0x20 was raised, so a level of 1 never formats
        // text that would be thrown away.
        java.lang.String levelFormatText = ((dirtyFlags & 0x20L) != 0) ? this.avatarName.getResources().getString(2132017269, adapterModelLevel) : null;
        if ((dirtyFlags & 0x6L) != 0) {
            adapterModelFormattedLevelText = adapterModelLevelIsOne ? this.avatarName.getResources().getString(2132017259) : levelFormatText;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // View.setAlpha exists only from API 11, so on older platforms both views keep full
            // opacity.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.avatar.setAlpha(avatarViewAlpha);
                this.avatarName.setAlpha(avatarViewAlpha);
            }
            this.avatar.setImageResource(adapterModelAvatarRes);
            TextViewBindingAdapter.setText(this.avatarName, adapterModelFormattedLevelText);
            this.tick.setVisibility(adapterModelLevelVisibility);
        }
        // mCallback3 never changes, so the listener is set only on a full invalidate and not on
        // every model change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // Both variables are read at tap time, so whichever models were set last are the ones
        // delivered.
        ArenaAvatarsViewModel viewModel = mViewModel;
        ArenaAvatarAdapterModel adapterModel = mAdapterModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Without a view model the tap is dropped, but a null adapterModel is still passed on.
        if (viewModelJavaLangObjectNull) {
            viewModel.onAvatarClicked(adapterModel);
        }
    }
}
