/*
 * Implements ViewBinding without fields; its getRoot throws NullPointerException when called.
 */
package de.dralelia.brainstorm.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class GameQuickWithoutTimerBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    throw null;
  }
}
