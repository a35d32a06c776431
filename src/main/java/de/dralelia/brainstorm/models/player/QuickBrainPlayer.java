/*
 * Keeps the player's coin and experience totals in preferences through static helpers. Each gain
 * is reported to analytics, and each coin spend and experience gain is reported to the quest
 * manager. A fixed table of eleven experience ranges maps stored experience to a current and a
 * next level. The single instance, reached through getInstance, carries only a points counter,
 * which is also all that goes into and comes out of a Parcel.
 */
package de.dralelia.brainstorm.models.player;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import de.dralelia.brainstorm.DraleLiaApplication;
import de.dralelia.brainstorm.helpers.PrefsHelper;
import de.dralelia.brainstorm.helpers.analytics.AnalyticsHelper;

import java.util.ArrayList;

import timber.log.Timber;

public class QuickBrainPlayer implements Parcelable {

    /**
     * Created lazily by the synchronized getInstance; volatile so the stored reference is visible
     * to other threads.
     */
    public static volatile QuickBrainPlayer instance = null;
    public static final ArrayList<PlayerLevel> levels = new ArrayList<>();
    public static final Parcelable.Creator<QuickBrainPlayer> CREATOR = new Creator<QuickBrainPlayer>() {

        @Override
        public final QuickBrainPlayer createFromParcel(Parcel source) {
            // The int constructor leaves points unset so it can be read straight from the parcel,
            // in the same single-int layout that writeToParcel writes.
            final QuickBrainPlayer currentPlayer = new QuickBrainPlayer(0);
            currentPlayer.points = source.readInt();
            return currentPlayer;
        }

        @Override
        public final QuickBrainPlayer[] newArray(int size) {
            return new QuickBrainPlayer[size];
        }
    };

    static {
        // Ranges are inclusive and leave no integer gaps, and getLevelInfo relies on this order,
        // treating the last entry as the cap.
        levels.add(new PlayerLevel(1, 0, 300));
        levels.add(new PlayerLevel(2, 301, 700));
        levels.add(new PlayerLevel(3, 701, 1500));
        levels.add(new PlayerLevel(4, 1501, 2800));
        levels.add(new PlayerLevel(5, 2801, 5000));
        levels.add(new PlayerLevel(6, 5001, 7500));
        levels.add(new PlayerLevel(7, 7501, 12000));
        levels.add(new PlayerLevel(8, 12001, 20000));
        levels.add(new PlayerLevel(9, 20001, 50000));
        levels.add(new PlayerLevel(10, 50001, 100000));
        levels.add(new PlayerLevel(11, 100001, 200000));
    }

    public int points;

    private QuickBrainPlayer() {
        points = 0;
    }

    public QuickBrainPlayer(int i) {
    }

    /**
     * The earn event is logged with the amount, then coins are added with no upper bound.
     */
    public static void addGold(int gold) {
        Timber.d("addGoldCount gold value = %s", gold);
        Bundle params = new Bundle();
        params.putString("virtual_currency_name", "coins");
        params.putLong("value", gold);
        AnalyticsHelper.getFirebaseAnalytics().logEvent("earn_virtual_currency", params);
        PrefsHelper.setQuickBrainBigBox(PrefsHelper.getQuickBrainBigBox() + gold);
    }

    public static int getCoins() {
        return PrefsHelper.getQuickBrainBigBox();
    }

    /**
     * The quest manager sees the full requested amount before the stored total is cut, and the
     * total is clamped at 0, so 50 coins minus 80 leaves 0.
     */
    public static void removeGold(int gold) {
        Timber.d("removeGoldCount gold value = %s", gold);
        DraleLiaApplication.Companion.getQuestManager().checkOnCoinsSpent(gold);
        PrefsHelper.setQuickBrainBigBox(Math.max(0, PrefsHelper.getQuickBrainBigBox() - gold));
    }

    /**
     * Follows the same order as the coin path: log the event, notify quests, then add to stored
     * experience.
     */
    public static void addExperience(int value) {
        Timber.d("addNewExperience value = %s", value);
        Bundle params = new Bundle();
        params.putLong("experience", value);
        AnalyticsHelper.getFirebaseAnalytics().logEvent("earn_experience", params);
        DraleLiaApplication.Companion.getQuestManager().checkOnXPEarned(value);
        PrefsHelper.setQuickBrainBigExperience(PrefsHelper.getQuickBrainBigExperience() + value);
    }

    public static synchronized QuickBrainPlayer getInstance() {
        if (instance == null) {
            instance = new QuickBrainPlayer();
        }
        return instance;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(points);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Returns the level whose inclusive range holds the stored experience, paired with the
     * following level; 500 gives level 2 with next level 3. Inside level 11's range or above every
     * range, both halves are level 11. Experience below 0 also matches no range and ends at level
     * 11. Null is returned only if the loop finishes without a match, such as with an empty table.
     */
    public static PlayerLevelInfo getLevelInfo() {
        for (final PlayerLevel level : levels) {
            if (PrefsHelper.getQuickBrainBigExperience() >= level.minExperience && PrefsHelper.getQuickBrainBigExperience() <= level.maxExperience) { // includes max value
                final int index = levels.indexOf(level);
                final int size = levels.size();
                final PlayerLevel next;
                if (index >= 0 && index < size - 1) {
                    next = levels.get(index + 1);
                } else if (index == size - 1) {
                    next = level;
                } else {
                    continue;
                }
                return new PlayerLevelInfo(level, next);
            } else if (level.number == levels.get(levels.size() - 1).number) {
                return new PlayerLevelInfo(level, level);
            }
        }
        return null;
    }
}
