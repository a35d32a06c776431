/*
 * Inflates dialog_rate_us and turns its root into a binding with six required child views. inflate
 * hands the detached root to bind, which looks the children up in field order and throws on the
 * first one absent, so a layout missing both rate and send reports only rate.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;

/**
 * Binds the rate dialog: image, title, stars, feedback field and its two buttons.
 */
public final class DialogRateUsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView image;

  public final TextView title;

  public final RatingBar rate;

  public final EditText feedback;

  public final TextView cancel;

  public final TextView send;

  public DialogRateUsBinding(LinearLayout rootView, ImageView image, TextView title, RatingBar rate, EditText feedback, TextView cancel, TextView send) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.rate = rate;
    this.feedback = feedback;
    this.cancel = cancel;
    this.send = send;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view the dialog's root; a parent, if given, only
    // supplies layout params until attachToParent adds the root to it.
    View root = inflater.inflate(R.layout.dialog_rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateUsBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so when a break exits the block, id names the view
    // that was missing.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.rate;
      RatingBar rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.feedback;
      EditText feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout throws ClassCastException
      // only after all six children are found.
      return new DialogRateUsBinding((LinearLayout) rootView, image, title, rate, feedback, cancel, send);
    }
    // getResourceName maps the int back to a name, such as one ending in id/feedback, which the
    // exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
