/*
 * Draws one segment of the event quest line on a single ImageView that is also the layout root.
 * The segment's image and background come from the item's line type, and its tint depends on
 * whether the segment is used. setVariable (id 2, bit 0x1) and invalidateAll (bit 0x2) mark state.
 * executeBindings then redraws the view whenever either bit is pending, checking item, view item
 * and type for null one after another.
 */
package de.dralelia.brainstorm.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatra.utils.bindings.CommonDataBindingsKt;

import de.dralelia.brainstorm.ui.event.christmas.list.EventQuestLineViewItem;
import de.dralelia.brainstorm.ui.event.christmas.list.EventQuestsModule;
import de.dralelia.brainstorm.ui.event.christmas.list.QuestLineType;

public class ItemEventQuestLineBindingImpl extends ItemEventQuestLineBinding  {

    public ItemEventQuestLineBindingImpl(View root, DataBindingComponent bindingComponent) {
        // The layout has a single bound view and no id-only views, so the array has one slot and
        // no id map is passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }
    private ItemEventQuestLineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[0]
            );
        // The root itself is the bound view; its tag is cleared once mapBindings has found it.
        this.dividerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone triggers a full redraw, so earlier pending bits can be
                // overwritten.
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
        // Only id 2 is accepted, and the value must be a QuestLineDivider or the cast throws
        // ClassCastException.
        if (2 == variableId) {
            this.item = (EventQuestsModule.QuestLineDivider) variable;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EventQuestsModule.QuestLineDivider Item = this.item;
        int ItemViewItemTintColor = 0;
        int ItemViewItemTypeImageRes = 0;
        int ItemViewItemTypeBackgroundRes = 0;

        // Example: a used view item with a type takes the first tint id plus the type's image and
        // background; a null item gives the second tint and 0 for both resources.
        if ((dirtyFlags & 0x3L) != 0) {
                EventQuestLineViewItem ItemViewItem = null;
                QuestLineType ItemViewItemType = null;
                boolean ItemViewItemBeUsed = false;

                if (Item != null) {
                    ItemViewItem = Item.viewItem;
                }

                if (ItemViewItem != null) {
                    ItemViewItemBeUsed = ItemViewItem.used;
                    ItemViewItemType = ItemViewItem.type;
                }
            // Local bits 0x4 and 0x8 record which tint branch was chosen.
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
                // A null type leaves the image and background ids at 0, and those zeros are still
                // handed to the adapters.
                if (ItemViewItemType != null) {
                    ItemViewItemTypeImageRes = ItemViewItemType.getImageRes();
                    ItemViewItemTypeBackgroundRes = ItemViewItemType.getBackgroundRes();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            CommonDataBindingsKt.setImageRes(this.dividerView, ItemViewItemTypeImageRes);
            CommonDataBindingsKt.setTintColor(this.dividerView, ItemViewItemTintColor);
            CommonDataBindingsKt.setBackgroundRes(this.dividerView, ItemViewItemTypeBackgroundRes);
        }
    }
    /**
     * All ones at first, replaced by 0x2 in the constructor.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
