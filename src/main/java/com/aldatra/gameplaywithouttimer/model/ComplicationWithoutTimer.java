/*
 * Parcelable settings for a game without a timer: bounds, step, counts and a ComplicationType.
 * writeToParcel and the Parcel constructor must move the same eight ints in the same order, with
 * the enum carried as its ordinal.
 */
package com.aldatra.gameplaywithouttimer.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ComplicationWithoutTimer implements Parcelable {

    public int count;
    public int leftBound;
    public int rightBound;
    public int minOperand = 0;
    public int step = 1;
    public int answerCount = 10;
    public ComplicationType complicationType;


    /**
     * count and extraValue stay at Java's default of 0, and answerCount keeps its initializer of
     * 10.
     */
    public ComplicationWithoutTimer(){
        complicationType = ComplicationType.MULTIPLICATION_TABLE_TRAINING;
        leftBound = 10;
        rightBound = 10;
        step = 1;
        minOperand = 0;



    }


    public int extraValue;

    protected ComplicationWithoutTimer(Parcel in) {
        leftBound = in.readInt();
        rightBound = in.readInt();
        step = in.readInt();
        count = in.readInt();
        extraValue = in.readInt();
        minOperand = in.readInt();
        // An int outside 0 to 6 makes values()[...] throw ArrayIndexOutOfBoundsException.
        complicationType = ComplicationType.values()[in.readInt()];
        answerCount = in.readInt();
    }

    public static final Creator<ComplicationWithoutTimer> CREATOR = new Creator<ComplicationWithoutTimer>() {
        @Override
        public ComplicationWithoutTimer createFromParcel(Parcel in) {
            return new ComplicationWithoutTimer(in);
        }

        @Override
        public ComplicationWithoutTimer[] newArray(int size) {
            return new ComplicationWithoutTimer[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Ordinals are the parcelled value, for example MULTIPLICATION_TABLE_TRAINING is 0 and
     * DIVISION is 6. Reordering or inserting constants changes how stored ints decode.
     */
    public enum ComplicationType {
        MULTIPLICATION_TABLE_TRAINING,
        MULTIPLICATION_TABLE_LEARN,
        MULTIPLICATION,
        MULTIPLICATION_TABLE_ARENA,
        PLUS,
        MINUS,
        DIVISION
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(leftBound);
        dest.writeInt(rightBound);
        dest.writeInt(step);
        dest.writeInt(count);
        dest.writeInt(extraValue);
        dest.writeInt(minOperand);
        // complicationType must be non-null here, since ordinal() is called on it.
        dest.writeInt(complicationType.ordinal());
        dest.writeInt(answerCount);
    }
}
