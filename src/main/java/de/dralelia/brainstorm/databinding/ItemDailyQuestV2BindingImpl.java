/*
 * Fills one daily quest row in a ConstraintLayout that also holds a divider. The row shows the
 * quest title, its progress text and its icon through setQuestIcon, and shows a check mark instead
 * of the progress once the quest is completed. Setting the quest marks bit 0x1 and invalidateAll
 * marks bit 0x2, and each requests a rebind. executeBindings snapshots and clears both bits under
 * the lock, then rewrites title, progress, icon and both visibilities in one pass whenever either
 * bit was pending.
 */
package de.dralelia.brainstorm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.dralelia.brainstorm.R;
import de.dralelia.brainstorm.quest.models.DailyQuest;
import de.dralelia.brainstorm.quest.models.Quest;
import de.dralelia.brainstorm.ui.quests.CustomBindingsKt;

public class ItemDailyQuestV2BindingImpl extends ItemDailyQuestV2Binding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_box, 5);
        // The divider and the icon box are found by view id, filling slots 6 and 5 of the
        // seven-slot binding array.
        sViewsWithIds.put(R.id.dailyQuestDivider, 6);
    }
    public final ImageView completedImageView;

    public ItemDailyQuestV2BindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ItemDailyQuestV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order, so the
        // divider from slot 6 comes second.
        super(bindingComponent, root
            , (TextView) bindings[2]
            , (View) bindings[6]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            );
        // The tags are only needed while mapBindings looks up the views, so each one is cleared
        // once its view is held.
        this.titleTextView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.completedImageView = (ImageView) bindings[4];
        this.completedImageView.setTag(null);
        this.progressTextView.setTag(null);
        this.iconImageView.setTag(null);
        setRootTag(root);
        // Queues the first full bind; until a quest is set, that bind shows empty texts, visible
        // progress and a hidden check mark.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because bit 0x2 already makes executeBindings redraw
                // everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit counts, so this stays true until executeBindings has run after the
            // latest change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 2 carries the quest and must be a DailyQuest or the cast throws; other ids
        // are refused with false.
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
        // The lock pairs with the setters: a quest set while this method runs ORs in a new bit
        // after the clear, which schedules one more bind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Quest quest = this.quest;
        String questTitle = null;
        String questProgress = null;
        int completedImageVisibility = 0;
        int progressVisibility = 0;

        // Example: a completed quest gives progress INVISIBLE and check mark VISIBLE; a null quest
        // skips the reads, so both texts stay null and it is treated as not completed.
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
            // setQuestIcon also receives a null quest unchanged.
            CustomBindingsKt.setQuestIcon(this.iconImageView, quest);
        }
    }
    /**
     * The all-ones start marks everything pending until the constructor resets it to 0x2.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
