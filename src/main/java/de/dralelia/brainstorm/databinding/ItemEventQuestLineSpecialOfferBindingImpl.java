/*
 * Draws one segment of the special offer line in the event quest list on a single ImageView that
 * doubles as the root. Its image and background come from the public fields of the item's
 * QuestSpecialOfferLineType, and its tint from the view item's used flag. Setting the item marks
 * bit 0x1, invalidateAll marks 0x2, and executeBindings reapplies image, tint and background to
 * that one view whenever either bit is pending.
 */
package de.dralelia.brainstorm.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatra.utils.bindings.CommonDataBindingsKt;

import de.dralelia.brainstorm.ui.event.christmas.list.EventQuestSpecialOfferLineViewItem;
import de.dralelia.brainstorm.ui.event.christmas.list.EventQuestsModule;
import de.dralelia.brainstorm.ui.event.christmas.list.QuestSpecialOfferLineType;

public class ItemEventQuestLineSpecialOfferBindingImpl extends ItemEventQuestLineSpecialOfferBinding  {

    public ItemEventQuestLineSpecialOfferBindingImpl(View root, DataBindingComponent bindingComponent) {
        // One slot and no id map, since the root ImageView is the only view this layout binds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }
    private ItemEventQuestLineSpecialOfferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[0]
            );
        // The tag only lets mapBindings find the root view, so it is cleared afterwards.
        this.dividerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwriting with 0x2 is enough because that bit alone redraws everything.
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
        // Variable id 2 must carry a QuestSpecialOfferDivider, or the cast throws; other ids
        // return false.
        if (2 == variableId) {
            this.item = (EventQuestsModule.QuestSpecialOfferDivider) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the setters' lock, so an item set mid-bind leaves a bit
        // that schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EventQuestsModule.QuestSpecialOfferDivider Item = this.item;
        int ItemViewItemTintColor = 0;
        int ItemViewItemTypeImageRes = 0;
        int ItemViewItemTypeBackgroundRes = 0;

        // Example: an unused view item with a type takes the second tint id and the type's image
        // and background ids; a null item or view item gives the second tint and 0 for both.
        if ((dirtyFlags & 0x3L) != 0) {
                EventQuestSpecialOfferLineViewItem ItemViewItem = null;
                QuestSpecialOfferLineType ItemViewItemType = null;
                boolean ItemViewItemBeUsed = false;

                if (Item != null) {
                    ItemViewItem = Item.viewItem;
                }

                if (ItemViewItem != null) {
                    ItemViewItemBeUsed = ItemViewItem.used;
                    ItemViewItemType = ItemViewItem.type;
                }
            // Local bits 0x4 and 0x8 only note which tint branch was taken.
            if((dirtyFlags & 0x3L) != 0) {
                if(ItemViewItemBeUsed) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // color resource ids for a used and a hidden line
                ItemViewItemTintColor = ((ItemViewItemBeUsed) ? (2131099943) : (2131099944));
                // Reads the type's fields directly; a null type leaves both ids at 0, which still
                // reach the adapters.
                if (ItemViewItemType != null) {
                    ItemViewItemTypeBackgroundRes = ItemViewItemType.backgroundRes;
                    ItemViewItemTypeImageRes = ItemViewItemType.imageRes;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            CommonDataBindingsKt.setImageRes(this.dividerView, ItemViewItemTypeImageRes);
            CommonDataBindingsKt.setTintColor(this.dividerView, ItemViewItemTintColor);
            CommonDataBindingsKt.setBackgroundRes(this.dividerView, ItemViewItemTypeBackgroundRes);
        }
    }
    /**
     * The all-ones start is replaced with 0x2 by the constructor's invalidateAll.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
