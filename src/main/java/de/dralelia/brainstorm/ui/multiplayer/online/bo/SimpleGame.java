/*
 * Holds one online game question as a Parcelable that Gson can also fill from short JSON keys. The
 * right answer and the question text are each kept twice, under a current key and a second key.
 * The getters fall back to the second copy when the current value is zero or less, or when the
 * text is empty.
 */
package de.dralelia.brainstorm.ui.multiplayer.online.bo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class SimpleGame implements Parcelable, GameInterface {
    @SerializedName("a")
    private int a;

    @SerializedName("b")
    private int b;

    @SerializedName("r")
    private int r;

    @SerializedName("vI")
    private int oldRight;

    @SerializedName("q")
    private String question;

    @SerializedName("vJ")
    private String oldQuestion;

    public static final Creator<SimpleGame> CREATOR = new Creator<SimpleGame>() {
        @Override
        public SimpleGame createFromParcel(Parcel in) {
            return new SimpleGame(in);
        }

        @Override
        public SimpleGame[] newArray(int size) {
            return new SimpleGame[size];
        }
    };

    /**
     * Both copies get the same values, so objects built here always return r and question. Only
     * deserialized or parceled data can make the two copies differ.
     */
    public SimpleGame(int a, int b, int r, String question) {
        this.a = a;
        this.b = b;
        this.r = r;
        this.oldRight = r;
        this.question = question;
        this.oldQuestion = question;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them: a, b, r, question, oldRight,
     * oldQuestion. Changing one order without the other mixes up the fields.
     */
    protected SimpleGame(Parcel in) {
        a = in.readInt();
        b = in.readInt();
        r = in.readInt();
        question = in.readString();
        oldRight = in.readInt();
        oldQuestion = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(a);
        dest.writeInt(b);
        dest.writeInt(r);
        dest.writeString(question);
        dest.writeInt(oldRight);
        dest.writeString(oldQuestion);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getA() {
        return a;
    }

    @Override
    public int getB() {
        return b;
    }

    @Override
    public int getRight() {
        // A value of zero or less falls back to oldRight. For example, r = 0 and oldRight = 7
        // returns 7.
        return r > 0 ? r : oldRight;
    }

    @Override
    public String getQuestion() {
        // A null or empty question returns oldQuestion instead.
        return TextUtils.isEmpty(question) ? oldQuestion : question;
    }
}
