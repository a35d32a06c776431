/*
 * Applies fixed styling to the arena battle screen, which has no variables and no observed fields.
 * The constructor sets the single dirty bit 0x1. The first executeBindings then clips three panels
 * to their outlines and gives each one a frame background from constant resource ids. Both player
 * panels share one pair of ids and the center panel uses another. Later passes repeat this work
 * only after invalidateAll.
 */
package com.aldatra.arena.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class FragmentArenaBattleBindingImpl extends FragmentArenaBattleBinding  {

    /**
     * These sixteen ids fill slots 4 to 19; slots 0 to 3 (root, left, center and right panels)
     * come from tagged views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362401, 4);
        sViewsWithIds.put(2131363200, 5);
        sViewsWithIds.put(2131362188, 6);
        sViewsWithIds.put(2131362910, 7);
        sViewsWithIds.put(2131363195, 8);
        sViewsWithIds.put(2131363198, 9);
        sViewsWithIds.put(2131363197, 10);
        sViewsWithIds.put(2131362183, 11);
        sViewsWithIds.put(2131362186, 12);
        sViewsWithIds.put(2131362185, 13);
        sViewsWithIds.put(2131363199, 14);
        sViewsWithIds.put(2131363202, 15);
        sViewsWithIds.put(2131362187, 16);
        sViewsWithIds.put(2131362190, 17);
        sViewsWithIds.put(2131362365, 18);
        sViewsWithIds.put(2131362182, 19);
    }

    public FragmentArenaBattleBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // 20 is the slot count: four tagged views plus sixteen id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }
    private FragmentArenaBattleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.FrameLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[15]
            );
        // These four views carried binding tags used only to find them, so the tags are cleared
        // before setRootTag tags the root with this binding.
        this.leftPlayerLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.centerLayout.setTag(null);
        this.rightPlayerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding has, so full invalidation and "anything dirty"
                // mean the same thing.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so no field change ever requests a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // frame width (dimen) and color resource ids for the player and center frames
        int playerBackground = 0;
        int centerBackground = 0;
        int centerTint = 0;
        int playerTint = 0;

        // Outside this branch the four ids stay 0, but they are only used under the same test
        // below, so 0 is never passed on.
        if ((dirtyFlags & 0x1L) != 0) {
            playerBackground = 2131165331;
            centerBackground = 2131165329;
            centerTint = 2131099734;
            playerTint = 2131099729;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // setClipToOutline exists only from API level 21, so on older devices the panels are
            // left unclipped and only the backgrounds are applied.
            if (getBuildSdkInt() >= 21) {
                this.leftPlayerLayout.setClipToOutline(true);
                this.centerLayout.setClipToOutline(true);
                this.rightPlayerLayout.setClipToOutline(true);
            }
                // Both player panels share one frame width and color. The center panel uses its own
                // pair.
                com.aldatra.utils.bindings.CommonDataBindingsKt.setFrameBackground(playerBackground, this.leftPlayerLayout, playerTint);
                // All three calls pass the first id, then the view, then the second id; only the
                // center call uses different ids.
                com.aldatra.utils.bindings.CommonDataBindingsKt.setFrameBackground(centerBackground, this.centerLayout, centerTint);
                com.aldatra.utils.bindings.CommonDataBindingsKt.setFrameBackground(playerBackground, this.rightPlayerLayout, playerTint);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
