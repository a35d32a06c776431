package de.dralelia.brainstorm.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binds a layout whose root is a FrameLayout holding one label.
 */
public final class ItemLevelBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final TextView label;

    public ItemLevelBinding(FrameLayout rootView, TextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    /**
     * Returns the FrameLayout passed to the constructor, never a different view.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
