/*
 * A ViewBinding type whose getRoot throws NullPointerException, since throw null raises one.
 */
package de.dralelia.brainstorm.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ViewSpecialOfferBinding implements ViewBinding {
    @Override
    public View getRoot() {
        throw null;
    }
}
