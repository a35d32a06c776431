/*
 * Plain data holder that Gson maps to and from JSON through the SerializedName keys, exposed with
 * read-only getters.
 */
package de.dralelia.brainstorm.models.user;

import com.google.gson.annotations.SerializedName;

/**
 * The player's record on the app's server: progress (experience, box) and the Games identity.
 */
public class User {

    /**
     * The JSON keys are pinned here, so renaming a Java field leaves the wire format unchanged.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("bigExperience")
    private int bigExperience;
    @SerializedName("bigBox")
    private int bigBox;
    @SerializedName("name")
    private String name;
    @SerializedName("playerId")
    private String playerId;

    /**
     * Builds a user without name or player id; both stay null, so getName and getPlayerId return
     * null.
     */
    public User(int id, int bigExperience, int bigBox) {
        this(id, bigExperience, bigBox, null, null);
    }

    public User(int id, int bigExperience, int bigBox, String name, String playerId) {
        this.id = id;
        this.bigExperience = bigExperience;
        this.bigBox = bigBox;
        this.name = name;
        this.playerId = playerId;
    }

    public int getId() {
        return id;
    }

    public int getBigExperience() {
        return bigExperience;
    }

    public int getBigBox() {
        return bigBox;
    }

    public String getName() {
        return name;
    }

    public String getPlayerId() {
        return playerId;
    }
}
