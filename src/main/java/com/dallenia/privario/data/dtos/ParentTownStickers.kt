/*
 * Holds one sticker entry that Moshi fills from JSON and that Android can pass between components
 * as a Parcelable. isPremium is marked @Transient, so the JSON adapter never reads or writes it,
 * yet it still travels through the parcel. writeToParcel and CREATOR.createFromParcel walk the
 * fields in exactly the same order. Nested ParentTownStickerImages entries are written inline by
 * their own writeToParcel and read back through their CREATOR.
 */
package com.dallenia.privario.data.dtos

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
    fun stickerUrl() = this.url

    /**
     * Delegates to the no-argument form of the primary constructor first, so key stays null and
     * isPremium keeps a fresh ObservableBoolean(false) before the listed fields are overwritten.
     */
    constructor(
        id: Int,
        url: String?,
        premium: Int,
        name: String?,
        sequence: Int,
        pointsRequired: Int,
        stickerImagesList: List<ParentTownStickerImages>?
    ) : this() {
        this.id = id
        this.url = url
        this.premium = premium
        this.name = name
        this.sequence = sequence
        this.pointsRequired = pointsRequired
        this.stickerImagesList = stickerImagesList
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any change to the order or types written here must be mirrored in createFromParcel, because
     * a parcel carries no field names and reads are purely positional.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // ObservableBoolean is itself Parcelable, and writeParcelable also records its class name,
        // so a null isPremium is written and later read back as null.
        parcel.writeParcelable(isPremium, flags)
        parcel.writeString(key)
        parcel.writeString(url)
        parcel.writeInt(sequence)
        parcel.writeString(name)
        parcel.writeInt(id)
        parcel.writeInt(premium)
        parcel.writeInt(pointsRequired)
        // 0 marks a null list, 1 is followed by the size and the items
        val stickerImagesList = stickerImagesList
        if (stickerImagesList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(stickerImagesList.size)
            for (images in stickerImagesList) {
                images.writeToParcel(parcel, flags)
            }
        }
    }


    companion object CREATOR : Parcelable.Creator<ParentTownStickers> {
        override fun createFromParcel(parcel: Parcel): ParentTownStickers {
            val isPremium = parcel.readParcelable<ObservableBoolean>(ParentTownStickers::class.java.classLoader)
            val key = parcel.readString()
            val url = parcel.readString()
            val sequence = parcel.readInt()
            val name = parcel.readString()
            val id = parcel.readInt()
            val premium = parcel.readInt()
            val pointsRequired = parcel.readInt()
            val stickerImagesList: ArrayList<ParentTownStickerImages>?
            if (parcel.readInt() == 0) {
                stickerImagesList = null
            } else {
                val size = parcel.readInt()
                stickerImagesList = ArrayList(size)
                for (i in 0 until size) {
                    stickerImagesList.add(ParentTownStickerImages.CREATOR.createFromParcel(parcel))
                }
            }
            // Arguments are positional and follow the primary constructor's declared order, which
            // differs from the order of the secondary constructor.
            return ParentTownStickers(
                isPremium,
                key,
                url,
                sequence,
                name,
                id,
                premium,
                pointsRequired,
                stickerImagesList
            )
        }

        override fun newArray(size: Int): Array<ParentTownStickers?> {
            return arrayOfNulls(size)
        }
    }


}
