/*
 * Lists the booster kinds, whose ids match BoosterView's XML type attribute and whose Gson names
 * match the JSON.
 */
package com.aldatra.core.view.booster

import com.google.gson.annotations.SerializedName

enum class BoosterViewType(val id: Int) {
    @SerializedName("back")
    Back(1),
    @SerializedName("clean")
    Clean(2);

    companion object
}
