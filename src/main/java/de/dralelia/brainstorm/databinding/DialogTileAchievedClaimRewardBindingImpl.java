/*
 * Collects the views of a tile-achieved reward dialog and accepts a
 * TileAchievedClaimRewardDialogViewModel, but binds no data: executeBindings only clears the dirty
 * flags. Views are collected by id through viewIdMap and handed to the base class. The view model
 * is stored and is not read in this class.
 */
package de.dralelia.brainstorm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import de.dralelia.brainstorm.R;

import de.dralelia.brainstorm.gamenumbers.ui.reward.TileAchievedClaimRewardDialogViewModel;

public class DialogTileAchievedClaimRewardBindingImpl extends DialogTileAchievedClaimRewardBinding  {

    /**
     * Seven ids mapped to slots 1 to 7; only the root at slot 0 is found by tag.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.title, 1);
        viewIdMap.put(2131363163, 2);
        viewIdMap.put(com.ironsource.sdk.mediation.R.id.description, 3);
        viewIdMap.put(2131362447, 4);
        viewIdMap.put(2131363155, 5);
        viewIdMap.put(2131362086, 6);
        viewIdMap.put(com.ironsource.sdk.mediation.R.id.btnClose, 7);
    }

    public DialogTileAchievedClaimRewardBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Eight slots: the tagged root plus the seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }
    private DialogTileAchievedClaimRewardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base-class order differs from the slot order, so each cast must match the view type
        // found at that slot.
        super(bindingComponent, root
            , (Button) bindings[6]
            , (Button) bindings[7]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the all bit 0x2 and schedules a bind, which here only clears the flags.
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
        // Stores the view model without marking a dirty bit or requesting a rebind, because no
        // binding step reads it.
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
        // No observers are registered, so there are no field changes to handle.
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind; afterwards hasPendingBindings returns false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
