/*
 * Describes one group with counts, display texts, image links and gradient colours, and can be
 * built from JSON or from a Parcel. The gradient accessors fall back to fixed colours when a
 * stored colour is null or empty. writeToParcel and createFromParcel use one fixed field order of
 * Ints and Strings. That order is the whole format, so adding, removing or reordering a field
 * means changing both methods together. The type is also read inline by the feed's parcel code.
 */
package com.dallenia.profile.data.dtos

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class ParentTownGroup(
    @Json(name = "id")
    var id: Int = 0,

    @Json(name = "member")
    var member: Int = 0,

    @Json(name = "total_questions")
    var totalQuestions: Int = 0,

    @Json(name = "type")
    var type: String?,

    @Json(name = "name")
    var name: String?,

    @Json(name = "image")
    var image: String?,

    @Json(name = "image_v2")
    var imageV2: String?,

    @Json(name = "slug")
    var slug: String?,

    @Json(name = "total_members")
    var totalMembers: Int = 0,

    @Json(name = "background")
    var background: String?,

    @Json(name = "background_1")
    var gradientStart: String?,

    @Json(name = "background_2")
    var gradientEnd: String?,

    @Json(name = "url")
    var url: String,

    @Json(name = "description")
    var description: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * TextUtils.isEmpty treats both null and "" as missing, so either case returns the fixed end
     * colour.
     */
    fun gradientEnd() = if (TextUtils.isEmpty(gradientEnd)) "#5efce8" else gradientEnd

    /**
     * Same fallback as gradientEnd, using a different fixed colour for the start.
     */
    fun gradientStart() = if (TextUtils.isEmpty(gradientStart)) "#736efe" else gradientStart

    /**
     * Fourteen values are written with no tags or length, so reading relies only on position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(id)
            writeInt(member)
            writeInt(totalQuestions)
            writeString(type)
            writeString(name)
            writeString(image)
            writeString(imageV2)
            writeString(slug)
            writeInt(totalMembers)
            writeString(background)
            writeString(gradientStart)
            writeString(gradientEnd)
            writeString(url)
            writeString(description)
        }
    }

    companion object CREATOR : Parcelable.Creator<ParentTownGroup> {
        override fun createFromParcel(parcel: Parcel): ParentTownGroup {
            return with(parcel) {
                // Kotlin evaluates named arguments in the order they are written, so this list
                // must match writeToParcel's order. url is never null when written, which lets the
                // non-null assertion hold for parcels built by writeToParcel.
                ParentTownGroup(
                    id = readInt(),
                    member = readInt(),
                    totalQuestions = readInt(),
                    type = readString(),
                    name = readString(),
                    image = readString(),
                    imageV2 = readString(),
                    slug = readString(),
                    totalMembers = readInt(),
                    background = readString(),
                    gradientStart = readString(),
                    gradientEnd = readString(),
                    url = readString()!!,
                    description = readString(),
                )
            }
        }

        override fun newArray(size: Int): Array<ParentTownGroup?> {
            return arrayOfNulls(size)
        }
    }
}
