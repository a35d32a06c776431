/*
 * Gives static access to the single "PREFS" SharedPreferences file: theme, sound, notification,
 * onboarding, subscription and game-unlock flags, plus two counters stored as Base64 text.
 * initialize must run before any other call, because every read and write goes through the stored
 * application. The map of open levels is kept in a static cache that its setter refreshes. Enabled
 * games are re-read from JSON on each call. Ad consent comes from the User Messaging Platform
 * rather than from preferences.
 */
package de.dralelia.brainstorm.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import de.dralelia.brainstorm.DraleLiaApplication;
import de.dralelia.brainstorm.models.game.GameType;
import de.dralelia.brainstorm.util.ThemeStyle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public final class PrefsHelper {

    @Retention(RetentionPolicy.SOURCE)
    public @interface GameHighScore {

    }

    /**
     * Stays null until initialize runs; any getter or setter called earlier throws a
     * NullPointerException.
     */
    public static DraleLiaApplication app;
    public static Context context;
    /**
     * Holds the last map read or written for "levels_is_open"; while it is non-null, getLevelsOpen
     * skips the preference read.
     */
    public static Map<GameType, Boolean> levelsCache;

    public static void initialize(DraleLiaApplication application) {
        app = application;
        context = application;
    }

    public static ThemeStyle getThemeStyle() {
        ThemeStyle defaultValue = ThemeStyle.LIGHT;
        // The theme is stored as the enum ordinal, so reordering ThemeStyle constants changes how
        // saved values are read. An ordinal past the end falls back to LIGHT.
        int i = getInt("de.dralelia.app_theme", defaultValue.ordinal());
        if (i < ThemeStyle.values().length) {
            return ThemeStyle.values()[i];
        }
        return defaultValue;
    }

    public static boolean isDailyQuestAlarmEnabled() {
        return getBoolean("de.dralelia.brainstorm.notifications.alarm.daily_quest", true);
    }

    public static int getQuickBrainBigExperience() {
        // The value is the decimal number as UTF-8 text in Base64. A missing key decodes to no
        // bytes, Integer.valueOf("") then throws, and the method returns 0.
        String prevPrefs = app.getSharedPreferences("PREFS", Context.MODE_PRIVATE).getString("de.dralelia.brainstorm.application.quick.brain.big.experiance", "");
        byte[] blaBlaBla64 = Base64.decode(prevPrefs, Base64.DEFAULT);
        try {
            return Integer.valueOf(new String(blaBlaBla64, "UTF-8"));
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getQuickBrainBigBox() {
        String prevPrefs = app.getSharedPreferences("PREFS", Context.MODE_PRIVATE).getString("de.dralelia.brainstorm.application.quick.brain.big.box", "");
        byte[] blaBlaBla64 = Base64.decode(prevPrefs, Base64.DEFAULT);
        try {
            return Integer.valueOf(new String(blaBlaBla64, "UTF-8"));
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getQuickBrainBigPlayerId(int def) {
        return getInt("de.dralelia.brainstorm.player_id", def);
    }

    public static boolean getBoolean(String key, boolean def) {
        return app.getSharedPreferences("PREFS", Context.MODE_PRIVATE).getBoolean(key, def);
    }

    public static int getInt(String key, int def) {
        return app.getSharedPreferences("PREFS", Context.MODE_PRIVATE).getInt(key, def);
    }

    /**
     * Unlike getInt and getBoolean, callers cannot choose a default: a missing key reads as 0.
     */
    public static long getLong(String key) {
        return app.getSharedPreferences("PREFS", Context.MODE_PRIVATE).getLong(key, 0);
    }

    @Nullable
    public static Map<GameType, Boolean> getLevelsOpen() {
        // Only a successful read is cached; an empty preference returns null without caching, so
        // the next call reads the preference again.
        if (levelsCache != null) {
            return levelsCache;
        }
        String json = app.getSharedPreferences("PREFS", Context.MODE_PRIVATE).getString("levels_is_open", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Gson rebuilds the GameType keys from their JSON names, so renaming enum constants makes
        // stored entries unreadable.
        levelsCache = new GsonBuilder()
                .create()
                .fromJson(json, new TypeToken<HashMap<GameType, Boolean>>() {
                }.getType());
        return levelsCache;
    }


    public static boolean isSoundEnabled() {
        return getBoolean("de.dralelia.brainstorm.sound", true);
    }

    public static boolean isTutorial2048Needed() {
        return !getBoolean("de.dralelia.game_2048_tutorial_showed", false);
    }

    /**
     * True once an onboarding stage was handled, so the onboarding is not shown again.
     */
    public static boolean shouldFinishOnboarding() {
        return getBoolean("de.dralelia.da.onboarding.shown", false);
    }

    public static boolean checkIfContains(String key) {
        return app.getSharedPreferences("PREFS", Context.MODE_PRIVATE).contains(key);
    }

    public static SharedPreferences getPrefs() {
        return app.getSharedPreferences("PREFS", Context.MODE_PRIVATE);
    }

    public static boolean isAllGamesEnabled() {
        return getBoolean("de.dralelia.brainstorm.all_games_enabled", false);
    }

    /**
     * Returns null when nothing was ever saved.
     */
    @Nullable
    public static Map<GameType, Boolean> getEnabledGames() {
        // Not cached, so each call parses the JSON again and returns a new map.
        String json = app.getSharedPreferences("PREFS", Context.MODE_PRIVATE).getString("de.dralelia.brainstorm.enabled_games", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new GsonBuilder()
                .create()
                .fromJson(json, new TypeToken<HashMap<GameType, Boolean>>() {
                }.getType());
    }

    public static void saveEnabledGames(Map<GameType, Boolean> data) {
        putString("de.dralelia.brainstorm.enabled_games", new GsonBuilder().create().toJson(data));
    }

    public static boolean isSubscribed() {
        return getBoolean("de.dralelia.brainstorm.bla_bla_bla_subs", false);
    }

    /**
     * True once the consent form's answer is stored or no consent is required where the user is.
     */
    public static boolean isAdsConsentGiven() {
        // Calls the User Messaging Platform through the application context each time; nothing
        // here stores the result.
        int status = UserMessagingPlatform.getConsentInformation(context).getConsentStatus();
        return status == ConsentInformation.ConsentStatus.OBTAINED
                || status == ConsentInformation.ConsentStatus.NOT_REQUIRED;
    }

    public static boolean isDelBasidSet() {
        return getBoolean("de.dralelia.da.delbasid", false);
    }

    public static void setUseSystemTheme(boolean value) {
        putBoolean("de.dralelia.app_theme_follow_system", value);
    }

    public static boolean isFollowSystemTheme() {
        // Below API 29 this always reports false, whatever is stored.
        if (Build.VERSION.SDK_INT < 29) {
            return false;
        }

        // If nothing is stored, the default is to follow the system unless the chosen theme is
        // DARK.
        return getBoolean("de.dralelia.app_theme_follow_system", getThemeStyle() != ThemeStyle.DARK);
    }

    public static void setLevelsOpen(@Nullable Map<GameType, Boolean> data) {
        String json = new GsonBuilder().create().toJson(data);
        // The cache is updated before the asynchronous write, so getLevelsOpen sees the new map at
        // once, even before it reaches disk.
        levelsCache = data;
        putString("levels_is_open", json);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = app.getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        // apply writes to disk asynchronously; reads made right afterwards already see the new
        // value in memory.
        editor.apply();
    }

    public static void setQuickBrainBigExperience(int value) {
        try {
            // Base64.DEFAULT appends a line break, and the matching decode in the getter accepts
            // it.
            String encoded = Base64.encodeToString(String.valueOf(value).getBytes("UTF-8"), Base64.DEFAULT);
            putString("de.dralelia.brainstorm.application.quick.brain.big.experiance", encoded);
        } catch (Exception e) {
            putString("de.dralelia.brainstorm.application.quick.brain.big.experiance", "0");
        }
    }

    public static void setFollowSystemTheme(boolean value) {
        // Below API 29 the call is ignored, which matches isFollowSystemTheme always returning
        // false there.
        if (Build.VERSION.SDK_INT < 29) {
            return;
        }

        putBoolean("de.dralelia.app_theme_follow_system", value);
    }

    public static void setQuickBrainBigBox(int value) {
        try {
            String encoded = Base64.encodeToString(String.valueOf(value).getBytes("UTF-8"), Base64.DEFAULT);
            putString("de.dralelia.brainstorm.application.quick.brain.big.box", encoded);
        } catch (Exception e) {
            putString("de.dralelia.brainstorm.application.quick.brain.big.box", "0");
        }
    }

    /**
     * The value comes before the key here and in putLong, the reverse of putBoolean and putString.
     */
    public static void putInt(int value, String key) {
        SharedPreferences.Editor editor = app.getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putLong(long value, String key) {
        SharedPreferences.Editor editor = app.getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = app.getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }
}
