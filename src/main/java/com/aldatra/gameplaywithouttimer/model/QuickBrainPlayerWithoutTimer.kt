/*
 * Holds a player's score, level and active flag in a Parcelable whose parcel carries only a single
 * int marker, so every unparceled player starts from default values.
 */
package com.aldatra.gameplaywithouttimer.model

import android.os.Parcel
import android.os.Parcelable

class QuickBrainPlayerWithoutTimer : Parcelable {
    var score = 0
    var level = 0
    var isActive = false

    // Only a marker is written; no state is parceled
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuickBrainPlayerWithoutTimer> {
        override fun createFromParcel(parcel: Parcel): QuickBrainPlayerWithoutTimer {
            // The marker is read and discarded so the parcel position stays in step with
            // writeToParcel.
            parcel.readInt()
            return QuickBrainPlayerWithoutTimer()
        }

        override fun newArray(size: Int): Array<QuickBrainPlayerWithoutTimer?> {
            return arrayOfNulls(size)
        }
    }
}
