/*
 * Holds one loyalty reward, parsed by Moshi and passed between screens as a Parcelable.
 * writeToParcel writes the fields in constructor order: ints directly, strings through
 * writeString, and the optional booleans and nested beans behind a presence int.
 * CREATOR.createFromParcel reads the same slots back positionally as constructor arguments, so
 * adding, removing or reordering a field means changing both sides the same way, or every later
 * field reads the wrong bytes.
 */
package com.velvovan.rewards.data.dtos

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.annotation.Keep
import androidx.databinding.ObservableInt
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One reward, as LoyaltyRewardBeanJsonAdapter reads it (the JSON keys are its options) and as the
 * lists that hold it parcel it inline: nullable beans and booleans behind a 1/0 presence flag.
 */
@Keep
@JsonClass(generateAdapter = true)
data class LoyaltyRewardBean(
    var id: Int = 0,
    var title: String? = null,
    var description: String? = null,
    @Json(name = "points_required") var pointsRequired: String = "",
    @Json(name = "image_big") var imageBig: String? = null,
    @Json(name = "image_small") var imageSmall: String? = null,
    @Json(name = "country_id") var countryId: Int = 0,
    var value: String? = null,
    var currency: String? = null,
    var level: String? = null,
    var type: String? = null,
    @Json(name = "user_stage") var userStage: String? = null,
    var category: String? = null,
    var designation: String? = null,
    @Json(name = "redeem_instructions") var redeemInstructions: String? = null,
    var status: Int = 0,
    @Json(name = "start_date") var startDate: String? = null,
    @Json(name = "end_date") var endDate: String? = null,
    @Json(name = "redeem_error_action") var redeemErrorAction: String? = null,
    @Json(name = "current_status") var currentStatus: Int = 0,
    @Json(name = "current_status_name") var currentStatusName: String? = null,
    @Json(name = "current_status_message") var currentStatusMessage: String? = null,
    @Json(name = "current_status_color") var currentStatusColor: String? = null,
    @Json(name = "show_watermark") var showWatermark: Boolean? = null,
    @Json(name = "watermark_type") var watermarkType: String? = null,
    var watermark: WatermarkBean? = null,
    @Json(name = "can_redeem") var canRedeem: Boolean? = null,
    @Json(name = "redeem_message") var redeemMessage: String? = null,
    @Json(name = "redeem_details") var redeemDetails: RewardRedeemResponseBean? = null
) : Parcelable {

    /** Redeem button state; transient, so it starts at GONE again after parcelling. */
    @Transient
    var redeemButtonVisibility: ObservableInt = ObservableInt(View.GONE)

    // Not written by writeToParcel either, so every bean read from a parcel starts with the
    // progress bar GONE.
    @Transient
    var progressBarVisibility: ObservableInt = ObservableInt(View.GONE)

    // The nullable Boolean and bean fields cannot go through writeString or writeInt alone, so
    // they take an extra leading int that the reader checks first.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // pointsRequired is non-null, so its slot never holds a null string; that is what lets
        // createFromParcel read it with !!.
        listOf(title, description, pointsRequired, imageBig, imageSmall).forEach(parcel::writeString)
        parcel.writeInt(countryId)
        listOf(value, currency, level, type, userStage, category, designation, redeemInstructions)
            .forEach(parcel::writeString)
        parcel.writeInt(status)
        listOf(startDate, endDate, redeemErrorAction).forEach(parcel::writeString)
        parcel.writeInt(currentStatus)
        listOf(currentStatusName, currentStatusMessage, currentStatusColor).forEach(parcel::writeString)
        // For example, null writes [0], true writes [1, 1] and false writes [1, 0].
        writeFlag(parcel, showWatermark)
        parcel.writeString(watermarkType)
        // Present writes 1 followed by the bean's own fields; absent writes only 0. The reader
        // uses WatermarkBean.CREATOR after seeing the 1.
        watermark?.let { parcel.writeInt(1); it.writeToParcel(parcel, 0) } ?: parcel.writeInt(0)
        writeFlag(parcel, canRedeem)
        parcel.writeString(redeemMessage)
        // Same layout as watermark; it is read back through RewardRedeemResponseBean.CREATOR.
        redeemDetails?.let { parcel.writeInt(1); it.writeToParcel(parcel, 0) } ?: parcel.writeInt(0)
    }

    // The first int says whether a value follows, and the second int is the value itself.
    private fun writeFlag(parcel: Parcel, value: Boolean?) {
        value?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
    }

    // No file descriptors are written, so no content flags are reported.
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoyaltyRewardBean> {
            // Used when an array of these beans is unparcelled; the slots start null and are
            // filled afterwards.
            override fun newArray(size: Int): Array<LoyaltyRewardBean?> = arrayOfNulls(size)

            // Reads follow writeToParcel's order exactly.
            override fun createFromParcel(p: Parcel): LoyaltyRewardBean = LoyaltyRewardBean(
                p.readInt(), p.readString(), p.readString(), p.readString()!!, p.readString(),
                p.readString(), p.readInt(), p.readString(), p.readString(), p.readString(),
                p.readString(), p.readString(), p.readString(), p.readString(), p.readString(),
                p.readInt(), p.readString(), p.readString(), p.readString(), p.readInt(),
                p.readString(), p.readString(), p.readString(),
                if (p.readInt() != 0) p.readInt() != 0 else null,
                p.readString(),
                if (p.readInt() != 0) WatermarkBean.CREATOR.createFromParcel(p) else null,
                if (p.readInt() != 0) p.readInt() != 0 else null,
                p.readString(),
                if (p.readInt() != 0) RewardRedeemResponseBean.CREATOR.createFromParcel(p) else null
            )
        }
    }
}
