/*
 * Per-placement integer ad settings for banners, read by Gson from a JSON object. Each field is
 * tied to its JSON key by @SerializedName, and a key missing from the JSON leaves its field at 0.
 */
package de.dralelia.brainstorm.models.adsconfig;

import com.google.gson.annotations.SerializedName;

public class Banner {
    /**
     * Keys starting with "game_play_" cover the game screens while a game is in progress.
     */
    @SerializedName("game_play_multiplication_table")
    public int gamePlayMultiplicationTable;

    @SerializedName("game_play_true_false")
    public int gamePlayTrueFalse;

    /**
     * The JSON key is "game_play_balance" although the field name ends in Math; the key is what
     * has to match the server data.
     */
    @SerializedName("game_play_balance")
    public int gamePlayBalanceMath;

    @SerializedName("game_play_hard_math")
    public int gamePlayHardMath;

    @SerializedName("game_play_input_math")
    public int gamePlayInputMath;

    @SerializedName("game_play_quick_math")
    public int gamePlayQuickMath;

    @SerializedName("game_play_2048")
    public int gamePlay2048;

    @SerializedName("game_play_schulte")
    public int gamePlaySchulte;

    @SerializedName("game_play_training")
    public int gamePlayTraining;

    @SerializedName("game_play_arena")
    public int gamePlayArena;

    /**
     * Keys starting with "game_over_" cover the screen shown after a game ends.
     */
    @SerializedName("game_over_multiplication_table")
    public int gameOverMultiplicationTable;

    @SerializedName("game_over_true_false")
    public int gameOverTrueFalse;

    @SerializedName("game_over_balance")
    public int gameOverBalanceMath;

    @SerializedName("game_over_hard_math")
    public int gameOverHardMath;

    @SerializedName("game_over_input_math")
    public int gameOverInputMath;

    @SerializedName("game_over_quick_math")
    public int gameOverQuickMath;


    @SerializedName("game_over_schulte")
    public int gameOverSchulte;

    @SerializedName("game_over_training")
    public int gameOverTraining;

    /**
     * The preview and levels settings are separate from the per-game entries above.
     */
    @SerializedName("preview_multiplication_table")
    public int previewMultiplicationTable;

    @SerializedName("levels")
    public int levels;
}
