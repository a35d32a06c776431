/*
 * Binds the game-over screen to an ArenaGameOverViewModel: two buttons call into the view model,
 * and the content panel gets a fixed frame background. The constructor creates callbacks 1 and 2
 * and sets dirty bit 0x2. The first executeBindings therefore wires doubleRewardButton to callback
 * 1 and endBattleButton to callback 2, then styles and clips contentLayout. Each click reaches
 * _internalCallbackOnClick, which reads mViewModel at that moment, so the view model may be set
 * after the listeners are attached.
 */
package com.aldatra.arena.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.aldatra.arena.R;

import com.aldatra.arena.BR;
import com.aldatra.arena.generated.callback.OnClickListener;

public class FragmentArenaGameoverBindingImpl extends FragmentArenaGameoverBinding implements com.aldatra.arena.generated.callback.OnClickListener.Listener {

    /**
     * These eighteen ids fill slots 4 to 21; slots 0 to 3 (root, contentLayout and the two
     * buttons) come from tagged views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362401, 4);
        sViewsWithIds.put(2131363200, 5);
        sViewsWithIds.put(2131362188, 6);
        sViewsWithIds.put(2131363195, 7);
        sViewsWithIds.put(2131363198, 8);
        sViewsWithIds.put(2131363197, 9);
        sViewsWithIds.put(2131362183, 10);
        sViewsWithIds.put(2131362186, 11);
        sViewsWithIds.put(2131362185, 12);
        sViewsWithIds.put(2131362861, 13);
        sViewsWithIds.put(R.id.image, 14);
        sViewsWithIds.put(2131362873, 15);
        sViewsWithIds.put(2131362332, 16);
        sViewsWithIds.put(2131362172, 17);
        sViewsWithIds.put(2131362385, 18);
        sViewsWithIds.put(2131363148, 19);
        sViewsWithIds.put(2131362334, 20);
        sViewsWithIds.put(2131363147, 21);
    }
    /**
     * The fields are declared in a different order from their numbers; what decides the button is
     * the source id given at creation, and executeBindings gives callback 1 to doubleRewardButton.
     */
    public final OnClickListener mCallback2;
    public final OnClickListener mCallback1;

    public FragmentArenaGameoverBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // 22 is the slot count: four tagged views plus eighteen id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }
    private FragmentArenaGameoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        // The binding tags served only to find these views, so they are cleared, and setRootTag
        // then tags the root with this binding.
        this.doubleRewardButton.setTag(null);
        this.endBattleButton.setTag(null);
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // The second constructor argument is the sourceId that _internalCallbackOnClick later
        // receives.
        mCallback2 = new com.aldatra.arena.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.aldatra.arena.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs; executeBindings acts only on 0x2, so an
                // overwritten viewModel bit is not lost work.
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
        // This sets bit 0x1, which executeBindings never tests, so the rebind leaves the views as
        // they are; the new view model is used on the next click.
        if (BR.viewModel == variableId) {
            this.mViewModel = (com.aldatra.arena.ui.gameover.ArenaGameOverViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.viewModel);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so this always returns false.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock keeps any bit set by another thread during this pass
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // frame width (dimen) and color resource ids for the content frame
        int contentBackground = 0;
        int contentTint = 0;

        // The ids are filled in only on the full-invalidate pass, and they are used only under the
        // same test just below.
        if ((dirtyFlags & 0x2L) != 0) {
            // These are the same frame width and color ids used for the center panel on the battle
            // screen.
            contentBackground = 2131165329;
            contentTint = 2131099734;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Example: a tap on doubleRewardButton arrives as sourceId 1 and calls
            // showRewardedVideo; a tap on endBattleButton arrives as 2 and calls showAgainDialog.
            this.doubleRewardButton.setOnClickListener(mCallback1);
            this.endBattleButton.setOnClickListener(mCallback2);
            com.aldatra.utils.bindings.CommonDataBindingsKt.setFrameBackground(contentBackground, this.contentLayout, contentTint);
            // The background is set on every SDK level, but clipping to the outline needs API
            // level 21, so it is skipped below that.
            if (getBuildSdkInt() >= 21) { this.contentLayout.setClipToOutline(true); }
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // If the view model has not been set yet, the click is ignored.
        if (sourceId == 1) {
            // localize variables for thread safety
            com.aldatra.arena.ui.gameover.ArenaGameOverViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.showRewardedVideo();
            }
        } else if (sourceId == 2) {
            // localize variables for thread safety
            com.aldatra.arena.ui.gameover.ArenaGameOverViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.showAgainDialog();
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
