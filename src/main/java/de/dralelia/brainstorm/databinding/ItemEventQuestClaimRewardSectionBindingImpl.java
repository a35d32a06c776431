/*
 * Binds the claim reward row of the event quest list, where the only view work is attaching the
 * button's click callback. The item (id 2, bit 0x2) and the listener (id 1, bit 0x1) are stored
 * but change no view. A tap calls _internalCallbackOnItemClick, which reads both fields at that
 * moment and forwards the item's reward to onClaimRewardClick.
 */
package de.dralelia.brainstorm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.dralelia.brainstorm.R;
import de.dralelia.brainstorm.generated.callback.OnClickListener;
import de.dralelia.brainstorm.ui.event.christmas.OnQuestItemClickListener;
import de.dralelia.brainstorm.ui.event.christmas.list.EventQuestsModule;

public class ItemEventQuestClaimRewardSectionBindingImpl extends ItemEventQuestClaimRewardSectionBinding implements OnClickListener.Listener {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // claimRewardTextView is found by id into slot 2 of the three-slot array.
        sViewsWithIds.put(R.id.claimRewardTextView, 2);
    }
    public final Button mboundView1;
    public final OnClickListener mCallback1;

    public ItemEventQuestClaimRewardSectionBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ItemEventQuestClaimRewardSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives no bound view, so the root layout and the button are handled
        // here.
        super(bindingComponent, root
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Source id 1 comes back in _internalCallbackOnItemClick; the callback exists before
        // invalidateAll queues the bind that attaches it.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit executeBindings acts on.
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
        // Id 1 takes the listener and id 2 the item; each only marks a bit, and the tap handler
        // uses whichever values are stored when the tap happens.
        if (1 == variableId) {
            this.onItemClickListener = (OnQuestItemClickListener) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        }
        else if (2 == variableId) {
            setItem((EventQuestsModule.QuestClaimRewardItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public final void setItem(EventQuestsModule.QuestClaimRewardItem Item) {
        this.item = Item;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After only setItem the bits are 0x2, and 0x2 & 0x4 is 0, so the method just clears the
        // bits and touches no view.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnItemClick(int sourceId) {
        OnQuestItemClickListener onItemClickListener = this.onItemClickListener;
        EventQuestsModule.QuestClaimRewardItem item = this.item;
        // Both must be non-null, so a tap before the listener and item are set does nothing.
        if (((onItemClickListener) != (null)) && ((item) != (null))) {
            onItemClickListener.onClaimRewardClick(item.reward);
        }
    }
    /**
     * Starts all ones until the constructor's invalidateAll sets 0x4.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
