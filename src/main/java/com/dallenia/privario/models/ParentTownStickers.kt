/*
 * Holds one sticker entry read from JSON and lets it travel between Android components as a
 * Parcelable. The primary constructor takes the JSON fields plus an isPremium flag. The secondary
 * constructor fills every field except key and isPremium. writeToParcel and
 * ParcelCreator.createFromParcel must keep the same field order, because the parcel stores values
 * by position with no names.
 */
package com.dallenia.privario.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.databinding.ObservableBoolean
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ParentTownStickers(
        @Transient
        @JvmField
        var isPremium: ObservableBoolean? = ObservableBoolean(false),
        @Json(name = "key")
        var key: String? = null,
        @Json(name = "url")
        var url: String? = null,
        @Json(name = "sequence")
        var sequence: Int = 0,
        @Json(name = "name")
        var name: String? = null,
        @Json(name = "id")
        var id: Int = 0,
        @Json(name = "premium")
        var premium: Int = 0,
        @Json(name = "points_required")
        var pointsRequired: Int = 0,
        @Json(name = "images")
        var stickerImagesList: List<ParentTownStickerImages>? = null
) : Parcelable {
    /**
     * key stays null and isPremium keeps its default ObservableBoolean(false).
     */
    constructor(
            id: Int,
            url: String?,
            premium: Int,
            name: String?,
            sequence: Int,
            points_required: Int,
            stickerList: List<ParentTownStickerImages>?
    ) : this() {
        this.id = id
        this.url = url
        this.premium = premium
        this.name = name
        this.sequence = sequence
        pointsRequired = points_required
        stickerImagesList = stickerList
    }

    fun stickerKey(): String? {
        return key
    }

    fun stickerUrl(): String? {
        return url
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This is written first, so createFromParcel must read it first. ObservableBoolean is
        // itself Parcelable.
        parcel.writeParcelable(isPremium, flags)
        parcel.writeString(key)
        parcel.writeString(url)
        parcel.writeInt(sequence)
        parcel.writeString(name)
        parcel.writeInt(id)
        parcel.writeInt(premium)
        parcel.writeInt(pointsRequired)
        // The 1/0 marker tells a null list from an empty one. A null list writes only 0, while an
        // empty list writes 1 and then a size of 0.
        if (stickerImagesList != null) {
            parcel.writeInt(1)
            parcel.writeInt(stickerImagesList!!.size)
            for (stickerImages in stickerImagesList!!) {
                // Items are written inline with no class name, so the reader has to decode exactly
                // this many through ParentTownStickerImages.CREATOR.
                stickerImages.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: ParcelCreator = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ParentTownStickers> {
        override fun createFromParcel(source: Parcel): ParentTownStickers {
            return ParentTownStickers(
                    source.readParcelable<ObservableBoolean>(ParentTownStickers::class.java.classLoader),
                    source.readString(),
                    source.readString(),
                    source.readInt(),
                    source.readString(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    if (source.readInt() != 0) {
                        // The loop counts down from the stored size. A size of 3 adds exactly
                        // three items, and a size of 0 gives an empty list rather than null.
                        val sz = source.readInt()
                        val list: ArrayList<ParentTownStickerImages> = ArrayList(sz)
                        var i = sz
                        while (i != 0) {
                            list.add(ParentTownStickerImages.CREATOR.createFromParcel(source) as ParentTownStickerImages)
                            i--
                        }
                        list
                    } else {
                        null
                    }
            )
        }

        override fun newArray(size: Int): Array<ParentTownStickers?> {
            return arrayOfNulls(size)
        }
    }
}
