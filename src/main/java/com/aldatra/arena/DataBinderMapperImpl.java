/*
 * Maps this module's layout resource ids to their binding classes for the data binding library.
 * getDataBinder turns a layout id into a small local code through INTERNAL_LAYOUT_ID_LOOKUP. It
 * then checks that the root view's tag equals the layout's "layout/<name>_0" string and constructs
 * the matching binding, or returns null for a layout it does not know. getLayoutId does the
 * reverse lookup from tag string to layout id, and convertBrIdToString turns variable ids back
 * into names. collectDependencies returns three further mappers, which the library consults as
 * well.
 */
package com.aldatra.arena;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatra.arena.databinding.DialogUnlockAvatarBindingImpl;
import com.aldatra.arena.databinding.FragmentArenaAvatarsBindingImpl;
import com.aldatra.arena.databinding.FragmentArenaBattleBindingImpl;
import com.aldatra.arena.databinding.FragmentArenaGameoverBindingImpl;
import com.aldatra.arena.databinding.FragmentArenaProfileBindingImpl;
import com.aldatra.arena.databinding.ItemArenaAvatarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 to 6 and never use 0, because SparseIntArray.get returns 0 for a
   * missing key, so 0 means "not one of these layouts".
   */
  private static final int LAYOUT_DIALOGUNLOCKAVATAR = 1;

  private static final int LAYOUT_FRAGMENTARENAAVATARS = 2;

  private static final int LAYOUT_FRAGMENTARENABATTLE = 3;

  private static final int LAYOUT_FRAGMENTARENAGAMEOVER = 4;

  private static final int LAYOUT_FRAGMENTARENAPROFILE = 5;

  private static final int LAYOUT_ITEMARENAAVATAR = 6;

  /**
   * Keys are R.layout ids and values are the local codes above; it is sized for the six entries
   * put in the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unlock_avatar, LAYOUT_DIALOGUNLOCKAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_arena_avatars, LAYOUT_FRAGMENTARENAAVATARS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_arena_battle, LAYOUT_FRAGMENTARENABATTLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_arena_gameover, LAYOUT_FRAGMENTARENAGAMEOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_arena_profile, LAYOUT_FRAGMENTARENAPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_arena_avatar, LAYOUT_ITEMARENAAVATAR);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id from another module is absent, so get gives 0, the test below fails and
    // the method returns null so another mapper can answer.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag fails here, before the switch; a non-null tag that differs from the expected
      // string fails inside its case instead.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either builds its binding or throws IllegalArgumentException, so a view whose
      // tag does not match never receives a binding of the wrong type.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGUNLOCKAVATAR: {
          if ("layout/dialog_unlock_avatar_0".equals(tag)) {
            return new DialogUnlockAvatarBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_unlock_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARENAAVATARS: {
          if ("layout/fragment_arena_avatars_0".equals(tag)) {
            return new FragmentArenaAvatarsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_arena_avatars is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARENABATTLE: {
          if ("layout/fragment_arena_battle_0".equals(tag)) {
            return new FragmentArenaBattleBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_arena_battle is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARENAGAMEOVER: {
          if ("layout/fragment_arena_gameover_0".equals(tag)) {
            return new FragmentArenaGameoverBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_arena_gameover is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARENAPROFILE: {
          if ("layout/fragment_arena_profile_0".equals(tag)) {
            return new FragmentArenaProfileBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_arena_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARENAAVATAR: {
          if ("layout/item_arena_avatar_0".equals(tag)) {
            return new ItemArenaAvatarBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_arena_avatar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a null tag throws; no layout here is handled
      // from several views, so a known layout with a tag still reaches the final return null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0, the same answer as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    // A missing key gives null from the map, which is turned into 0 rather than unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Ids outside 0 to 3 are not in the table, so the result is null for them.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aldatra.core.DataBinderMapperImpl());
    result.add(new com.aldatra.utils.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps variable ids 0 to 3 to their names, which is the table that convertBrIdToString reads.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "handler");
      sKeys.put(2, "item");
      sKeys.put(3, "viewModel");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder compares against, and values are the layout
     * ids, so this reverses INTERNAL_LAYOUT_ID_LOOKUP's keys by way of the tag.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/dialog_unlock_avatar_0", R.layout.dialog_unlock_avatar);
      sKeys.put("layout/fragment_arena_avatars_0", R.layout.fragment_arena_avatars);
      sKeys.put("layout/fragment_arena_battle_0", R.layout.fragment_arena_battle);
      sKeys.put("layout/fragment_arena_gameover_0", R.layout.fragment_arena_gameover);
      sKeys.put("layout/fragment_arena_profile_0", R.layout.fragment_arena_profile);
      sKeys.put("layout/item_arena_avatar_0", R.layout.item_arena_avatar);
    }
  }
}
