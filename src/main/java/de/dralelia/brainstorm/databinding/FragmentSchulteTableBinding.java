/*
 * Gives the Schulte table page typed access to its root LinearLayout, a LivesView, two text views,
 * a frame and a SchulteTableView. The inflate methods create the tree and hand its root to bind.
 * bind finds each child in turn and builds the object only when all five exist, throwing with the
 * first missing id otherwise. The two custom view classes come from the project's own packages,
 * and the views with these ids must be of those classes or their subclasses.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;
import de.dralelia.brainstorm.ui.gameshulte.SchulteTableView;
import de.dralelia.brainstorm.widget.LivesView;

/**
 * Binds the Schulte table page: lives, timer, next-number label and the table inside its frame.
 */
public final class FragmentSchulteTableBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * The view with id time_box is held as a LivesView, so the layout must declare it with that
   * class or a subclass.
   */
  public final LivesView timeBox;

  public final TextView timeText;

  public final TextView number;

  public final FrameLayout boxFrame;

  /**
   * bind looks boxFrame and this table up from the root independently and checks no parent
   * relationship between them.
   */
  public final SchulteTableView tableSchulte;

  public FragmentSchulteTableBinding(LinearLayout rootView, LivesView timeBox, TextView timeText, TextView number, FrameLayout boxFrame, SchulteTableView tableSchulte) {
    this.rootView = rootView;
    this.timeBox = timeBox;
    this.timeText = timeText;
    this.number = number;
    this.boxFrame = boxFrame;
    this.tableSchulte = tableSchulte;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchulteTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchulteTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attaching is requested, addView below does it and fails
    // with NullPointerException for a null parent.
    View root = inflater.inflate(R.layout.fragment_schulte_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast throws ClassCastException. A missing child throws
   * NullPointerException naming that child's resource.
   */
  @NonNull
  public static FragmentSchulteTableBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.time_box;
      LivesView timeBox = ViewBindings.findChildViewById(rootView, id);
      if (timeBox == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.box_frame;
      FrameLayout boxFrame = ViewBindings.findChildViewById(rootView, id);
      if (boxFrame == null) {
        break missingId;
      }

      id = R.id.table_schulte;
      // A view with this id of another class makes this assignment throw ClassCastException, which
      // escapes bind without the missing-id message.
      SchulteTableView tableSchulte = ViewBindings.findChildViewById(rootView, id);
      if (tableSchulte == null) {
        break missingId;
      }

      return new FragmentSchulteTableBinding((LinearLayout) rootView, timeBox, timeText, number, boxFrame, tableSchulte);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
