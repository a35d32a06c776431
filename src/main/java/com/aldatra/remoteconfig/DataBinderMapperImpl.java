/*
 * Maps this module's two layout resource ids and their root view tags to binding classes, and maps
 * binding variable ids back to their names. A layout id is first turned into a local constant
 * through INTERNAL_LAYOUT_ID_LOOKUP, then the root view's tag is checked before a binding is
 * built. InnerLayoutIdLookup runs the other way, from tag to layout id, and three other modules'
 * mappers are reported as dependencies.
 */
package com.aldatra.remoteconfig;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatra.remoteconfig.databinding.ActivityLocalConfigBindingImpl;
import com.aldatra.remoteconfig.databinding.ItemConfigBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYLOCALCONFIG = 1;

  private static final int LAYOUT_ITEMCONFIG = 2;

  /**
   * Keys are layout resource ids and values the local constants 1 and 2; SparseIntArray.get
   * returns 0 for a missing key, so no constant may be 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_local_config, LAYOUT_ACTIVITYLOCALCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_config, LAYOUT_ITEMCONFIG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is not one of this module's, so null is returned.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case LAYOUT_ACTIVITYLOCALCONFIG: {
          // The tag has to equal the string InnerLayoutIdLookup holds for the same layout; any
          // other non-null tag ends in IllegalArgumentException.
          if("layout/activity_local_config_0".equals(tag)) {
            return new ActivityLocalConfigBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_local_config is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMCONFIG: {
          if("layout/item_config_0".equals(tag)) {
            return new ItemConfigBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_config is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Every path here returns null; for a known layout it throws only when the first view has no
    // tag.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag yields 0, e.g. "layout/item_config_0" yields R.layout.item_config and
    // any other string yields 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 3 give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aldatra.core.DataBinderMapperImpl());
    result.add(new com.aldatra.utils.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Binding variable ids 0 to 3 with their names, read by convertBrIdToString.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "handler");
      sKeys.put(2, "item");
      sKeys.put(3, "viewModel");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_local_config_0", R.layout.activity_local_config);
      sKeys.put("layout/item_config_0", R.layout.item_config);
    }
  }
}
