/*
 * Carries the settings for sharing in exchange for a reward: whether the offer is visible, whether
 * an app link or a video link may be shared, a video link per language and the gold amount
 * granted. Gson fills the fields by their serialized keys, or the constructor sets them, and the
 * getters only read them.
 */
package de.dralelia.brainstorm.models.purchase;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class PurchaseShareSettings {

    @SerializedName("is_visible")
    private boolean isVisible;

    @SerializedName("share_app_link")
    private boolean shareAppLink;

    @SerializedName("share_youtube_link")
    private boolean shareYoutubeLink;

    @SerializedName("ru_video")
    private String ruVideo;

    @SerializedName("en_video")
    private String enVideo;

    @SerializedName("gold_by_share")
    private int goldByShare;

    public PurchaseShareSettings(boolean isVisible, boolean shareAppLink, boolean shareYoutubeLink
            , String ruVideo, String enVideo, int goldByShare) {
        this.isVisible = isVisible;
        this.shareAppLink = shareAppLink;
        this.shareYoutubeLink = shareYoutubeLink;
        this.ruVideo = ruVideo;
        this.enVideo = enVideo;
        this.goldByShare = goldByShare;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public boolean isShareAppLink() {
        return shareAppLink;
    }

    public boolean isShareYoutubeLink() {
        return shareYoutubeLink;
    }

    /**
     * Picks ruVideo only when the device's default language code is "ru"; any other language, such
     * as "de" or "en", gets enVideo.
     */
    public String getVideoLinkByLocale() {
        return Locale.getDefault().getLanguage().equals("ru") ? ruVideo : enVideo;
    }

    public int getGoldByShare() {
        return goldByShare;
    }
}
