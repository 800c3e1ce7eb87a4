/*
 * A loyalty reward record that Moshi fills from JSON through a generated adapter and that Android
 * passes between components as a Parcelable. writeToParcel writes the constructor fields in
 * declaration order, and CREATOR.createFromParcel reads them back in that same order straight into
 * the constructor, so the two sequences must change together. Nullable Booleans and nested beans
 * go through the parcel behind an int presence flag. The two ObservableInt fields drive the redeem
 * button and progress bar through data binding and are left out of both JSON and the parcel.
 */
package com.velvovan.rewards.data.backend_entities

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.annotation.Keep
import androidx.databinding.ObservableInt
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.IgnoredOnParcel

@Keep
@JsonClass(generateAdapter = true)
data class LoyaltyRewardBean(var id: Int = 0,
                             var title: String? = null,
                             var description: String? = null,
                             var points_required: String = "",
                             var image_big: String? = null,
                             var image_small: String? = null,
                             var country_id: Int = 0,
                             var value: String? = null,
                             var currency: String? = null,
                             var level: String? = null,
                             var type: String? = null,
                             var designation: String? = null,
                             var redeem_instructions: String? = null,
                             var status: Int = 0,
                             var start_date: String? = null,
                             var end_date: String? = null,
                             var redeem_error_action: String? = null,
                             var current_status: Int = 0,
                             var current_status_name: String? = null,
                             var current_status_message: String? = null,
                             var current_status_color: String? = null,
                             var show_watermark: Boolean? = null,
                             var watermark_type: String? = null,
                             var watermark: WatermarkBean? = null,
                             var can_redeem: Boolean? = null,
                             var redeem_message: String? = null,
                             var redeem_details: RewardRedeemResponseBean? = null) : Parcelable {

    /**
     *   Observables to handle redeem button properties
     */
    @IgnoredOnParcel
    @Transient
    var redeemButtonVisibility: ObservableInt = ObservableInt(View.GONE)

    // Like redeemButtonVisibility, this starts as GONE on every new instance, including those
    // built by CREATOR, so the visible state is never carried across a parcel.
    @IgnoredOnParcel
    @Transient
    var progressBarVisibility: ObservableInt = ObservableInt(View.GONE)

    // The write order here is the read order in createFromParcel; inserting, removing or
    // reordering a field on one side only shifts every later read.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(points_required)
        parcel.writeString(image_big)
        parcel.writeString(image_small)
        parcel.writeInt(country_id)
        parcel.writeString(value)
        parcel.writeString(currency)
        parcel.writeString(level)
        parcel.writeString(type)
        parcel.writeString(designation)
        parcel.writeString(redeem_instructions)
        parcel.writeInt(status)
        parcel.writeString(start_date)
        parcel.writeString(end_date)
        parcel.writeString(redeem_error_action)
        parcel.writeInt(current_status)
        parcel.writeString(current_status_name)
        parcel.writeString(current_status_message)
        parcel.writeString(current_status_color)

        // Nullable values are prefixed with a presence flag
        show_watermark?.let {
            // For example, show_watermark = false writes 1 then 0, true writes 1 then 1, and null
            // writes only a single 0 with no value after it.
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)

        parcel.writeString(watermark_type)

        watermark?.let {
            parcel.writeInt(1)
            // The nested bean writes its own fields inline right after the flag, and
            // WatermarkBean.CREATOR must then read exactly that many values back.
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)

        // can_redeem uses the same flag-then-value scheme as show_watermark, so null stays
        // distinct from false.
        can_redeem?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)

        parcel.writeString(redeem_message)

        // Same inline scheme as watermark; RewardRedeemResponseBean.CREATOR must consume exactly
        // what its writeToParcel emits.
        redeem_details?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)

    }

    // Returns 0 because no field written above is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    companion object  {
        @JvmField
        val CREATOR = object: Parcelable.Creator<LoyaltyRewardBean> {
            // Array slots start as null, as Parcelable.Creator allows.
            override fun newArray(size: Int): Array<LoyaltyRewardBean?> {
                return arrayOfNulls(size)
            }

            // Each presence flag read decides whether the next value is read at all. The !! on the
            // fourth read depends on points_required being non-null when written, which its String
            // type ensures.
            override fun createFromParcel(parcel: Parcel): LoyaltyRewardBean {
                return LoyaltyRewardBean(
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt().let { v -> if (v != 0) { parcel.readInt() != 0 } else { null } },
                        parcel.readString(),
                        parcel.readInt().let { v -> if (v != 0) { WatermarkBean.CREATOR.createFromParcel(parcel) as WatermarkBean } else { null } },
                        parcel.readInt().let { v -> if (v != 0) { parcel.readInt() != 0 } else { null } },
                        parcel.readString(),
                        parcel.readInt().let { v -> if (v != 0) { RewardRedeemResponseBean.CREATOR.createFromParcel(parcel) as RewardRedeemResponseBean } else { null } })
            }

        }
    }


}
