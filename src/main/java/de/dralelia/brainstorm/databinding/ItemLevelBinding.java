/*
 * Maps the Brain Over level-cell layout onto typed references to its root FrameLayout and its
 * label TextView. Either inflate method produces the view tree and hands it to bind, which looks
 * up the label. The caller gets a complete binding or an exception; no binding is ever built with
 * a null label.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;

public final class ItemLevelBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final TextView label;

    public ItemLevelBinding(FrameLayout rootView, TextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates item_brain_over_level, the Brain Over level cell (item_level is the games grid's).
     */
    @NonNull
    public static ItemLevelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root rather than the parent,
        // which bind needs. The manual addView below then does the attaching.
        View root = inflater.inflate(R.layout.item_brain_over_level, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a FrameLayout, or the cast throws ClassCastException.
     */
    @NonNull
    public static ItemLevelBinding bind(@NonNull View rootView) {
        int id = R.id.label;
        TextView label = ViewBindings.findChildViewById(rootView, id);
        if (label == null) {
            // getResourceName turns the int id into its full resource name, so the message says
            // which view is missing.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ItemLevelBinding((FrameLayout) rootView, label);
    }
}
