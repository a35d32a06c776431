/*
 * Collects the views of a tile-achieved reward dialog layout and accepts a
 * TileAchievedClaimRewardDialogViewModel, but binds no data. Twenty views are found by id through
 * viewIdMap, and fifteen of them are passed to the base class. The root alone is found by tag.
 * executeBindings only clears mDirtyFlags; no LiveData is observed and no view is updated from the
 * view model.
 */
package de.dralelia.brainstorm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import de.dralelia.brainstorm.R;

import de.dralelia.brainstorm.gamenumbers.ui.reward.TileAchievedClaimRewardDialogViewModel;

public class DialogTileAchievedClaimRewardV2BindingImpl extends DialogTileAchievedClaimRewardV2Binding  {

    /**
     * Twenty ids fill slots 1 to 20; slot 0 is the tagged root RelativeLayout.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.title, 1);
        viewIdMap.put(2131363076, 2);
        viewIdMap.put(2131362861, 3);
        viewIdMap.put(2131363163, 4);
        viewIdMap.put(2131363165, 5);
        viewIdMap.put(2131363166, 6);
        viewIdMap.put(2131363164, 7);
        viewIdMap.put(com.ironsource.sdk.mediation.R.id.description, 8);
        viewIdMap.put(2131362447, 9);
        viewIdMap.put(2131363155, 10);
        viewIdMap.put(2131362732, 11);
        viewIdMap.put(2131363239, 12);
        viewIdMap.put(2131363240, 13);
        viewIdMap.put(2131363241, 14);
        viewIdMap.put(2131363242, 15);
        viewIdMap.put(2131363243, 16);
        viewIdMap.put(2131362815, 17);
        viewIdMap.put(2131362086, 18);
        viewIdMap.put(2131362106, 19);
        viewIdMap.put(com.ironsource.sdk.mediation.R.id.btnClose, 20);
    }

    public DialogTileAchievedClaimRewardV2BindingImpl(View root, DataBindingComponent bindingComponent) {
        // Twenty-one slots: the tagged root plus the twenty id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, viewIdMap));
    }
    private DialogTileAchievedClaimRewardV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base-class order differs from the slot order, so each cast must match the view type
        // at that slot; if a layout change gives a slot another view type, the cast throws
        // ClassCastException here.
        super(bindingComponent, root
            , (TextView) bindings[18]
            , (ImageView) bindings[20]
            , (TextView) bindings[19]
            , (ImageView) bindings[9]
            , (ImageView) bindings[17]
            , (TextView) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (View) bindings[6]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the all bit 0x2; the bind that follows only clears it.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        // The view model is stored but marks no flag, because nothing in executeBindings depends
        // on it.
        if (3 == variableId) {
            this.viewModel = (TileAchievedClaimRewardDialogViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observers there are no field changes to handle.
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Reset to 0, so hasPendingBindings reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
