/*
 * Holds one recovery card as read from JSON through Moshi, with @Json mapping each snake_case key
 * to a property, and lets it pass between Android components as a Parcelable. RecoveryCardData
 * nests an optional CardInfo and an optional QuestionData. writeToParcel writes its own fields and
 * then hands off to each nested object's writeToParcel. The matching CREATOR reads everything back
 * in exactly the same order. Any change to a field, its type or its position must be made in both
 * the writer and the reader, or every later field is read from the wrong place.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class RecoveryCardData(
    @Json(name = "id") var id: Int? = null,
    @Json(name = "is_skippable") var isSkippable: Boolean = false,
    @Json(name = "total_count") var totalCount: String? = null,
    @Json(name = "marked_count") var markedCount: String? = null,
    @Json(name = "label") var label: String? = null,
    @Json(name = "is_collapsed") var isCollapsed: Boolean = false,
    @Json(name = "card_info") var cardInfo: CardInfo? = null,
    @Json(name = "question_data") var questionData: QuestionData? = null
) : Parcelable {

    override fun describeContents() = 0

    // Nullable values are preceded by a 0/1 presence flag.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // An absent id writes only the flag 0; a present one writes 1 and then the value, so id 5
        // becomes the ints 1, 5.
        if (id == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(id!!)
        }
        out.writeInt(if (isSkippable) 1 else 0)
        // writeString handles null itself, so the three strings need no presence flag.
        out.writeString(totalCount)
        out.writeString(markedCount)
        out.writeString(label)
        out.writeInt(if (isCollapsed) 1 else 0)
        // Nested objects write their fields inline in this same parcel after their flag, so the
        // reader must consume all of them before the questionData flag.
        if (cardInfo == null) out.writeInt(0) else {
            out.writeInt(1)
            cardInfo!!.writeToParcel(out, flags)
        }
        if (questionData == null) out.writeInt(0) else {
            out.writeInt(1)
            questionData!!.writeToParcel(out, flags)
        }
    }

    @JsonClass(generateAdapter = true)
    @Keep
    class QuestionData(
        @Json(name = "id") var id: Int? = null,
        @Json(name = "title") var title: String? = null,
        @Json(name = "question_label") var questionLabel: String? = null,
        @Json(name = "user_count_label") var userCountLabel: String? = null
    ) : Parcelable {

        /**
         * Uses the same flag-then-value layout for id; this order must match QuestionData.CREATOR.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (id == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(id!!)
            }
            parcel.writeString(title)
            parcel.writeString(questionLabel)
            parcel.writeString(userCountLabel)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<QuestionData> = object : Parcelable.Creator<QuestionData> {
                override fun createFromParcel(parcel: Parcel): QuestionData {
                    // Arguments are evaluated left to right, so the reads follow the write order:
                    // flag, optional id, then the three strings.
                    return QuestionData(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<QuestionData?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Parcelable lookup
     * expects.
     */
    companion object CREATOR : Parcelable.Creator<RecoveryCardData> {
        override fun createFromParcel(parcel: Parcel): RecoveryCardData {
            // Each flag read decides whether the next read belongs to that field. For example, a 0
            // before cardInfo skips straight to reading the questionData flag.
            val recoveryCardData =  RecoveryCardData(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else CardInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else QuestionData.CREATOR.createFromParcel(parcel)
            )
            return recoveryCardData
        }

        override fun newArray(size: Int): Array<RecoveryCardData?> {
            return arrayOfNulls(size)
        }
    }
}
