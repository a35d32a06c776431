/*
 * Wraps Android getters that take an explicit class or flags object. Each method reads one fixed
 * key and asks for one expected type. The class-typed Bundle and Intent overloads and
 * PackageInfoFlags are only available from Android API level 33, so every method here needs that
 * platform level at run time. Parcelable results are returned as Object and Serializable results
 * as Serializable, so callers still cast to the concrete type.
 */
package com.unity3d.ads.core.data.datasource;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.aldatra.feedback.model.FeedbackVariant;
import com.dralelia.numbergame.gamesettings.GameModeType;

import de.dralelia.brainstorm.abstracts.gameplay.hint.MathHintViewModel;
import de.dralelia.brainstorm.event.data.EventType;
import de.dralelia.brainstorm.gamenumbers.ui.reward.BaseDialogTileAchievedReward2048;
import de.dralelia.brainstorm.ui.event.christmas.reward.QuestIntermediateReward;

import java.io.Serializable;
import java.util.ArrayList;

// Helpers for the class-typed PackageManager, Intent and Bundle getters.
public abstract class LazyIntFactory {
    /**
     * Looks up the package named "android", which is the platform itself, and throws
     * NameNotFoundException if the lookup fails.
     */
    public static PackageInfo getAndroidPackageInfo(PackageManager packageManager, PackageManager.PackageInfoFlags packageInfoFlags) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo("android", packageInfoFlags);
    }

    public static PackageManager.PackageInfoFlags getPackageInfoFlags() {
        // A flags value of 0 asks for no optional package details.
        return PackageManager.PackageInfoFlags.of(0);
    }

    public static Serializable getEventType(Intent intent) {
        // Reads from an Intent under "event_type". getExtraEventType reads the same type from a
        // Bundle under a different key, "extra_event_type".
        return intent.getSerializableExtra("event_type", EventType.class);
    }

    public static Serializable getGameModeSize(Bundle bundle) {
        return bundle.getSerializable("game_mode_size", GameModeType.class);
    }

    public static Object getExtraReward(Bundle bundle) {
        return bundle.getParcelable("extra_reward", QuestIntermediateReward.class);
    }

    public static ArrayList<FeedbackVariant> getFeedbackVariants(Intent intent) {
        // This is the only method that returns its typed result directly, as a list of
        // FeedbackVariant.
        return intent.getParcelableArrayListExtra("extra_feedback_variants", FeedbackVariant.class);
    }

    public static Serializable getRewardExtra(Bundle bundle) {
        return bundle.getSerializable("reward_extra", BaseDialogTileAchievedReward2048.RewardType.class);
    }

    public static Object getNavigationCommand(Bundle bundle) {
        return bundle.getParcelable("CommandKey", MathHintViewModel.NavigationViewCommand.class);
    }

    public static Serializable getExtraEventType(Bundle bundle) {
        return bundle.getSerializable("extra_event_type", EventType.class);
    }
}
