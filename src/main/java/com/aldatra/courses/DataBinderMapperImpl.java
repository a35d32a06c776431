/*
 * Decides, for the courses module, which binding class to build for an inflated layout, and
 * answers the reverse lookups a DataBinderMapper must serve. A layout resource id is first turned
 * into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag must then
 * equal that layout's "layout/<name>_0" string before the matching binding is constructed.
 * getLayoutId walks the other way, from tag to resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString names variable ids through InnerBrLookup. Layouts outside this module fall
 * through to null here, and collectDependencies supplies the other mappers.
 */
package com.aldatra.courses;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatra.courses.databinding.FragmentCourseBindingImpl;
import com.aldatra.courses.databinding.FragmentCourseLevelBindingImpl;
import com.aldatra.courses.databinding.FragmentCourseSubscriptionBindingImpl;
import com.aldatra.courses.databinding.ItemCourseLevelBigBindingImpl;
import com.aldatra.courses.databinding.ItemCourseLevelSmallBindingImpl;
import com.aldatra.courses.databinding.LevelItemComplexViewImageLeftTextDownBindingImpl;
import com.aldatra.courses.databinding.LevelItemComplexViewImageLeftTextRightBindingImpl;
import com.aldatra.courses.databinding.LevelItemComplexViewImageLeftTextTopBindingImpl;
import com.aldatra.courses.databinding.LevelItemComplexViewImageRightTextLeftBindingImpl;
import com.aldatra.courses.databinding.LevelItemComplexViewImageRightTextTopBindingImpl;
import com.aldatra.courses.databinding.LevelItemImageBindingImpl;
import com.aldatra.courses.databinding.LevelItemPrimaryCenteredTextBindingImpl;
import com.aldatra.courses.databinding.LevelItemPrimaryTextBindingImpl;
import com.aldatra.courses.databinding.LevelItemSecondaryTextBindingImpl;
import com.aldatra.courses.databinding.ViewCourcesEntryBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 15 with no zero, because SparseIntArray.get returns 0 for a missing
   * key and getDataBinder treats 0 as a layout this module does not own.
   */
  private static final int LAYOUT_FRAGMENTCOURSE = 1;

  private static final int LAYOUT_FRAGMENTCOURSELEVEL = 2;

  private static final int LAYOUT_FRAGMENTCOURSESUBSCRIPTION = 3;

  private static final int LAYOUT_ITEMCOURSELEVELBIG = 4;

  private static final int LAYOUT_ITEMCOURSELEVELSMALL = 5;

  private static final int LAYOUT_LEVELITEMCOMPLEXVIEWIMAGELEFTTEXTDOWN = 6;

  private static final int LAYOUT_LEVELITEMCOMPLEXVIEWIMAGELEFTTEXTRIGHT = 7;

  private static final int LAYOUT_LEVELITEMCOMPLEXVIEWIMAGELEFTTEXTTOP = 8;

  private static final int LAYOUT_LEVELITEMCOMPLEXVIEWIMAGERIGHTTEXTLEFT = 9;

  private static final int LAYOUT_LEVELITEMCOMPLEXVIEWIMAGERIGHTTEXTTOP = 10;

  private static final int LAYOUT_LEVELITEMIMAGE = 11;

  private static final int LAYOUT_LEVELITEMPRIMARYCENTEREDTEXT = 12;

  private static final int LAYOUT_LEVELITEMPRIMARYTEXT = 13;

  private static final int LAYOUT_LEVELITEMSECONDARYTEXT = 14;

  private static final int LAYOUT_VIEWCOURCESENTRY = 15;

  /**
   * Keys are layout resource ids and values are the local constants above; the capacity of 15
   * matches the fifteen layouts.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Adding a layout needs three matching edits: an entry here, a case in getDataBinder and a tag
    // in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.courses.R.layout.fragment_course, LAYOUT_FRAGMENTCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.courses.R.layout.fragment_course_level, LAYOUT_FRAGMENTCOURSELEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.courses.R.layout.fragment_course_subscription, LAYOUT_FRAGMENTCOURSESUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.courses.R.layout.item_course_level_big, LAYOUT_ITEMCOURSELEVELBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.courses.R.layout.item_course_level_small, LAYOUT_ITEMCOURSELEVELSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.courses.R.layout.level_item_complex_view_image_left_text_down, LAYOUT_LEVELITEMCOMPLEXVIEWIMAGELEFTTEXTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.courses.R.layout.level_item_complex_view_image_left_text_right, LAYOUT_LEVELITEMCOMPLEXVIEWIMAGELEFTTEXTRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.courses.R.layout.level_item_complex_view_image_left_text_top, LAYOUT_LEVELITEMCOMPLEXVIEWIMAGELEFTTEXTTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.courses.R.layout.level_item_complex_view_image_right_text_left, LAYOUT_LEVELITEMCOMPLEXVIEWIMAGERIGHTTEXTLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.courses.R.layout.level_item_complex_view_image_right_text_top, LAYOUT_LEVELITEMCOMPLEXVIEWIMAGERIGHTTEXTTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.courses.R.layout.level_item_image, LAYOUT_LEVELITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.courses.R.layout.level_item_primary_centered_text, LAYOUT_LEVELITEMPRIMARYCENTEREDTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.courses.R.layout.level_item_primary_text, LAYOUT_LEVELITEMPRIMARYTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.courses.R.layout.level_item_secondary_text, LAYOUT_LEVELITEMSECONDARYTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.courses.R.layout.view_cources_entry, LAYOUT_VIEWCOURCESENTRY);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, fragment_course's resource id yields 1 and reaches the first case, while a
    // resource id from another module yields 0, skips the block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root's tag names the layout variant it came from, and a root without one is treated as
      // an error rather than as a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        // This is thrown before the switch, so a null tag fails the same way for every layout.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its single _0 tag, and any other tag, even one valid for another
      // layout, throws IllegalArgumentException quoting the tag it got.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCOURSE: {
          // equals is called on the literal, so a tag that is not a String fails the match and
          // reaches the IllegalArgumentException instead of causing a cast error.
          if ("layout/fragment_course_0".equals(tag)) {
            return new FragmentCourseBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_course is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOURSELEVEL: {
          // Worked case: fragment_course_level with tag "layout/fragment_course_level_0" builds a
          // FragmentCourseLevelBindingImpl, while the same layout carrying
          // "layout/fragment_course_0" throws.
          if ("layout/fragment_course_level_0".equals(tag)) {
            return new FragmentCourseLevelBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_course_level is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOURSESUBSCRIPTION: {
          if ("layout/fragment_course_subscription_0".equals(tag)) {
            return new FragmentCourseSubscriptionBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_course_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSELEVELBIG: {
          if ("layout/item_course_level_big_0".equals(tag)) {
            return new ItemCourseLevelBigBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_course_level_big is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSELEVELSMALL: {
          if ("layout/item_course_level_small_0".equals(tag)) {
            return new ItemCourseLevelSmallBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_course_level_small is invalid. Received: " + tag);
        }
        case  LAYOUT_LEVELITEMCOMPLEXVIEWIMAGELEFTTEXTDOWN: {
          if ("layout/level_item_complex_view_image_left_text_down_0".equals(tag)) {
            return new LevelItemComplexViewImageLeftTextDownBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for level_item_complex_view_image_left_text_down is invalid. Received: " + tag);
        }
        case  LAYOUT_LEVELITEMCOMPLEXVIEWIMAGELEFTTEXTRIGHT: {
          if ("layout/level_item_complex_view_image_left_text_right_0".equals(tag)) {
            return new LevelItemComplexViewImageLeftTextRightBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for level_item_complex_view_image_left_text_right is invalid. Received: " + tag);
        }
        case  LAYOUT_LEVELITEMCOMPLEXVIEWIMAGELEFTTEXTTOP: {
          if ("layout/level_item_complex_view_image_left_text_top_0".equals(tag)) {
            return new LevelItemComplexViewImageLeftTextTopBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for level_item_complex_view_image_left_text_top is invalid. Received: " + tag);
        }
        case  LAYOUT_LEVELITEMCOMPLEXVIEWIMAGERIGHTTEXTLEFT: {
          if ("layout/level_item_complex_view_image_right_text_left_0".equals(tag)) {
            return new LevelItemComplexViewImageRightTextLeftBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for level_item_complex_view_image_right_text_left is invalid. Received: " + tag);
        }
        case  LAYOUT_LEVELITEMCOMPLEXVIEWIMAGERIGHTTEXTTOP: {
          if ("layout/level_item_complex_view_image_right_text_top_0".equals(tag)) {
            return new LevelItemComplexViewImageRightTextTopBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for level_item_complex_view_image_right_text_top is invalid. Received: " + tag);
        }
        case  LAYOUT_LEVELITEMIMAGE: {
          if ("layout/level_item_image_0".equals(tag)) {
            return new LevelItemImageBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for level_item_image is invalid. Received: " + tag);
        }
        case  LAYOUT_LEVELITEMPRIMARYCENTEREDTEXT: {
          if ("layout/level_item_primary_centered_text_0".equals(tag)) {
            return new LevelItemPrimaryCenteredTextBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for level_item_primary_centered_text is invalid. Received: " + tag);
        }
        case  LAYOUT_LEVELITEMPRIMARYTEXT: {
          if ("layout/level_item_primary_text_0".equals(tag)) {
            return new LevelItemPrimaryTextBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for level_item_primary_text is invalid. Received: " + tag);
        }
        case  LAYOUT_LEVELITEMSECONDARYTEXT: {
          if ("layout/level_item_secondary_text_0".equals(tag)) {
            return new LevelItemSecondaryTextBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for level_item_secondary_text is invalid. Received: " + tag);
        }
        // The lookup only ever yields 1 to 15 here, so every positive value meets a case and the
        // switch needs no default.
        case  LAYOUT_VIEWCOURCESENTRY: {
          if ("layout/view_cources_entry_0".equals(tag)) {
            return new ViewCourcesEntryBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for view_cources_entry is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts missing from this module's lookup.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // This guard keeps view[0] from throwing on an empty array.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and the other views in the array are never read.
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 at once, the same answer an unknown tag gets below when the map yields
    // null.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A miss gives null from the map, which would throw if unboxed, so it is turned into 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id outside InnerBrLookup, and that null is returned as is;
    // for example, 3 gives "viewModel".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The dependency mappers come from the base adapters library and the core and utils modules,
    // and each call builds new instances of them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aldatra.core.DataBinderMapperImpl());
    result.add(new com.aldatra.utils.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keyed by variable id: 0 holds "_all", and the variable names take ids 1 to 3.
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

  /**
   * This is the inverse of the tag check in getDataBinder: each key is the exact tag its case
   * accepts, mapped to the layout's resource id, so both tables must change together whenever a
   * layout is added or renamed.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/fragment_course_0", com.aldatra.courses.R.layout.fragment_course);
      sKeys.put("layout/fragment_course_level_0", com.aldatra.courses.R.layout.fragment_course_level);
      sKeys.put("layout/fragment_course_subscription_0", com.aldatra.courses.R.layout.fragment_course_subscription);
      sKeys.put("layout/item_course_level_big_0", com.aldatra.courses.R.layout.item_course_level_big);
      sKeys.put("layout/item_course_level_small_0", com.aldatra.courses.R.layout.item_course_level_small);
      sKeys.put("layout/level_item_complex_view_image_left_text_down_0", com.aldatra.courses.R.layout.level_item_complex_view_image_left_text_down);
      sKeys.put("layout/level_item_complex_view_image_left_text_right_0", com.aldatra.courses.R.layout.level_item_complex_view_image_left_text_right);
      sKeys.put("layout/level_item_complex_view_image_left_text_top_0", com.aldatra.courses.R.layout.level_item_complex_view_image_left_text_top);
      sKeys.put("layout/level_item_complex_view_image_right_text_left_0", com.aldatra.courses.R.layout.level_item_complex_view_image_right_text_left);
      sKeys.put("layout/level_item_complex_view_image_right_text_top_0", com.aldatra.courses.R.layout.level_item_complex_view_image_right_text_top);
      sKeys.put("layout/level_item_image_0", com.aldatra.courses.R.layout.level_item_image);
      sKeys.put("layout/level_item_primary_centered_text_0", com.aldatra.courses.R.layout.level_item_primary_centered_text);
      sKeys.put("layout/level_item_primary_text_0", com.aldatra.courses.R.layout.level_item_primary_text);
      sKeys.put("layout/level_item_secondary_text_0", com.aldatra.courses.R.layout.level_item_secondary_text);
      sKeys.put("layout/view_cources_entry_0", com.aldatra.courses.R.layout.view_cources_entry);
    }
  }
}
