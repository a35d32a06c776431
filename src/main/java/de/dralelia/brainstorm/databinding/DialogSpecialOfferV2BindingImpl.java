/*
 * Styles a special-offer dialog on the first bind and on any later invalidateAll. It clips the
 * action text view to its outline. It gives the action text, the content layout and the background
 * view shape backgrounds through CommonDataBindingsKt.setShapeBackground. The layout has no
 * variables or observed data, so the only dirty bit is the all bit, and executeBindings does its
 * work only when that bit is set.
 */
package de.dralelia.brainstorm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatra.utils.bindings.CommonDataBindingsKt;
import de.dralelia.brainstorm.R;

public class DialogSpecialOfferV2BindingImpl extends DialogSpecialOfferV2Binding  {

    /**
     * Twelve view ids mapped to slots 4 to 15, after the root and the three bound views.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.title, 4);
        viewIdMap.put(2131362978, 5);
        viewIdMap.put(2131362448, 6);
        viewIdMap.put(2131362175, 7);
        viewIdMap.put(2131362427, 8);
        viewIdMap.put(2131362488, 9);
        viewIdMap.put(2131362284, 10);
        viewIdMap.put(2131362236, 11);
        viewIdMap.put(2131362898, 12);
        viewIdMap.put(2131362072, 13);
        viewIdMap.put(2131362166, 14);
        viewIdMap.put(2131362979, 15);
    }

    public DialogSpecialOfferV2BindingImpl(View root, DataBindingComponent bindingComponent) {
        // Sixteen slots: the root at 0, the content layout at 1, the action text at 2, the
        // background view at 3 and the id-mapped views at 4 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, viewIdMap));
    }
    private DialogSpecialOfferV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (View) bindings[3]
            );
        this.actionTextView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.contentLayout.setTag(null);
        this.backgroundView.setTag(null);
        setRootTag(root);
        // Sets the all bit 0x1, which is the only condition under which executeBindings styles the
        // views.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        // Returns true for any id without storing anything; executeBindings reads no variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can dirty this binding.
        return false;
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only for the all bit 0x1, so these backgrounds are set on the first bind and again
        // only after invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            // setClipToOutline exists only from API level 21, hence the build check.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.actionTextView.setClipToOutline(true);
            }
            CommonDataBindingsKt.setShapeBackground(this.actionTextView, 2131165521, 2131100727, 2131165906, 2131100728);
            CommonDataBindingsKt.setShapeBackground(this.contentLayout, 2131166213, 2131100727, 2131165905, 2131100728);
            CommonDataBindingsKt.setShapeBackground(this.backgroundView, 2131165521, 2131100727, 2131165906, 2131100731);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): all
    flag mapping end*/
}
