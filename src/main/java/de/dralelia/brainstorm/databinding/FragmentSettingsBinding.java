/*
 * Gives the settings screen typed access to its root LinearLayout, six SwitchCompat toggles and
 * nine text views. Inflation always finishes in bind, which looks the fifteen children up in
 * declaration order and builds the object only when each one is found, throwing with the first
 * missing id otherwise. The binding holds references only: it reads no switch state and sets no
 * listeners, so all behaviour is attached by the caller through the public fields.
 */
package de.dralelia.brainstorm.databinding;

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

import de.dralelia.brainstorm.R;

/**
 * Binds the settings screen: reminder, theme and vibration switches, reminder times, and the link rows.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * The first lookup in bind; a layout without this switch fails before any other child is
   * checked.
   */
  public final SwitchCompat notificationsSwitch;

  public final SwitchCompat dailyTrainingSwitch;

  /**
   * dailyTrainingTime and dailyQuestTime are plain text views, so any time shown in them is set by
   * the caller as text.
   */
  public final TextView dailyTrainingTime;

  public final SwitchCompat dailyQuestsSwitch;

  public final TextView dailyQuestTime;

  /**
   * systemThemeSwitch and darkThemeSwitch are separate references; nothing here links their
   * checked states.
   */
  public final SwitchCompat systemThemeSwitch;

  public final SwitchCompat darkThemeSwitch;

  public final SwitchCompat vibrationSwitch;

  public final TextView language;

  public final TextView feedback;

  public final TextView share;

  public final TextView privacyPolicy;

  public final TextView termsOfUse;

  public final TextView facebook;

  public final TextView vk;

  /**
   * Arguments arrive by position and several neighbours share a type, so swapping two TextView
   * arguments compiles but swaps the fields; the order must match the return in bind.
   */
  public FragmentSettingsBinding(LinearLayout rootView, SwitchCompat notificationsSwitch, SwitchCompat dailyTrainingSwitch, TextView dailyTrainingTime, SwitchCompat dailyQuestsSwitch, TextView dailyQuestTime, SwitchCompat systemThemeSwitch, SwitchCompat darkThemeSwitch, SwitchCompat vibrationSwitch, TextView language, TextView feedback, TextView share, TextView privacyPolicy, TextView termsOfUse, TextView facebook, TextView vk) {
    this.rootView = rootView;
    this.notificationsSwitch = notificationsSwitch;
    this.dailyTrainingSwitch = dailyTrainingSwitch;
    this.dailyTrainingTime = dailyTrainingTime;
    this.dailyQuestsSwitch = dailyQuestsSwitch;
    this.dailyQuestTime = dailyQuestTime;
    this.systemThemeSwitch = systemThemeSwitch;
    this.darkThemeSwitch = darkThemeSwitch;
    this.vibrationSwitch = vibrationSwitch;
    this.language = language;
    this.feedback = feedback;
    this.share = share;
    this.privacyPolicy = privacyPolicy;
    this.termsOfUse = termsOfUse;
    this.facebook = facebook;
    this.vk = vk;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no layout parameters from a container
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; a true value is carried out by addView
    // below and throws NullPointerException there when parent is null.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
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
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.notifications_switch;
      // Each assignment casts findChildViewById's result to the declared type, so a view with the
      // right id but another class throws ClassCastException instead of breaking to the missing-id
      // message.
      SwitchCompat notificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSwitch == null) {
        break missingId;
      }

      id = R.id.daily_training_switch;
      SwitchCompat dailyTrainingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (dailyTrainingSwitch == null) {
        break missingId;
      }

      id = R.id.daily_training_time;
      TextView dailyTrainingTime = ViewBindings.findChildViewById(rootView, id);
      if (dailyTrainingTime == null) {
        break missingId;
      }

      id = R.id.daily_quests_switch;
      SwitchCompat dailyQuestsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (dailyQuestsSwitch == null) {
        break missingId;
      }

      id = R.id.daily_quest_time;
      TextView dailyQuestTime = ViewBindings.findChildViewById(rootView, id);
      if (dailyQuestTime == null) {
        break missingId;
      }

      id = R.id.system_theme_switch;
      SwitchCompat systemThemeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (systemThemeSwitch == null) {
        break missingId;
      }

      id = R.id.dark_theme_switch;
      SwitchCompat darkThemeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (darkThemeSwitch == null) {
        break missingId;
      }

      id = R.id.vibration_switch;
      SwitchCompat vibrationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vibrationSwitch == null) {
        break missingId;
      }

      // Example: with all eight earlier switch and time views present but language absent, the
      // block exits with id equal to R.id.language, and feedback through vk are never searched
      // for.
      id = R.id.language;
      TextView language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.feedback;
      TextView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.terms_of_use;
      TextView termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      id = R.id.facebook;
      TextView facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.vk;
      TextView vk = ViewBindings.findChildViewById(rootView, id);
      if (vk == null) {
        break missingId;
      }

      // Runs only when all fifteen lookups succeeded; the root cast comes last, so a root that is
      // not a LinearLayout is noticed only after every child passes.
      return new FragmentSettingsBinding((LinearLayout) rootView, notificationsSwitch, dailyTrainingSwitch, dailyTrainingTime, dailyQuestsSwitch, dailyQuestTime, systemThemeSwitch, darkThemeSwitch, vibrationSwitch, language, feedback, share, privacyPolicy, termsOfUse, facebook, vk);
    }
    // Only a break reaches this line, so id always names a view that was not found;
    // getResourceName turns it into a package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
