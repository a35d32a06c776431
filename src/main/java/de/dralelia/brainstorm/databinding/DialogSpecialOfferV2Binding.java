package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.dralelia.brainstorm.R;

/**
 * Data-binding holder for the second special offer dialog: the close button, the content block and
 * the timer background, in the order the generated subclass passes them. The layout has no
 * variables, so no local fields are observed.
 */
public abstract class DialogSpecialOfferV2Binding extends ViewDataBinding {

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View guideline4;

  protected DialogSpecialOfferV2Binding(Object _bindingComponent, View _root, TextView btnClose,
      ConstraintLayout contentLayout, View guideline4) {
    super(_bindingComponent, _root, 0);
    this.btnClose = btnClose;
    this.contentLayout = contentLayout;
    this.guideline4 = guideline4;
  }

  @NonNull
  public static DialogSpecialOfferV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.dialog_special_offer_v2, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding the view already has, or creates one through the data-binding mapper.
   */
  public static DialogSpecialOfferV2Binding bind(@NonNull View view) {
    return (DialogSpecialOfferV2Binding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.dialog_special_offer_v2);
  }
}
