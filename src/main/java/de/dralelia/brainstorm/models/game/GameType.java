package de.dralelia.brainstorm.models.game;

import android.text.TextUtils;

import de.dralelia.brainstorm.R;
import de.dralelia.brainstorm.helpers.ConfigRepository;
import de.dralelia.brainstorm.helpers.PrefsHelper;
import de.dralelia.brainstorm.models.game.utils.GameTypeUtils;

import java.util.Map;

import timber.log.Timber;

/**
 * Lists the playable game modes, each with an icon, a redesigned icon, a name string and a
 * leaderboard string resource. The scoring helpers look up the mode's complexity in GameTypeUtils
 * and apply a tiered multiplier to turn a final score into a bonus or a penalty. Best-score keys
 * and question times are chosen by the constant's ordinal, so the declaration order is part of the
 * stored and configured data. isEnabled reads the per-game enable map from PrefsHelper and seeds a
 * missing entry from the ConfigRepository defaults before answering.
 */
public enum GameType {
    QUICK_MATH(R.drawable.ic_game_quick_math_v2, R.drawable.ic_game_quick_math_redesign_v1,
            R.string.quick_math, R.string.quick_math_leader_boards_id),

    TABLE_2048(R.drawable.ic_extra, R.drawable.ic_extra_redesign_v1,
            R.string.table_2048, 0),

    TRUE_FALSE(R.drawable.ic_extra_true_false,
            R.drawable.ic_extra_true_false_redesign_v1,
            R.string.true_false,
            R.string.true_false_leader_boards_id),

    HARD_MATH(R.drawable.ic_game_hard_math, R.drawable.ic_game_hard_math_redesign_v1,
            R.string.hard_math, R.string.hard_math_leader_boards_id),

    TABLE_SCHULTE(R.drawable.ic_extra_schulte_table,
            R.drawable.ic_extra_schulte_table_redesign_v1,
            R.string.table_schulte, 0),

    TRAINING_COMPLEX(R.drawable.ic_complex_training,
            R.drawable.ic_complex_training_redesign_v1,
            R.string.train_complex, 0),

    INPUT_MATH(R.drawable.ic_game_input_math, R.drawable.ic_game_input_math_redesign_v1,
            R.string.input_math, R.string.input_math_leader_boards_id),

    MATH_BALANCE(R.drawable.ic_game_balance, R.drawable.ic_game_balance_redesign_v1,
            R.string.math_balance, R.string.math_balance_leader_boards_id),

    MULTIPLICATION_TABLE(R.drawable.ic_game_multiplication_table, R.drawable.ic_game_multiplication_table_redesign_v1,
            R.string.multiplication_table, R.string.multiplication_table_id),

    POWER_MEMO(R.drawable.ic_game_power_memo, R.drawable.ic_game_power_memo_redesign_v1,
            R.string.power_memo, R.string.power_memo_leader_boards_id);

    private static final String TAG = "GameType";

    /**
     * Stores the four resource ids unchanged; TABLE_2048, TABLE_SCHULTE and TRAINING_COMPLEX pass
     * 0 as their leaderboard id.
     */
    GameType(int mImageResId, int mImageRedesignV1ResId, int mNameResId, int mLeaderBoardsId) {
        this.mImageResId = mImageResId;
        this.mImageRedesignV1ResId = mImageRedesignV1ResId;
        this.mNameResId = mNameResId;
        this.mLeaderBoardsId = mLeaderBoardsId;
    }

    /**
     * Returns the score times a tier multiplier, truncated to int; a non-positive score, or a mode
     * without complexity, gives 0. Example: HARD with score 100 falls in 81 to 160, so 1.5 * 100 =
     * 150; SIMPLE with score 7 gives (int) 2.8 = 2.
     */
    public final int calculateScoreBonus(int score) {
        double bonus = 0.0;
        if (score > 0) {
            GameComplexity complexity = GameTypeUtils.getComplexity(GameType.this);
            if (complexity != null) {
                // Every tier ends in its own break, so no case falls through; any other complexity
                // leaves the bonus at 0.
                switch (complexity) {
                    // EXTRA_HARD and HARD share the bounds below 45, 45 to 80, 81 to 160 and above
                    // 160, and differ only in the multipliers.
                    case EXTRA_HARD:
                        if (score < 45) {
                            bonus = 1.2;
                            break;
                        } else if (45 <= score && score <= 80) {
                            bonus = 1.5;
                            break;
                        } else if (80 < score && score <= 160) {
                            bonus = 2.0;
                            break;
                        } else {
                            bonus = 2.5;
                            break;
                        }
                    case HARD:
                        if (score < 45) {
                            bonus = 1.0;
                            break;
                        } else if (45 <= score && score <= 80) {
                            bonus = 1.2;
                            break;
                        } else if (80 < score && score <= 160) {
                            bonus = 1.5;
                            break;
                        } else {
                            bonus = 2.0;
                            break;
                        }
                    // SIMPLE uses wider tiers: below 80, 80 to 120, 121 to 200 and above 200.
                    case SIMPLE:
                        if (score < 80) {
                            bonus = 0.4;
                            break;
                        } else if (80 <= score && score <= 120) {
                            bonus = 0.5;
                            break;
                        } else if (120 < score && score <= 200) {
                            bonus = 0.8;
                            break;
                        } else {
                            bonus = 1.2;
                            break;
                        }
                    default:
                        bonus = 0.0;
                        break;
                }
            }
            // The cast truncates after the multiplication, so fractional points are lost.
            return (int) (bonus * score);
        }
        return 0;
    }

    /**
     * Returns the stored best score, or 0 when none was saved. It returns -1 for the modes whose
     * getPrefsKey is empty: ordinals 1, 4 and 5.
     */
    public final long getBestScore2() {
        String key = getPrefsKey();
        long score;
        if (!TextUtils.isEmpty(key)) {
            score = PrefsHelper.getInt(key, 0);
        } else {
            score = -1L;
        }
        Timber.Forest forest = Timber.Forest;
        // The tag applies to the next log call, which is the debug line below.
        forest.tag("GameType");
        forest.d("game_name = " + name() + " getBestScore() score = " + score);
        return score;
    }

    /**
     * Works like calculateScoreBonus but has five tiers; a multiplier above 1 makes the penalty
     * exceed the score. Example: EXTRA_HARD with score 30 falls in 25 to 40, giving (int)(0.8 *
     * 30) = 24; with score 150 it gives 2.0 * 150 = 300.
     */
    public final int calculatePenalty(int score) {
        double malus = 0.0;
        if (score > 0) {
            GameComplexity complexity = GameTypeUtils.getComplexity(GameType.this);
            if (complexity != null) {
                switch (complexity) {
                    // EXTRA_HARD and HARD share the bounds below 25, 25 to 40, 41 to 80, 81 to 120
                    // and above 120.
                    case EXTRA_HARD:
                        if (score < 25) {
                            malus = 0.4;
                            break;
                        } else if (25 <= score && score <= 40) {
                            malus = 0.8;
                            break;
                        } else if (40 < score && score <= 80) {
                            malus = 1.3;
                            break;
                        } else if (80 < score && score <= 120) {
                            malus = 1.8;
                            break;
                        } else {
                            malus = 2.0;
                            break;
                        }
                    case HARD:
                        if (score < 25) {
                            malus = 0.25;
                            break;
                        } else if (25 <= score && score <= 40) {
                            malus = 0.4;
                            break;
                        } else if (40 < score && score <= 80) {
                            malus = 0.8;
                            break;
                        } else if (80 < score && score <= 120) {
                            malus = 1.3;
                            break;
                        } else {
                            malus = 1.8;
                            break;
                        }
                    // SIMPLE tiers are below 30, 30 to 90, 91 to 150, 151 to 300 and above 300.
                    case SIMPLE:
                        if (score < 30) {
                            malus = 0.3;
                            break;
                        } else if (30 <= score && score <= 90) {
                            malus = 0.4;
                            break;
                        } else if (90 < score && score <= 150) {
                            malus = 0.8;
                            break;
                        } else if (150 < score && score <= 300) {
                            malus = 1.0;
                            break;
                        } else {
                            malus = 1.5;
                            break;
                        }
                    default:
                        malus = 0.0;
                        break;
                }
            }
            return (int) (malus * score);
        }
        return 0;
    }

    public final int getImageRedesignV1ResId() {
        return mImageRedesignV1ResId;
    }

    public final int getImageResId() {
        return mImageResId;
    }

    public final int getLeaderBoardsId() {
        return this.mLeaderBoardsId;
    }

    public final int getNameResId() {
        return mNameResId;
    }

    /**
     * Switches on ordinal, so inserting or reordering constants would map keys to other games.
     * Ordinals 1, 4 and 5 (TABLE_2048, TABLE_SCHULTE, TRAINING_COMPLEX) get an empty key, which
     * makes getBestScore2 return -1 and saveBestScore2 write nothing.
     */
    public final String getPrefsKey() {
        String key = "";
        switch (ordinal()) {
            case 2:
                key = "true_false_score";
                break;
            case 3:
                key = "de.dralelia.game_hard_math_mathematics";
                break;
            case 6:
                key = "de.dralelia.game_input_mathematics";
                break;
            case 7:
                key = "balance_score";
                break;
            case 0:
                key = "best_score";
                break;
            case 9:
                key = "de.dralelia.game_power_memory_mathematics";
                break;
            case 8:
                key = "multiplication_table_score";
                break;
        }
        return key;
    }

    /**
     * Also chosen by ordinal. The default of 10 stays for ordinals 1, 4, 5 and 9, so POWER_MEMO
     * has a best-score key but no configured question time.
     */
    public final int getQuestionTime() {
        int time = 10;
        switch (ordinal()) {
            case 0:
                time = ConfigRepository.getConfigInt("question_time_quick_math");
                break;
            case 2:
                time = ConfigRepository.getConfigInt("question_time_true_false");
                break;
            case 3:
                time = ConfigRepository.getConfigInt("question_time_hard_math");
                break;
            case 6:
                time = ConfigRepository.getConfigInt("question_time_input_math");
                break;
            case 7:
                time = ConfigRepository.getConfigInt("question_time_balance");
                break;
            case 8:
                time = ConfigRepository.getConfigInt("question_time_multiplication_table");
                break;
        }
        return time;
    }

    /**
     * True when the global all-games flag is set; otherwise the stored per-game Boolean decides,
     * and a null map counts as enabled.
     */
    public final boolean isEnabled() {
        boolean allEnabled = PrefsHelper.isAllGamesEnabled();
        boolean enabled = true;
        if (!allEnabled) {
            Map enabledGames = PrefsHelper.getEnabledGames();
            // Without a stored state, store the configured default (enabled if none).
            if (enabledGames == null || !enabledGames.containsKey(this)) {
                Object defaultValue = ConfigRepository.getDefaultEnabledGames().get(this);
                Boolean value = (Boolean) (defaultValue == null ? Boolean.TRUE : defaultValue);
                // The entry is written into a freshly fetched map and persisted before the check
                // below reads the map again; a null map stores nothing.
                Map storedGames = PrefsHelper.getEnabledGames();
                if (storedGames != null) {
                    storedGames.put(this, value);
                    PrefsHelper.saveEnabledGames(storedGames);
                }
            }
            // enabled turns false only when the stored Boolean for this game is false.
            if (PrefsHelper.getEnabledGames() != null
                    ? !((Boolean) PrefsHelper.getEnabledGames().get(this)).booleanValue() : false) {
                enabled = false;
            }
        }
        return enabled;
    }

    /**
     * Writes only when the score beats the stored value, which defaults to 0, so ties and
     * non-positive first scores are not saved. Either way a debug line records the call. With an
     * empty key nothing is read or written.
     */
    public final void saveBestScore2(int score) {
        if (!TextUtils.isEmpty(getPrefsKey())) {
            String key = getPrefsKey();
            if (score > PrefsHelper.getInt(key, 0)) {
                // PrefsHelper.putInt takes the value first and the key second.
                PrefsHelper.putInt(score, key);
            }
            Timber.Forest forest = Timber.Forest;
            forest.tag("GameType");
            StringBuilder sb = new StringBuilder();
            sb.append("game_name = ");
            sb.append(name());
            sb.append(" saveBestScore() score = ");
            sb.append(score);
            forest.d(sb.toString());
            return;
        }
        Timber.Forest forest2 = Timber.Forest;
        forest2.tag("GameType");
        StringBuilder sb2 = new StringBuilder();
        sb2.append("game_name = ");
        sb2.append(name());
        sb2.append(" saveBestScore() ignored save process");
        forest2.d(sb2.toString());
    }

    /**
     * Assigned by the constructor and returned by getImageResId.
     */
    int mImageResId;

    int mImageRedesignV1ResId;

    int mNameResId;

    int mLeaderBoardsId;
}
