/*
 * Holds a SpecialOfferCountdownView root and a label TextView handed in through the constructor.
 * getRoot returns that root as is; the class itself performs no inflation or view lookup.
 */
package de.dralelia.brainstorm.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import de.dralelia.brainstorm.widget.SpecialOfferCountdownView;

public final class ViewHomeCountdownBinding implements ViewBinding {
    public final SpecialOfferCountdownView rootView;

    public final TextView label;

    public ViewHomeCountdownBinding(SpecialOfferCountdownView rootView, TextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
