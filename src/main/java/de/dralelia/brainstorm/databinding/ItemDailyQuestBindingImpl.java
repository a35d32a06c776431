/*
 * Binds one daily quest to a card row. The quest's title and progress text go into two text views,
 * and its icon is set through setQuestIcon. Once the quest is completed, a check mark takes the
 * place of the progress text. setVariable stores the quest and marks bit 0x1 in mDirtyFlags, while
 * invalidateAll marks bit 0x2; both request a rebind. executeBindings later takes and clears those
 * bits under the object lock and refreshes every view whenever either bit is pending.
 */
package de.dralelia.brainstorm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.dralelia.brainstorm.R;
import de.dralelia.brainstorm.quest.models.DailyQuest;
import de.dralelia.brainstorm.quest.models.Quest;
import de.dralelia.brainstorm.ui.quests.CustomBindingsKt;
import de.dralelia.brainstorm.views.CustomCardView;

public class ItemDailyQuestBindingImpl extends ItemDailyQuestBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The icon box is found by its view id rather than by a binding tag, and lands in slot 5
        // of the six-slot array that mapBindings fills.
        sViewsWithIds.put(R.id.icon_box, 5);
    }
    public final ImageView completedImageView;

    public ItemDailyQuestBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ItemDailyQuestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , bindingComponent
            );
        // mapBindings locates the bound views through their tags, so once each view sits in the
        // array its tag is cleared.
        this.titleTextView.setTag(null);
        ((CustomCardView) bindings[0]).setTag(null);
        this.completedImageView = (ImageView) bindings[4];
        this.completedImageView.setTag(null);
        this.progressTextView.setTag(null);
        this.iconImageView.setTag(null);
        setRootTag(root);
        // Queues a full bind right away, so before any quest is set the row shows the null-quest
        // state: empty texts, visible progress and a hidden check mark.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so any earlier pending bit is dropped; 0x2 alone
                // suffices because executeBindings treats it exactly like a quest change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones start value that the constructor's
            // invalidateAll replaces.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 2, the quest, is accepted; any other id returns false. An object for id
        // 2 that is not a DailyQuest throws ClassCastException at the cast.
        if (2 == variableId) {
            this.quest = (DailyQuest) variable;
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
        // Reading and clearing under the same lock that the setters take means a change made
        // during a bind sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Quest quest = this.quest;
        String questTitle = null;
        String questProgress = null;
        int completedImageVisibility = 0;
        int progressVisibility = 0;

        // Example: after only setVariable the bits are 0x1, and 0x1 & 0x3 is non-zero, so every
        // view is refreshed; a null quest leaves both texts null and counts as not completed.
        if ((dirtyFlags & 0x3L) != 0) {
                boolean questCompleted = false;

                if (quest != null) {
                    questTitle = quest.getTitle(getRoot().getContext());
                    questCompleted = quest.isCompleted();
                    questProgress = quest.getProgressText(getRoot().getContext());
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(questCompleted) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                // a completed quest shows its check mark instead of its progress
                progressVisibility = ((questCompleted) ? (View.INVISIBLE) : (View.VISIBLE));
                completedImageVisibility = ((questCompleted) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleTextView, questTitle);
            this.completedImageView.setVisibility(completedImageVisibility);
            TextViewBindingAdapter.setText(this.progressTextView, questProgress);
            this.progressTextView.setVisibility(progressVisibility);
            // The icon adapter is handed the quest even when it is null.
            CustomBindingsKt.setQuestIcon(this.iconImageView, quest);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2 before the
     * first bind.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
