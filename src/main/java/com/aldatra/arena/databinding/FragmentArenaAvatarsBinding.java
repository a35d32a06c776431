/*
 * Gives typed access to the avatar list screen's back button, play button and RecyclerView, and to
 * the bindable ArenaAvatarsViewModel. Instances come from inflate, which inflates
 * fragment_arena_avatars, or from bind on an existing view. Both resolve the binding through the
 * data-binding mapper using the default binding component. Of the arena data bindings with a view
 * model shown here, this is the only one that reserves an observer slot.
 */
package com.aldatra.arena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldatra.arena.R;
import com.aldatra.arena.ui.avatar.ArenaAvatarsViewModel;

/**
 * Data-binding holder for the avatar list: the back button, the play button and the list, in the order the generated subclass passes them.
 */
public abstract class FragmentArenaAvatarsBinding extends ViewDataBinding {

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final RecyclerView rvAvatars;

  /**
   * Null until a view model is set; getViewModel returns it as it stands.
   */
  @Bindable
  protected ArenaAvatarsViewModel mViewModel;

  protected FragmentArenaAvatarsBinding(Object _bindingComponent, View _root,
      ImageView back,
      Button btnPlay,
      RecyclerView rvAvatars) {
    // One local field slot, so the binding can watch one observable value the layout reads and
    // re-run its bindings when that value changes.
    super(_bindingComponent, _root, 1);
    this.back = back;
    this.btnPlay = btnPlay;
    this.rvAvatars = rvAvatars;
  }

  @Nullable
  public ArenaAvatarsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentArenaAvatarsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.fragment_arena_avatars, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentArenaAvatarsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null root and no attaching drop the layout parameters declared on the layout's root view.
    return inflateInternal(inflater, R.layout.fragment_arena_avatars, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding the view already has, or creates one through the data-binding mapper.
   */
  public static FragmentArenaAvatarsBinding bind(@NonNull View view) {
    // The cast relies on the mapper returning this binding type for fragment_arena_avatars.
    return (FragmentArenaAvatarsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_arena_avatars);
  }
}
