/*
 * Binds one level entry to a frame holding a number label: it stores a click-listener variable and
 * a level item, records which of them changed as bits in mDirtyFlags, and on executeBindings
 * writes the level number, background and text color to the label. The first binding also attaches
 * one OnClickListener to the frame, which calls back into _internalCallbackOnItemClick and hands
 * the current item to the listeners. Setters and executeBindings meet only through the
 * synchronized flag word: a setter marks a bit and requests a rebind, and the rebind reads and
 * clears all bits set so far.
 */
package de.dralelia.brainstorm.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.dralelia.brainstorm.generated.callback.OnClickListener;
import de.dralelia.brainstorm.ui.brainover.levels.LevelsClickListeners;
import de.dralelia.brainstorm.ui.brainover.levels.list.LevelBaseItem;
import de.dralelia.brainstorm.ui.brainover.levels.model.LevelViewItem;
import de.dralelia.brainstorm.util.CustomDataBindingsKt;

public class ItemLevelBindingImpl extends ItemLevelBinding implements OnClickListener.Listener {

    // dirty flags: 0x1 listeners, 0x2 levelItem, 0x4 initial binding
    public long mDirtyFlags = -1L;
    // views
    public final FrameLayout container;
    public final TextView levelText;
    // OnClickListener
    public final OnClickListener clickCallback;

    public ItemLevelBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Maps the inflated views into a two-slot array: slot 0 is the frame and slot 1 the label,
        // matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemLevelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindingComponents) {
        super(bindingComponent, root);
        container=(FrameLayout)bindingComponents[0];
        this.container.setTag(null);
        levelText=(TextView)bindingComponents[1];
        this.levelText.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            // Listeners are read only when a click arrives, so the 0x1 bit matters only to
            // hasPendingBindings; executeBindings tests no mask that covers it.
            this.listeners = (LevelsClickListeners) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        }
        else if (2 == variableId) {
            setLevelItem((LevelBaseItem.LevelItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public final void setLevelItem(LevelBaseItem.LevelItem LevelItem) {
        this.levelItem = LevelItem;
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
            // Clearing the flags inside the lock means a setter that runs during this pass sets
            // fresh bits and requests another rebind, so its change is applied on the next pass.
            mDirtyFlags = 0;
        }
        String levelTextJavaLangStringLevelItemItemNumber = null;
        LevelBaseItem.LevelItem levelItem = this.levelItem;
        LevelViewItem levelItemItem = null;

        // Mask 0x6 means the level item changed or this is the initial binding. For example, after
        // setLevelItem alone the flags are 0x2: the text is recomputed here, but the 0x4 block
        // below is skipped and the click listener is not attached again.
        if ((dirtyFlags & 0x6L) != 0) {

                if (levelItem != null) {
                    // read levelItem.item
                    levelItemItem = levelItem.item;
                }
                // read String.valueOf(levelItem.item.number), "0" when there is no item
                levelTextJavaLangStringLevelItemItemNumber = String.valueOf(levelItemItem != null ? levelItemItem.number : 0);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.container.setOnClickListener(clickCallback);
            // setClipToOutline exists only from API 21, so older platforms skip it.
            if (getBuildSdkInt() >= 21) {
                this.levelText.setClipToOutline(true);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.levelText, levelTextJavaLangStringLevelItemItemNumber);
            CustomDataBindingsKt.setLevelBackground(this.levelText, levelItemItem);
            CustomDataBindingsKt.setLevelNumberTextColor(this.levelText, levelItemItem);
        }
    }

    @Override
    public final void _internalCallbackOnItemClick(int sourceId) {
        // levelItem
        LevelBaseItem.LevelItem levelItem = this.levelItem;
        // listeners != null
        boolean listenersJavaLangObjectNull = false;
        // listeners
        LevelsClickListeners listeners = this.listeners;
        // levelItem != null
        boolean levelItemJavaLangObjectNull = false;

        listenersJavaLangObjectNull = (listeners) != (null);
        levelItemJavaLangObjectNull = (levelItem) != (null);
        // The click is dropped when either variable is unset; levelItem.item is passed on even
        // when it is null.
        if (levelItemJavaLangObjectNull) {
            if (listenersJavaLangObjectNull) {

                listeners.onLevelClick(levelItem.item);
            }
        }
    }
}
