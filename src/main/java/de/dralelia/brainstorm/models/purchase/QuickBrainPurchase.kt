/*
 * Models a shop item with a name, a coin count and a type string, read from Gson-annotated JSON
 * and passed between Android components as a Parcel. The parcel constructor reads fields in the
 * same order that writeToParcel writes them, so the two must change together. A special-deal item
 * can only be built through createSpecialDeal, which takes its coin count from Firebase Remote
 * Config and starts disabled. The three is-methods compare the type against fixed literals.
 */
package de.dralelia.brainstorm.models.purchase

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import de.dralelia.brainstorm.helpers.ConfigRepository

open class QuickBrainPurchase : Parcelable {

    @SerializedName("name")
    @Expose
    val name: String?

    @SerializedName("coins")
    @Expose
    val coins: Int

    @SerializedName("type")
    @Expose
    private val type: String?

    @JvmField
    var extraInfo: String? = null

    @JvmField
    var enabled: Boolean

    /**
     * Reads name, coins, type, extraInfo and then enabled as one byte, where any nonzero byte
     * means true. Reordering these reads would misread every parcel that writeToParcel produces.
     */
    constructor(parcel: Parcel) {
        name = parcel.readString()
        coins = parcel.readInt()
        type = parcel.readString()
        extraInfo = parcel.readString()
        enabled = parcel.readByte() != 0.toByte()
    }

    private constructor() {
        name = "shop_special_deal"
        ConfigRepository.featureFlagManager.remoteConfigManager
        // Coin count of the special deal comes from remote config.
        coins = Firebase.remoteConfig.getLong("special_deal_in_shop_coins_count").toInt()
        type = "SPECIAL_DEAL"
        enabled = false
    }

    /**
     * The comparison is exact and case-sensitive. A null type makes all three checks return false.
     */
    fun isAd(): Boolean {
        return TextUtils.equals("AD", type)
    }

    fun isPurchases(): Boolean {
        return TextUtils.equals("PURCHASES", type)
    }

    fun isSpecialDeal(): Boolean {
        return TextUtils.equals("SPECIAL_DEAL", type)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(coins)
        parcel.writeString(type)
        parcel.writeString(extraInfo)
        parcel.writeByte(if (enabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<QuickBrainPurchase> {
            override fun createFromParcel(parcel: Parcel) = QuickBrainPurchase(parcel)
            override fun newArray(size: Int) = arrayOfNulls<QuickBrainPurchase?>(size)
        }

        @JvmStatic
        fun createSpecialDeal() = QuickBrainPurchase()
    }

}
