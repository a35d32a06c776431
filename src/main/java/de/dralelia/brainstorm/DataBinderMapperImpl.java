/*
 * Turns Android layout resource ids and root-view tag strings into binding objects for 34 layouts
 * of this package, and supplies further mapper instances for the caller to consult. The
 * single-view getDataBinder path first converts a resource id into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, then switches on that number and accepts the view only if its tag
 * equals the expected string before constructing the matching binding class. getLayoutId runs the
 * opposite direction, from tag string back to resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString reads property names from InnerBrLookup. All three tables are static and are
 * filled in static initializers when their class is first initialized, so no method here depends
 * on an earlier call.
 */
package de.dralelia.brainstorm;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.dralelia.brainstorm.databinding.ActivityCoursesBindingImpl;
import de.dralelia.brainstorm.databinding.ActivityEventQuestsBindingImpl;
import de.dralelia.brainstorm.databinding.DialogHintBindingImpl;
import de.dralelia.brainstorm.databinding.DialogMathHintBindingImpl;
import de.dralelia.brainstorm.databinding.DialogSpecialOfferV2BindingImpl;
import de.dralelia.brainstorm.databinding.DialogTileAchievedClaimRewardBindingImpl;
import de.dralelia.brainstorm.databinding.DialogTileAchievedClaimRewardV2BindingImpl;
import de.dralelia.brainstorm.databinding.FragmentBrainOverGameplayBindingImpl;
import de.dralelia.brainstorm.databinding.FragmentBrainOverWinLevelBindingImpl;
import de.dralelia.brainstorm.databinding.FragmentChristmasGameOverBindingImpl;
import de.dralelia.brainstorm.databinding.FragmentChristmasWinBindingImpl;
import de.dralelia.brainstorm.databinding.FragmentDialogChristmasRewardBindingImpl;
import de.dralelia.brainstorm.databinding.FragmentDialogQuestIntermediateRewardBindingImpl;
import de.dralelia.brainstorm.databinding.FragmentDialogRewardReferralBindingImpl;
import de.dralelia.brainstorm.databinding.FragmentLanguageBindingImpl;
import de.dralelia.brainstorm.databinding.FragmentLevelsBindingImpl;
import de.dralelia.brainstorm.databinding.FragmentLevelsCompletedBindingImpl;
import de.dralelia.brainstorm.databinding.IncludePersonStatsBindingImpl;
import de.dralelia.brainstorm.databinding.ItemChristmasHeaderBindingImpl;
import de.dralelia.brainstorm.databinding.ItemCourseBindingImpl;
import de.dralelia.brainstorm.databinding.ItemDailyQuestBindingImpl;
import de.dralelia.brainstorm.databinding.ItemDailyQuestV2BindingImpl;
import de.dralelia.brainstorm.databinding.ItemEventQuestBigSectionRewardBindingImpl;
import de.dralelia.brainstorm.databinding.ItemEventQuestClaimRewardSectionBindingImpl;
import de.dralelia.brainstorm.databinding.ItemEventQuestGameBindingImpl;
import de.dralelia.brainstorm.databinding.ItemEventQuestLineBindingImpl;
import de.dralelia.brainstorm.databinding.ItemEventQuestLineSpecialOfferBindingImpl;
import de.dralelia.brainstorm.databinding.ItemEventQuestSectionRewardBindingImpl;
import de.dralelia.brainstorm.databinding.ItemEventQuestSpecialOfferBindingImpl;
import de.dralelia.brainstorm.databinding.ItemLanguageBindingImpl;
import de.dralelia.brainstorm.databinding.ItemLevelBindingImpl;
import de.dralelia.brainstorm.databinding.ItemLevelRedesignBindingImpl;
import de.dralelia.brainstorm.databinding.ItemList2048TutorialBindingImpl;
import de.dralelia.brainstorm.databinding.ItemProfileAchievementBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class declares no instance fields and every method reads only static tables, so separate
 * instances behave identically and need no setup beyond construction.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * Local layout numbers run from 1 to 34 without gaps; none is 0 because SparseIntArray.get
   * returns 0 for a missing key, and getDataBinder treats 0 as "not one of these layouts". Each
   * number must stay unique and must have a matching case in the switch, or a known layout would
   * fall through to the null return.
   */
  private static final int LAYOUT_ACTIVITYCOURSES = 1;

  private static final int LAYOUT_ACTIVITYEVENTQUESTS = 2;

  private static final int LAYOUT_DIALOGHINT = 3;

  private static final int LAYOUT_DIALOGMATHHINT = 4;

  private static final int LAYOUT_DIALOGSPECIALOFFERV2 = 5;

  private static final int LAYOUT_DIALOGTILEACHIEVEDCLAIMREWARD = 6;

  private static final int LAYOUT_DIALOGTILEACHIEVEDCLAIMREWARDV2 = 7;

  private static final int LAYOUT_FRAGMENTBRAINOVERGAMEPLAY = 8;

  private static final int LAYOUT_FRAGMENTBRAINOVERWINLEVEL = 9;

  private static final int LAYOUT_FRAGMENTCHRISTMASGAMEOVER = 10;

  private static final int LAYOUT_FRAGMENTCHRISTMASWIN = 11;

  private static final int LAYOUT_FRAGMENTDIALOGCHRISTMASREWARD = 12;

  private static final int LAYOUT_FRAGMENTDIALOGQUESTINTERMEDIATEREWARD = 13;

  private static final int LAYOUT_FRAGMENTDIALOGREWARDREFERRAL = 14;

  private static final int LAYOUT_FRAGMENTLANGUAGE = 15;

  private static final int LAYOUT_FRAGMENTLEVELS = 16;

  private static final int LAYOUT_FRAGMENTLEVELSCOMPLETED = 17;

  private static final int LAYOUT_INCLUDEPERSONSTATS = 18;

  private static final int LAYOUT_ITEMCHRISTMASHEADER = 19;

  private static final int LAYOUT_ITEMCOURSE = 20;

  private static final int LAYOUT_ITEMDAILYQUEST = 21;

  private static final int LAYOUT_ITEMDAILYQUESTV2 = 22;

  private static final int LAYOUT_ITEMEVENTQUESTBIGSECTIONREWARD = 23;

  private static final int LAYOUT_ITEMEVENTQUESTCLAIMREWARDSECTION = 24;

  private static final int LAYOUT_ITEMEVENTQUESTGAME = 25;

  private static final int LAYOUT_ITEMEVENTQUESTLINE = 26;

  private static final int LAYOUT_ITEMEVENTQUESTLINESPECIALOFFER = 27;

  private static final int LAYOUT_ITEMEVENTQUESTSECTIONREWARD = 28;

  private static final int LAYOUT_ITEMEVENTQUESTSPECIALOFFER = 29;

  private static final int LAYOUT_ITEMLANGUAGE = 30;

  private static final int LAYOUT_ITEMLEVEL = 31;

  private static final int LAYOUT_ITEMLEVELREDESIGN = 32;

  private static final int LAYOUT_ITEMLIST2048TUTORIAL = 33;

  /**
   * This is the highest local number, and it equals both the capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and the count of entries put into it.
   */
  private static final int LAYOUT_ITEMPROFILEACHIEVEMENT = 34;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. The initial capacity of
   * 34 matches the entry count, so filling the table in the static block needs no growth.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

  static {
    // The static block runs during class initialization, before either getDataBinder overload can
    // read the table. For example, the key R.layout.activity_courses gets the value 1, and the
    // switch later routes 1 to the activity_courses case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.dralelia.brainstorm.R.layout.activity_courses, LAYOUT_ACTIVITYCOURSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.dralelia.brainstorm.R.layout.activity_event_quests, LAYOUT_ACTIVITYEVENTQUESTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.dralelia.brainstorm.R.layout.dialog_hint, LAYOUT_DIALOGHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.dralelia.brainstorm.R.layout.dialog_math_hint, LAYOUT_DIALOGMATHHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.dralelia.brainstorm.R.layout.dialog_special_offer_v2, LAYOUT_DIALOGSPECIALOFFERV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.dralelia.brainstorm.R.layout.dialog_tile_achieved_claim_reward, LAYOUT_DIALOGTILEACHIEVEDCLAIMREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.dralelia.brainstorm.R.layout.dialog_tile_achieved_claim_reward_v2, LAYOUT_DIALOGTILEACHIEVEDCLAIMREWARDV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.dralelia.brainstorm.R.layout.fragment_brain_over_gameplay, LAYOUT_FRAGMENTBRAINOVERGAMEPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.dralelia.brainstorm.R.layout.fragment_brain_over_win_level, LAYOUT_FRAGMENTBRAINOVERWINLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.dralelia.brainstorm.R.layout.fragment_christmas_game_over, LAYOUT_FRAGMENTCHRISTMASGAMEOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.dralelia.brainstorm.R.layout.fragment_christmas_win, LAYOUT_FRAGMENTCHRISTMASWIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.dralelia.brainstorm.R.layout.fragment_dialog_christmas_reward, LAYOUT_FRAGMENTDIALOGCHRISTMASREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.dralelia.brainstorm.R.layout.fragment_dialog_quest_intermediate_reward, LAYOUT_FRAGMENTDIALOGQUESTINTERMEDIATEREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.dralelia.brainstorm.R.layout.fragment_dialog_reward_referral, LAYOUT_FRAGMENTDIALOGREWARDREFERRAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.dralelia.brainstorm.R.layout.fragment_language, LAYOUT_FRAGMENTLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.dralelia.brainstorm.R.layout.fragment_levels, LAYOUT_FRAGMENTLEVELS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.dralelia.brainstorm.R.layout.fragment_levels_completed, LAYOUT_FRAGMENTLEVELSCOMPLETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.dralelia.brainstorm.R.layout.include_person_stats, LAYOUT_INCLUDEPERSONSTATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.dralelia.brainstorm.R.layout.item_christmas_header, LAYOUT_ITEMCHRISTMASHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.dralelia.brainstorm.R.layout.item_course, LAYOUT_ITEMCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.dralelia.brainstorm.R.layout.item_daily_quest, LAYOUT_ITEMDAILYQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.dralelia.brainstorm.R.layout.item_daily_quest_v2, LAYOUT_ITEMDAILYQUESTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.dralelia.brainstorm.R.layout.item_event_quest_big_section_reward, LAYOUT_ITEMEVENTQUESTBIGSECTIONREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.dralelia.brainstorm.R.layout.item_event_quest_claim_reward_section, LAYOUT_ITEMEVENTQUESTCLAIMREWARDSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.dralelia.brainstorm.R.layout.item_event_quest_game, LAYOUT_ITEMEVENTQUESTGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.dralelia.brainstorm.R.layout.item_event_quest_line, LAYOUT_ITEMEVENTQUESTLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.dralelia.brainstorm.R.layout.item_event_quest_line_special_offer, LAYOUT_ITEMEVENTQUESTLINESPECIALOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.dralelia.brainstorm.R.layout.item_event_quest_section_reward, LAYOUT_ITEMEVENTQUESTSECTIONREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.dralelia.brainstorm.R.layout.item_event_quest_special_offer, LAYOUT_ITEMEVENTQUESTSPECIALOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.dralelia.brainstorm.R.layout.item_language, LAYOUT_ITEMLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.dralelia.brainstorm.R.layout.item_level, LAYOUT_ITEMLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.dralelia.brainstorm.R.layout.item_level_redesign, LAYOUT_ITEMLEVELREDESIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.dralelia.brainstorm.R.layout.item_list_2048_tutorial, LAYOUT_ITEMLIST2048TUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.dralelia.brainstorm.R.layout.item_profile_achievement, LAYOUT_ITEMPROFILEACHIEVEMENT);
  }

  /**
   * Returns a new binding for a single root view, null when layoutId is not in the table, or
   * throws when the tag is missing or does not match. It needs only this one call and keeps no
   * result between calls, so every successful call builds a fresh binding object.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Turns the resource id into the local number used by the switch. For example,
    // R.layout.item_level yields 31, while an id that was never added yields the default 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Relies on every local number being positive, so the default 0 for an unknown id skips
    // straight to the null return without touching the view.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by every case. Comparing as literal.equals(tag) means a
      // tag of any other type simply fails the comparison and reaches the
      // IllegalArgumentException, not a ClassCastException.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is reported as an error and not as null, so callers can tell an untagged
        // view apart from a layout this class does not know.
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns or throws, so no case falls through to the next. A local number
      // with no case would leave the switch and return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOURSES: {
          // The tag must match exactly, including the "layout/" prefix and the "_0" suffix; the
          // same string is the key for this layout in InnerLayoutIdLookup.
          if ("layout/activity_courses_0".equals(tag)) {
            return new ActivityCoursesBindingImpl(view, component);
          }
          // The message includes the tag that was received, so a mismatch between the inflated
          // layout and the requested id can be seen from the exception alone.
          throw new IllegalArgumentException("The tag for activity_courses is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVENTQUESTS: {
          if ("layout/activity_event_quests_0".equals(tag)) {
            return new ActivityEventQuestsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_event_quests is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHINT: {
          if ("layout/dialog_hint_0".equals(tag)) {
            return new DialogHintBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMATHHINT: {
          if ("layout/dialog_math_hint_0".equals(tag)) {
            return new DialogMathHintBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_math_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSPECIALOFFERV2: {
          if ("layout/dialog_special_offer_v2_0".equals(tag)) {
            return new DialogSpecialOfferV2BindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_special_offer_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTILEACHIEVEDCLAIMREWARD: {
          if ("layout/dialog_tile_achieved_claim_reward_0".equals(tag)) {
            return new DialogTileAchievedClaimRewardBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_tile_achieved_claim_reward is invalid. Received: " + tag);
        }
        // This v2 layout has its own tag string, so a view carrying the tag of the plain
        // dialog_tile_achieved_claim_reward layout is rejected here, even though the two names
        // share a prefix.
        case  LAYOUT_DIALOGTILEACHIEVEDCLAIMREWARDV2: {
          if ("layout/dialog_tile_achieved_claim_reward_v2_0".equals(tag)) {
            return new DialogTileAchievedClaimRewardV2BindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_tile_achieved_claim_reward_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBRAINOVERGAMEPLAY: {
          if ("layout/fragment_brain_over_gameplay_0".equals(tag)) {
            return new FragmentBrainOverGameplayBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_brain_over_gameplay is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBRAINOVERWINLEVEL: {
          if ("layout/fragment_brain_over_win_level_0".equals(tag)) {
            return new FragmentBrainOverWinLevelBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_brain_over_win_level is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHRISTMASGAMEOVER: {
          if ("layout/fragment_christmas_game_over_0".equals(tag)) {
            return new FragmentChristmasGameOverBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_christmas_game_over is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHRISTMASWIN: {
          if ("layout/fragment_christmas_win_0".equals(tag)) {
            return new FragmentChristmasWinBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_christmas_win is invalid. Received: " + tag);
        }
        // Like the other cases, this one checks the tag string for its own layout only; a view
        // tagged for a different layout throws even if both layout ids are in the table.
        case  LAYOUT_FRAGMENTDIALOGCHRISTMASREWARD: {
          if ("layout/fragment_dialog_christmas_reward_0".equals(tag)) {
            return new FragmentDialogChristmasRewardBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_christmas_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGQUESTINTERMEDIATEREWARD: {
          if ("layout/fragment_dialog_quest_intermediate_reward_0".equals(tag)) {
            return new FragmentDialogQuestIntermediateRewardBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_quest_intermediate_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGREWARDREFERRAL: {
          if ("layout/fragment_dialog_reward_referral_0".equals(tag)) {
            return new FragmentDialogRewardReferralBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_reward_referral is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANGUAGE: {
          if ("layout/fragment_language_0".equals(tag)) {
            return new FragmentLanguageBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_language is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEVELS: {
          if ("layout/fragment_levels_0".equals(tag)) {
            return new FragmentLevelsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_levels is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEVELSCOMPLETED: {
          if ("layout/fragment_levels_completed_0".equals(tag)) {
            return new FragmentLevelsCompletedBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_levels_completed is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEPERSONSTATS: {
          if ("layout/include_person_stats_0".equals(tag)) {
            return new IncludePersonStatsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for include_person_stats is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHRISTMASHEADER: {
          if ("layout/item_christmas_header_0".equals(tag)) {
            return new ItemChristmasHeaderBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_christmas_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSE: {
          if ("layout/item_course_0".equals(tag)) {
            return new ItemCourseBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDAILYQUEST: {
          if ("layout/item_daily_quest_0".equals(tag)) {
            return new ItemDailyQuestBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_daily_quest is invalid. Received: " + tag);
        }
        // The v2 daily quest layout is matched separately from item_daily_quest, with its own
        // local number 22 and tag string.
        case  LAYOUT_ITEMDAILYQUESTV2: {
          if ("layout/item_daily_quest_v2_0".equals(tag)) {
            return new ItemDailyQuestV2BindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_daily_quest_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEVENTQUESTBIGSECTIONREWARD: {
          if ("layout/item_event_quest_big_section_reward_0".equals(tag)) {
            return new ItemEventQuestBigSectionRewardBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_event_quest_big_section_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEVENTQUESTCLAIMREWARDSECTION: {
          if ("layout/item_event_quest_claim_reward_section_0".equals(tag)) {
            return new ItemEventQuestClaimRewardSectionBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_event_quest_claim_reward_section is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEVENTQUESTGAME: {
          if ("layout/item_event_quest_game_0".equals(tag)) {
            return new ItemEventQuestGameBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_event_quest_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEVENTQUESTLINE: {
          if ("layout/item_event_quest_line_0".equals(tag)) {
            return new ItemEventQuestLineBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_event_quest_line is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEVENTQUESTLINESPECIALOFFER: {
          if ("layout/item_event_quest_line_special_offer_0".equals(tag)) {
            return new ItemEventQuestLineSpecialOfferBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_event_quest_line_special_offer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEVENTQUESTSECTIONREWARD: {
          if ("layout/item_event_quest_section_reward_0".equals(tag)) {
            return new ItemEventQuestSectionRewardBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_event_quest_section_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEVENTQUESTSPECIALOFFER: {
          if ("layout/item_event_quest_special_offer_0".equals(tag)) {
            return new ItemEventQuestSpecialOfferBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_event_quest_special_offer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANGUAGE: {
          if ("layout/item_language_0".equals(tag)) {
            return new ItemLanguageBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLEVEL: {
          if ("layout/item_level_0".equals(tag)) {
            return new ItemLevelBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_level is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLEVELREDESIGN: {
          if ("layout/item_level_redesign_0".equals(tag)) {
            return new ItemLevelRedesignBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_level_redesign is invalid. Received: " + tag);
        }
        // The digits in this layout name appear unchanged in both the tag literal and the
        // InnerLayoutIdLookup key, so all three strings must be kept identical if the layout is
        // renamed.
        case  LAYOUT_ITEMLIST2048TUTORIAL: {
          if ("layout/item_list_2048_tutorial_0".equals(tag)) {
            return new ItemList2048TutorialBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_list_2048_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILEACHIEVEMENT: {
          if ("layout/item_profile_achievement_0".equals(tag)) {
            return new ItemProfileAchievementBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_profile_achievement is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP or has no case in the
    // switch; no exception is thrown in that situation.
    return null;
  }

  /**
   * Multi-view overload: a null or empty array gives null. Otherwise it looks up the layout and
   * requires a tag on the first view, but its switch has no cases, so any layout id ends at the
   * null return unless that tag is null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard comes before views[0] is read, so an empty array returns null instead of raising
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the tags of the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no cases here, a non-null tag for a known layout still reaches the return below.
      switch(localizedLayoutId) {
      }
    }
    // Returns null for null or empty input, for unknown layout ids, and for every known layout
    // once the tag check passes.
    return null;
  }

  /**
   * Maps a tag string back to its R.layout id, giving 0 for a null tag or an unknown tag. For
   * example, "layout/item_course_0" returns R.layout.item_course, while "layout/item_course"
   * without the suffix returns 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    // The early return avoids calling HashMap.get with a null key, which could only find a
    // null-keyed entry, and the static block never adds one.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check before unboxing prevents a NullPointerException for tags missing from the map
    // and makes 0 the answer for them.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a numeric property id, or null when the id has no entry. For
   * example, 2 gives "item", and 4 or any negative id gives null because SparseArray.get returns
   * null for missing keys.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list with seven new mapper instances on every call, in the order shown, with the
   * initial capacity matching that count. Nothing is cached here, so repeated calls produce
   * separate lists and separate mapper objects.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    // The first entry is the mapper from the androidx data binding base adapters library; the rest
    // are mappers from other packages of the program.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aldatra.arena.DataBinderMapperImpl());
    result.add(new com.aldatra.core.DataBinderMapperImpl());
    result.add(new com.aldatra.courses.DataBinderMapperImpl());
    result.add(new com.aldatra.feedback.DataBinderMapperImpl());
    result.add(new com.aldatra.remoteconfig.DataBinderMapperImpl());
    result.add(new com.aldatra.utils.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names of bindable property ids 0 through 3. Being a nested static class, its table
   * is built when sKeys is first accessed, not when the outer class loads.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 is mapped to "_all", and the ids run 0 to 3 with no gaps, matching the initial
      // capacity of 4.
      sKeys.put(0, "_all");
      sKeys.put(1, "handler");
      sKeys.put(2, "item");
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * Reverse table from tag string to R.layout id, used only by getLayoutId. A HashMap created with
   * capacity 34 rounds up to 64 buckets with a resize threshold of 48 at the default load factor
   * of 0.75, so storing 34 entries causes no rehash.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(34);

    static {
      // Each key here must equal, character for character, the literal tested in the matching
      // getDataBinder case. Otherwise getLayoutId would return an id whose tag check then fails in
      // getDataBinder.
      sKeys.put("layout/activity_courses_0", de.dralelia.brainstorm.R.layout.activity_courses);
      sKeys.put("layout/activity_event_quests_0", de.dralelia.brainstorm.R.layout.activity_event_quests);
      sKeys.put("layout/dialog_hint_0", de.dralelia.brainstorm.R.layout.dialog_hint);
      sKeys.put("layout/dialog_math_hint_0", de.dralelia.brainstorm.R.layout.dialog_math_hint);
      sKeys.put("layout/dialog_special_offer_v2_0", de.dralelia.brainstorm.R.layout.dialog_special_offer_v2);
      sKeys.put("layout/dialog_tile_achieved_claim_reward_0", de.dralelia.brainstorm.R.layout.dialog_tile_achieved_claim_reward);
      sKeys.put("layout/dialog_tile_achieved_claim_reward_v2_0", de.dralelia.brainstorm.R.layout.dialog_tile_achieved_claim_reward_v2);
      sKeys.put("layout/fragment_brain_over_gameplay_0", de.dralelia.brainstorm.R.layout.fragment_brain_over_gameplay);
      sKeys.put("layout/fragment_brain_over_win_level_0", de.dralelia.brainstorm.R.layout.fragment_brain_over_win_level);
      sKeys.put("layout/fragment_christmas_game_over_0", de.dralelia.brainstorm.R.layout.fragment_christmas_game_over);
      sKeys.put("layout/fragment_christmas_win_0", de.dralelia.brainstorm.R.layout.fragment_christmas_win);
      sKeys.put("layout/fragment_dialog_christmas_reward_0", de.dralelia.brainstorm.R.layout.fragment_dialog_christmas_reward);
      sKeys.put("layout/fragment_dialog_quest_intermediate_reward_0", de.dralelia.brainstorm.R.layout.fragment_dialog_quest_intermediate_reward);
      sKeys.put("layout/fragment_dialog_reward_referral_0", de.dralelia.brainstorm.R.layout.fragment_dialog_reward_referral);
      sKeys.put("layout/fragment_language_0", de.dralelia.brainstorm.R.layout.fragment_language);
      sKeys.put("layout/fragment_levels_0", de.dralelia.brainstorm.R.layout.fragment_levels);
      sKeys.put("layout/fragment_levels_completed_0", de.dralelia.brainstorm.R.layout.fragment_levels_completed);
      sKeys.put("layout/include_person_stats_0", de.dralelia.brainstorm.R.layout.include_person_stats);
      sKeys.put("layout/item_christmas_header_0", de.dralelia.brainstorm.R.layout.item_christmas_header);
      sKeys.put("layout/item_course_0", de.dralelia.brainstorm.R.layout.item_course);
      sKeys.put("layout/item_daily_quest_0", de.dralelia.brainstorm.R.layout.item_daily_quest);
      sKeys.put("layout/item_daily_quest_v2_0", de.dralelia.brainstorm.R.layout.item_daily_quest_v2);
      sKeys.put("layout/item_event_quest_big_section_reward_0", de.dralelia.brainstorm.R.layout.item_event_quest_big_section_reward);
      sKeys.put("layout/item_event_quest_claim_reward_section_0", de.dralelia.brainstorm.R.layout.item_event_quest_claim_reward_section);
      sKeys.put("layout/item_event_quest_game_0", de.dralelia.brainstorm.R.layout.item_event_quest_game);
      sKeys.put("layout/item_event_quest_line_0", de.dralelia.brainstorm.R.layout.item_event_quest_line);
      sKeys.put("layout/item_event_quest_line_special_offer_0", de.dralelia.brainstorm.R.layout.item_event_quest_line_special_offer);
      sKeys.put("layout/item_event_quest_section_reward_0", de.dralelia.brainstorm.R.layout.item_event_quest_section_reward);
      sKeys.put("layout/item_event_quest_special_offer_0", de.dralelia.brainstorm.R.layout.item_event_quest_special_offer);
      sKeys.put("layout/item_language_0", de.dralelia.brainstorm.R.layout.item_language);
      sKeys.put("layout/item_level_0", de.dralelia.brainstorm.R.layout.item_level);
      sKeys.put("layout/item_level_redesign_0", de.dralelia.brainstorm.R.layout.item_level_redesign);
      sKeys.put("layout/item_list_2048_tutorial_0", de.dralelia.brainstorm.R.layout.item_list_2048_tutorial);
      // This is the last of 34 entries, the same layouts and the same count as
      // INTERNAL_LAYOUT_ID_LOOKUP, so a layout added to one table also needs an entry in the other
      // and a case in the switch.
      sKeys.put("layout/item_profile_achievement_0", de.dralelia.brainstorm.R.layout.item_profile_achievement);
    }
  }
}
