/*
 * Top-level ad settings that Gson fills from a JSON object with "banner" and "fullscreen"
 * sections.
 */
package de.dralelia.brainstorm.models.adsconfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdsSettings {

    public AdsSettings() {
    }

    /**
     * Starts as null and stays null when the JSON has no such section, so readers must check it.
     */
    @SerializedName("banner")
    @Expose
    public final Banner banner = null;
    @SerializedName("fullscreen")
    @Expose
    public final Fullscreen fullscreen = null;

}
