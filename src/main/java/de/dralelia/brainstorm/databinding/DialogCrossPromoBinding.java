package de.dralelia.brainstorm.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A LinearLayout root holding one action button.
 */
public final class DialogCrossPromoBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button actionButton;

  public DialogCrossPromoBinding(LinearLayout rootView, Button actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }
}
