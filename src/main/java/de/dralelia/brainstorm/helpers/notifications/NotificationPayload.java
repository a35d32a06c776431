/*
 * Carries a notification's numeric id and a type string between components: Gson maps it to and
 * from the JSON fields "id" and "type", and Android's Parcelable support writes it into a Parcel
 * and rebuilds it. The constants list the known type values, either a screen to open or a button
 * or offer that was clicked. getType never returns null, so callers can compare it against these
 * constants directly.
 */
package de.dralelia.brainstorm.helpers.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class NotificationPayload implements Parcelable {

    public static final String TYPE_SCREEN_SUBSCRIPTION = "subscription_screen";
    public static final String TYPE_SCREEN_HOME = "home_screen";
    public static final String TYPE_SCREEN_LEVELS = "levels_screen";
    public static final String TYPE_SCREEN_SHOP = "shop_screen";

    public static final String TYPE_CLICK_REMIND_BUTTON = "click_remind_button";
    public static final String TYPE_CLICK_PLAY_BUTTON = "click_play_button";
    public static final String TYPE_CLICK_SPECIAL_OFFER = "click_special_offer";
    public static final String TYPE_CLICK_TRAINING = "click_training";

    /**
     * The JSON names are fixed by the annotations, so these fields can be renamed without changing
     * the format.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("type")
    private String type;

    public NotificationPayload(int id, String type) {
        this.id = id;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        // A missing or null type is reported as the empty string, which matches none of the
        // constants.
        return type == null ? "" : type;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes must match the reads in the Parcel constructor: first the int, then
        // the string.
        dest.writeInt(this.id);
        dest.writeString(this.type);
    }

    public NotificationPayload(Parcel in) {
        this.id = in.readInt();
        this.type = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when rebuilding the object from a Parcel, so it
     * must stay public, static and named this way.
     */
    public static final Parcelable.Creator<NotificationPayload> CREATOR = new Parcelable.Creator<NotificationPayload>() {
        @Override
        public NotificationPayload createFromParcel(Parcel source) {
            return new NotificationPayload(source);
        }

        @Override
        public NotificationPayload[] newArray(int size) {
            return new NotificationPayload[size];
        }
    };
}
