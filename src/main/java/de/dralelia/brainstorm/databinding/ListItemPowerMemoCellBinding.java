/*
 * A ViewBinding type with no view fields; its getRoot returns null.
 */
package de.dralelia.brainstorm.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ListItemPowerMemoCellBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
