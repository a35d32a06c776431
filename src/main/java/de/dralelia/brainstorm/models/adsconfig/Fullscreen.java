/*
 * Per-placement integer ad settings for fullscreen ads, read by Gson with keys fixed by
 * @SerializedName; missing keys leave their fields at 0. Only levels and levels2048 carry @Expose,
 * so a Gson instance set to use only exposed fields would fill just those two.
 */
package de.dralelia.brainstorm.models.adsconfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Fullscreen {
    @SerializedName("game_over_multiplication_table")
    public int gameOverMultiplicationTable;

    @SerializedName("game_over_balance")
    public int gameOverBalanceMath;

    @SerializedName("game_over_hard_math")
    public int gameOverHardMath;

    @SerializedName("game_over_input_math")
    public int gameOverInputMath;

    @SerializedName("game_over_quick_math")
    public int gameOverQuickMath;

    @SerializedName("game_over_true_false")
    public int gameOverTrueFalse;

    @SerializedName("game_over_2048")
    public int gameOver2048;

    @SerializedName("game_over_schulte")
    public int gameOverSchulte;

    @SerializedName("game_over_power_memory")
    public int gameOverPowerMemory;

    @SerializedName("game_over_arena")
    public int gameOverArena;

    @SerializedName("game_over_training")
    public int gameOverTraining;

    @SerializedName("levels")
    @Expose
    public int levels;

    /**
     * The JSON key begins with a digit, so it cannot be a Java field name and must be mapped
     * through the annotation.
     */
    @SerializedName("2048_levels")
    @Expose
    public int levels2048;

    @SerializedName("preview_multiplication_table")
    public int previewMultiplicationTable;
}
