/*
 * Holds the views of a subscription screen: a button, a close image and a price text are passed to
 * the base class, and the image, header and subtitles are only cast. No view takes a value from a
 * variable, so executeBindings has nothing to apply and only clears the dirty flags. setVariable
 * accepts id 3 typed as CourseSubscriptionViewModel but keeps no reference to it.
 */
package com.aldatra.courses.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.aldatra.courses.ui.subscription.CourseSubscriptionViewModel;
import com.google.android.material.button.MaterialButton;
import com.ironsource.sdk.mediation.R;

public class FragmentCourseSubscriptionBindingImpl extends FragmentCourseSubscriptionBinding  {

    /**
     * Each id here maps to its slot in the bindings array; the image id comes from
     * androidx.transition.R and the rest come from the imported R class.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(androidx.transition.R.id.image, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.subtitle1, 4);
        sViewsWithIds.put(R.id.subtitle3, 5);
        sViewsWithIds.put(R.id.subtitle2, 6);
        sViewsWithIds.put(R.id.price, 7);
        sViewsWithIds.put(R.id.button, 8);
    }

    public FragmentCourseSubscriptionBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Nine slots, 0 for the root layout and 1 to 8 for the views listed in the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private FragmentCourseSubscriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialButton) bindings[8]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[7]
            );
        // the remaining views are not kept, only checked for their types
        AppCompatImageView image = (AppCompatImageView) bindings[2];
        AppCompatTextView header = (AppCompatTextView) bindings[3];
        AppCompatTextView subtitle1 = (AppCompatTextView) bindings[4];
        // The subtitle slots are not in name order: subtitle2 is slot 6 and subtitle3 is slot 5,
        // as mapped above.
        AppCompatTextView subtitle2 = (AppCompatTextView) bindings[6];
        AppCompatTextView subtitle3 = (AppCompatTextView) bindings[5];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Links the binding to the root so that it can be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this binding ever sets.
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
        // The value is cast only into a local, so a value of the wrong type throws but a correct
        // one leaves no trace in the binding.
        if (3 == variableId) {
            CourseSubscriptionViewModel viewModel = (CourseSubscriptionViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a pass does; it ends the pending state that
            // hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
