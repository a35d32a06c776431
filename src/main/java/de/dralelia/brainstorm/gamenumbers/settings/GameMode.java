/*
 * Reads and writes each game mode's best score in preferences and gives the coin amounts for each
 * mode. getHighScore maps a mode to its preference key; getElapsedTime returns that value and
 * setElapsedTime writes a score only when it is higher, so this class never lowers a stored value.
 * The read switch and the write switch list the same twelve modes with the same keys, so a new
 * mode has to be added to both. The two coin tables cover ten of those modes and throw
 * IllegalArgumentException for EVENT_MEDIUM and EVENT_HIGH.
 */
package de.dralelia.brainstorm.gamenumbers.settings;

import com.dralelia.numbergame.gamesettings.GameModeType;
import com.dralelia.numbergame.gamesettings.GameTypeInterface;

import de.dralelia.brainstorm.helpers.PrefsHelper;

import timber.log.Timber;

public class GameMode implements GameTypeInterface {
    /**
     * The mode that every instance method switches on, fixed at construction.
     */
    public final GameModeType mode;

    public GameMode(GameModeType mode) {
        this.mode = mode;
    }

    /**
     * Maps each mode to its own preference key. The keys mix the "de.dralelia.2048_" and
     * "de.dralelia.game_2048_" prefixes and must stay exactly as written, or saved scores stop being
     * found. Any unlisted mode throws IllegalArgumentException.
     */
    public static long getHighScore(GameModeType mode) {
        // Logs on every call, including the calls made from getElapsedTime and from each
        // setElapsedTime.
        Timber.tag("GameMode2048").d("getScoreByGameMode = " + mode);
        // A null mode fails here with NullPointerException from the enum switch, not with the
        // IllegalArgumentException of the default branch.
        switch (mode) {
            case FOUR: {
                return PrefsHelper.getLong("de.dralelia.2048_high score");
            }
            case TIME_MODE: {
                return PrefsHelper.getLong("de.dralelia.game_2048_high_speed_mode_score");
            }
            case FIVE: {
                return PrefsHelper.getLong("de.dralelia.game_2048_high_score_size_five");
            }
            case SIX: {
                return PrefsHelper.getLong("de.dralelia.game_2048_high_score_size_six");
            }
            case SEVEN: {
                return PrefsHelper.getLong("de.dralelia.game_2048_high_score_size_seven");
            }
            case EIGHT: {
                return PrefsHelper.getLong("de.dralelia.game_2048_high_score_size_eight");
            }
            case SEVEN_HARD: {
                return PrefsHelper.getLong("de.dralelia.2048_high_score_size_seven_hard");
            }
            case EIGHT_HARD: {
                return PrefsHelper.getLong("de.dralelia.2048_high_score_size_eight_hard");
            }
            case THREE: {
                return PrefsHelper.getLong("de.dralelia.game_2048_high_score_size_three");
            }
            case EVENT_LITE: {
                return PrefsHelper.getLong("de.dralelia.2048_high_score_size_event");
            }
            case EVENT_MEDIUM: {
                return PrefsHelper.getLong("de.dralelia.2048_high_score_size_event_medium");
            }
            case EVENT_HIGH: {
                return PrefsHelper.getLong("de.dralelia.2048_high_score_size_event_high");
            }
            // Reached for any GameModeType value not listed above.
            default: {
                throw new IllegalArgumentException("getScoreByGameMode modeType is not correct " + mode);
            }
        }
    }

    @Override
    public final GameModeType getGameMode() {
        return mode;
    }

    /**
     * Returns the stored best score for this object's mode, not a measured time, by going through
     * getHighScore.
     */
    @Override
    public final long getElapsedTime() {
        return getHighScore(mode);
    }

    @Override
    public final void setElapsedTime(long score) {
        Timber.tag("GameMode2048").d("saveScore mode = " + mode + " score = " + score);
        // Only a strictly higher score is written. With 1500 stored, a score of 1500 or 1200
        // leaves it unchanged, while 1600 replaces it. This comparison also calls getHighScore, so
        // an unlisted mode already throws here, before the switch.
        if (score > getHighScore(mode)) {
            switch (mode) {
                case FOUR: {
                    PrefsHelper.putLong(score, "de.dralelia.2048_high score");
                    break;
                }
                case TIME_MODE: {
                    PrefsHelper.putLong(score, "de.dralelia.game_2048_high_speed_mode_score");
                    break;
                }
                case FIVE: {
                    PrefsHelper.putLong(score, "de.dralelia.game_2048_high_score_size_five");
                    break;
                }
                case SIX: {
                    PrefsHelper.putLong(score, "de.dralelia.game_2048_high_score_size_six");
                    break;
                }
                case SEVEN: {
                    PrefsHelper.putLong(score, "de.dralelia.game_2048_high_score_size_seven");
                    break;
                }
                case EIGHT: {
                    PrefsHelper.putLong(score, "de.dralelia.game_2048_high_score_size_eight");
                    break;
                }
                case SEVEN_HARD: {
                    PrefsHelper.putLong(score, "de.dralelia.2048_high_score_size_seven_hard");
                    break;
                }
                case EIGHT_HARD: {
                    PrefsHelper.putLong(score, "de.dralelia.2048_high_score_size_eight_hard");
                    break;
                }
                case THREE: {
                    PrefsHelper.putLong(score, "de.dralelia.game_2048_high_score_size_three");
                    break;
                }
                case EVENT_LITE: {
                    PrefsHelper.putLong(score, "de.dralelia.2048_high_score_size_event");
                    break;
                }
                case EVENT_MEDIUM: {
                    PrefsHelper.putLong(score, "de.dralelia.2048_high_score_size_event_medium");
                    break;
                }
                case EVENT_HIGH: {
                    PrefsHelper.putLong(score, "de.dralelia.2048_high_score_size_event_high");
                    break;
                }
                // Both switches list the same modes, so an unlisted mode has already thrown in the
                // comparison above. This branch would only run if a mode were added to
                // getHighScore but not here.
                default: {
                    throw new IllegalArgumentException("saveScore modeType is not correct " + mode);
                }
            }
        }
    }

    /**
     * Returns a fixed coin amount per mode. THREE, FOUR and EVENT_LITE give 200; FIVE, SEVEN_HARD,
     * EIGHT_HARD and TIME_MODE give 300; SIX gives 400; SEVEN gives 500; EIGHT gives 800.
     */
    public final int getCoinsCount() {
        final int coinsCount;

        switch (this.mode) {
            case FIVE:
            case SEVEN_HARD:
            case EIGHT_HARD:
            case TIME_MODE: {
                coinsCount = 300;
                break;
            }
            case THREE: {
                coinsCount = 200;
                break;
            }
            case SIX: {
                coinsCount = 400;
                break;
            }
            case SEVEN: {
                coinsCount = 500;
                break;
            }
            case EIGHT: {
                coinsCount = 800;
                break;
            }
            case FOUR:
            case EVENT_LITE: {
                coinsCount = 200;
                break;
            }
            // Any other mode throws, because coinsCount must be assigned on every path that
            // returns.
            default: {
                throw new IllegalArgumentException("getCoinsCountByGame modeType is not correct " + this.mode);
            }
        }

        return coinsCount;
    }

    /**
     * Each mode that both tables cover gets more here than from getCoinsCount. For example, FIVE
     * goes from 300 to 500, SIX from 400 to 700 and EIGHT from 800 to 1200, while THREE, FOUR and
     * EVENT_LITE go from 200 to 300.
     */
    public final int getCoinsCountPremium() {
        final int coinsCount;

        switch (this.mode) {
            case SEVEN_HARD:
            case EIGHT_HARD:
            case TIME_MODE: {
                coinsCount = 400;
                break;
            }
            case FIVE: {
                coinsCount = 500;
                break;
            }
            case SIX: {
                coinsCount = 700;
                break;
            }
            case SEVEN: {
                coinsCount = 900;
                break;
            }
            case EIGHT: {
                coinsCount = 1200;
                break;
            }
            case THREE:
            case EVENT_LITE:
            case FOUR: {
                coinsCount = 300;
                break;
            }
            default: {
                throw new IllegalArgumentException("getCoinsCountByGame modeType is not correct " + this.mode);
            }
        }

        return coinsCount;
    }
}
