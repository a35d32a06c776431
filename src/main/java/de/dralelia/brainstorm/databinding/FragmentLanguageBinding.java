/*
 * Binds fragment_language, a layout whose root is a RecyclerView, and hands that one view to both
 * fields. inflate builds the root detached, adds it to a parent if asked, and passes it on to
 * bind.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.dralelia.brainstorm.R;

public final class FragmentLanguageBinding implements ViewBinding {
  public final RecyclerView rootView;

  public final RecyclerView recyclerView;

  public FragmentLanguageBinding(RecyclerView rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation makes the return value the RecyclerView itself, which bind needs; a null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the RecyclerView itself, or the cast throws ClassCastException.
   */
  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View rootView) {
    RecyclerView recyclerView = (RecyclerView) rootView;
    return new FragmentLanguageBinding(recyclerView, recyclerView);
  }
}
