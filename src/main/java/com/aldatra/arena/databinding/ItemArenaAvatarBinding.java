/*
 * Gives typed access to one avatar cell's image, label and tick views. It also holds two bindable
 * variables: the list's ArenaAvatarsViewModel and the cell's own ArenaAvatarAdapterModel. inflate
 * builds item_arena_avatar and bind wraps an existing cell view, both through the data-binding
 * mapper with the default binding component. Both variables stay null until they are set, and no
 * observer slot is reserved.
 */
package com.aldatra.arena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatra.arena.R;
import com.aldatra.arena.ui.avatar.ArenaAvatarsViewModel;
import com.aldatra.arena.ui.avatar.adapter.ArenaAvatarAdapterModel;

/**
 * Data-binding holder for one avatar cell: image, level label and selection tick.
 */
public abstract class ItemArenaAvatarBinding extends ViewDataBinding {

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView avatarName;

  @NonNull
  public final ImageView tick;

  /**
   * Bindable under BR.viewModel (3). getViewModel returns null until a model is set.
   */
  @Bindable
  protected ArenaAvatarsViewModel mViewModel;

  /**
   * Null until set; getAdapterModel returns it as it stands.
   */
  @Bindable
  protected ArenaAvatarAdapterModel mAdapterModel;

  protected ItemArenaAvatarBinding(Object _bindingComponent, View _root,
      ImageView avatar,
      TextView avatarName,
      ImageView tick) {
    super(_bindingComponent, _root, 0);
    this.avatar = avatar;
    this.avatarName = avatarName;
    this.tick = tick;
  }

  @Nullable
  public ArenaAvatarsViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public ArenaAvatarAdapterModel getAdapterModel() {
    return mAdapterModel;
  }

  @NonNull
  public static ItemArenaAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // For list cells, passing the RecyclerView as root with attachToRoot false keeps the cell's
    // declared layout parameters and leaves attaching to the list.
    return inflateInternal(inflater, R.layout.item_arena_avatar, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemArenaAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null root drops the layout parameters declared on the cell's root view.
    return inflateInternal(inflater, R.layout.item_arena_avatar, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding the view already has, or creates one through the data-binding mapper.
   */
  public static ItemArenaAvatarBinding bind(@NonNull View view) {
    return (ItemArenaAvatarBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_arena_avatar);
  }
}
