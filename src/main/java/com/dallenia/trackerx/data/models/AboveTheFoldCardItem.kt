/*
 * AboveTheFoldCardItem holds one card's fields, read from JSON under the snake_case keys given by
 * @Json, plus an optional BadgeData and an optional list of SmallCard entries. All three classes
 * implement Parcelable by hand, so a card can be flattened into a Parcel and rebuilt from it. Each
 * parcel constructor reads values in exactly the order its writeToParcel writes them. Nested
 * objects are written inline through their own writeToParcel and read back through their CREATOR.
 * Nullable nested values are preceded by an int flag.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AboveTheFoldCardItem(
    @Json(name = "tile_type") var tileType: String? = null,
    @Json(name = "target") var target: String? = null,
    @Json(name = "target_url") var targetUrl: String? = null,
    @Json(name = "tile_image") var tileImage: String? = null,
    @Json(name = "full_image") var fullImage: String? = null,
    @Json(name = "tool_title") var toolTitle: String? = null,
    @Json(name = "badge_data") var badgeData: BadgeData? = null,
    @Json(name = "tiles") var tiles: List<SmallCard>? = null,
    @Json(name = "aspect_ratio") var aspectRatio: String? = null
) : Parcelable {
    // Nullable values are preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else BadgeData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) {
            // The size is read only when the flag is nonzero; a list of two cards is laid out as
            // 1, 2, card, card.
            val size = parcel.readInt()
            ArrayList<SmallCard>(size).apply {
                repeat(size) { add(SmallCard.CREATOR.createFromParcel(parcel)) }
            }
        } else {
            null
        },
        parcel.readString()
    )

    /**
     * The write order must mirror the parcel constructor field for field; a field added or moved
     * on one side only shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tileType)
        parcel.writeString(target)
        parcel.writeString(targetUrl)
        parcel.writeString(tileImage)
        parcel.writeString(fullImage)
        parcel.writeString(toolTitle)
        // Copying the var into a local lets the null check smart-cast it, since a mutable property
        // cannot be smart-cast directly.
        val badge = badgeData
        if (badge == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The badge is written inline with no type tag, so the reader must call
            // BadgeData.CREATOR at exactly this position.
            badge.writeToParcel(parcel, flags)
        }
        val cards = tiles
        if (cards == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // An empty list writes 1 then 0 and reads back as an empty list, so an empty list and
            // a null list stay distinct after the round trip.
            parcel.writeInt(cards.size)
            for (card in cards) {
                card.writeToParcel(parcel, flags)
            }
        }
        // This is written last, to match the final readString in the constructor.
        parcel.writeString(aspectRatio)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * BadgeData carries only nullable strings, so it needs no presence flags; writeString and
     * readString carry null themselves.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class BadgeData(
        @Json(name = "badge_title") val badgeTitle: String? = null,
        @Json(name = "bg_color") val bgColor: String? = null,
        @Json(name = "text_color") val textColor: String? = null
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(badgeTitle)
            parcel.writeString(bgColor)
            parcel.writeString(textColor)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<BadgeData> {
                override fun createFromParcel(parcel: Parcel): BadgeData {
                    return BadgeData(parcel)
                }

                override fun newArray(size: Int): Array<BadgeData?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * SmallCard is read and written as four strings in declaration order, with no flags.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class SmallCard(
        @Json(name = "target") val target: String? = null,
        @Json(name = "target_url") val targetUrl: String? = null,
        @Json(name = "tile_image") val tileImage: String? = null,
        @Json(name = "bg_color") val bgColor: String? = null
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(target)
            parcel.writeString(targetUrl)
            parcel.writeString(tileImage)
            parcel.writeString(bgColor)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SmallCard> {
                override fun createFromParcel(parcel: Parcel): SmallCard {
                    return SmallCard(parcel)
                }

                override fun newArray(size: Int): Array<SmallCard?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        /**
         * This CREATOR rebuilds the outer card, and the nested cards and badge within it, through
         * the parcel constructor.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<AboveTheFoldCardItem> {
            override fun createFromParcel(parcel: Parcel): AboveTheFoldCardItem {
                return AboveTheFoldCardItem(parcel)
            }

            override fun newArray(size: Int): Array<AboveTheFoldCardItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
