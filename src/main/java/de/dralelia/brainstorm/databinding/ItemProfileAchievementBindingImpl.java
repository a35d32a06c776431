/*
 * Binds an achievement item to a title label and an icon image inside a constraint layout.
 * setVariable accepts only variable id 2, stores the item, marks bit 0x1 and requests a rebind;
 * executeBindings then copies the title and icon resource into the views. A separate padding view
 * is located through sViewsWithIds but never bound.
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

import com.aldatra.utils.bindings.CommonDataBindingsKt;

import de.dralelia.brainstorm.ui.player.data.AchievementViewItem;

public class ItemProfileAchievementBindingImpl extends ItemProfileAchievementBinding {

    /**
     * Lets the bindings-array lookup find the bottomPadding view by its id and store it at slot 3.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(de.dralelia.brainstorm.R.id.bottomPadding, 3);
    }

    // dirty flags: 0x1 achievement, 0x2 initial binding
    public long mDirtyFlags = -1L;

    public ItemProfileAchievementBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Four slots: 0 is the root layout, 1 the icon, 2 the title and 3 the padding view,
        // matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemProfileAchievementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2], (ImageView) bindings[1], (View) bindings[3]
        );
        this.title.setTag(null);
        this.uuiconImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // Only the initial-binding bit is set here, and the 0x3 mask in executeBindings
                // still covers it, so the first pass writes both views.
                mDirtyFlags = 0x2L;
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
        if (2 == variableId) {
            this.achievement = (AchievementViewItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        }
        else {
            // Any other id, including 1, is rejected and leaves the flags unchanged.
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
        int javaLangStringValueOfAchievementIconRes = 0;
        AchievementViewItem achievement = this.achievement;
        String achievementTitle = null;

        // Mask 0x3 fires on an achievement change or on the initial binding. With no achievement
        // set, the title becomes null and the icon resource 0.
        if ((dirtyFlags & 0x3L) != 0) {

                if (achievement != null) {
                    // read achievement.title
                    achievementTitle = achievement.title;
                    // read achievement.iconRes
                    javaLangStringValueOfAchievementIconRes = achievement.iconRes;
                }
        }
        // Uses the same mask as the read block above, so the views are written only on passes
        // where those values were read.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.title, achievementTitle);
            CommonDataBindingsKt.setAchievementIcon(this.uuiconImage, javaLangStringValueOfAchievementIconRes);
        }
    }
}
