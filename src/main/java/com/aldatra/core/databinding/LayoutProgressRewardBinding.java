/*
 * View binding class for the progress reward layout, exposing the ViewBinding root accessor.
 */
package com.aldatra.core.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LayoutProgressRewardBinding implements ViewBinding {
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return null;
    }
}
