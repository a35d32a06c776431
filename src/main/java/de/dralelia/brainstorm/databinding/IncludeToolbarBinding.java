/*
 * Implements ViewBinding with no fields; getRoot always returns null.
 */
package de.dralelia.brainstorm.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class IncludeToolbarBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }
}
