/*
 * Shows a big reward entry in the event quest list: an image taken from the item's view item, plus
 * a claim button that appears only while a next reward exists and is still unclaimed. Two
 * variables feed it: the click listener (id 1, bit 0x1) and the list item (id 2, bit 0x2, through
 * setItem), while invalidateAll sets bit 0x4. executeBindings redraws the image and button when
 * bit 0x2 or 0x4 is pending, and attaches the button callback only on 0x4. A tap reaches
 * _internalCallbackOnItemClick, which reads the listener and item current at that moment.
 */
package de.dralelia.brainstorm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatra.utils.bindings.CommonDataBindingsKt;

import de.dralelia.brainstorm.R;
import de.dralelia.brainstorm.generated.callback.OnClickListener;
import de.dralelia.brainstorm.ui.event.christmas.OnQuestItemClickListener;
import de.dralelia.brainstorm.ui.event.christmas.list.EventQuestBigRewardViewItem;
import de.dralelia.brainstorm.ui.event.christmas.list.EventQuestsModule;
import de.dralelia.brainstorm.ui.event.christmas.reward.QuestIntermediateReward;

public class ItemEventQuestBigSectionRewardBindingImpl extends ItemEventQuestBigSectionRewardBinding implements OnClickListener.Listener {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The coins image is found by id and fills slot 3 of the four-slot array.
        sViewsWithIds.put(R.id.coins_ImageView, 3);
    }
    public final Button mboundView2;
    public final OnClickListener mCallback1;

    public ItemEventQuestBigSectionRewardBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ItemEventQuestBigSectionRewardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[1]
            );
        this.rewardImageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Source id 1 is what OnClickListener hands back to _internalCallbackOnItemClick; the
        // callback is created before invalidateAll so the queued bind finds it set.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit: it both redraws the views and attaches the
                // click callback.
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
        // A new listener sets only bit 0x1, which no block of executeBindings tests, so nothing is
        // redrawn; the tap handler reads the field directly, so the new listener still applies on
        // the next tap.
        if (1 == variableId) {
            this.onItemClickListener = (OnQuestItemClickListener) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        }
        else if (2 == variableId) {
            // Routed through setItem so the typed setter and this generic path mark the same bit
            // and notify the same property.
            setItem((EventQuestsModule.QuestBigRewardItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public final void setItem(EventQuestsModule.QuestBigRewardItem Item) {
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
        EventQuestsModule.QuestBigRewardItem item = this.item;
        boolean claimButtonVisible = false;
        QuestIntermediateReward viewItemNextReward = null;
        int viewItemImageRes = 0;
        boolean hasNextReward = false;

        // Example: an item whose view item has a non-null nextReward gives hasNextReward true and
        // sets local bit 0x10; a null item or view item leaves image res 0 and no next reward.
        if ((dirtyFlags & 0x6L) != 0) {
                EventQuestBigRewardViewItem viewItem = null;

                if (item != null) {
                    viewItem = item.viewItem;
                }

                if (viewItem != null) {
                    viewItemImageRes = viewItem.imageRes;
                    viewItemNextReward = viewItem.nextReward;
                }
                hasNextReward = (viewItemNextReward) != (null);
            if((dirtyFlags & 0x6L) != 0) {
                if(hasNextReward) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        boolean nextRewardNotClaimed = false;
        // Bit 0x10 is set only when a next reward exists, so the claimed flag is read only then;
        // otherwise nextRewardNotClaimed stays false.
        if ((dirtyFlags & 0x10L) != 0) {
            // Example: nextReward.claimed false gives true here and the button becomes visible;
            // claimed true hides it.
            nextRewardNotClaimed = !(viewItemNextReward != null ? viewItemNextReward.claimed : false);
        }
        // the button only shows for a next reward that is not claimed yet
        if ((dirtyFlags & 0x6L) != 0 && hasNextReward) {
            claimButtonVisible = nextRewardNotClaimed;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            CommonDataBindingsKt.setImageRes(this.rewardImageView, viewItemImageRes);
            CommonDataBindingsKt.setVisible(this.mboundView2, claimButtonVisible);
        }
        // The callback object never changes, so attaching it on full invalidation is enough; item
        // or listener changes leave it in place.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView2.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnItemClick(int sourceId) {
        OnQuestItemClickListener onItemClickListener = this.onItemClickListener;
        EventQuestsModule.QuestBigRewardItem item = this.item;
        // Only the listener is null-checked; the item can still be null and is passed on as it is.
        if ((onItemClickListener) != (null)) {
            onItemClickListener.onBigRewardClick(item);
        }
    }
    /**
     * All bits start set; the constructor's invalidateAll replaces them with 0x4.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
