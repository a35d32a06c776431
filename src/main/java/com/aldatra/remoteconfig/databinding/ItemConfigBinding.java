/*
 * Binds the item_config layout, a LinearLayout root holding a name label, a SwitchCompat and a
 * value label. bind finds the three children in that order and returns a binding only when all
 * exist; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.aldatra.remoteconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldatra.remoteconfig.R;

/** ViewBinding for item_config layout (auto-generated). */
public final class ItemConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final SwitchCompat switchSetting;

  @NonNull
  public final TextView valueText;

  private ItemConfigBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull SwitchCompat switchSetting, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.name = name;
    this.switchSetting = switchSetting;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attaching turned off lets the root take layout params from
    // that parent, for example a RecyclerView, while the add is left to the caller or to the
    // branch below.
    View root = inflater.inflate(R.layout.item_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfigBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID searched, so after a break it names the view that was not found,
    // for example R.id.switchSetting when only the name label exists.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.switchSetting;
      SwitchCompat switchSetting = ViewBindings.findChildViewById(rootView, id);
      if (switchSetting == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root of the wrong type
      // surfaces here as a ClassCastException.
      return new ItemConfigBinding((LinearLayout) rootView, name, switchSetting, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
