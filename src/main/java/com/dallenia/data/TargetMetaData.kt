/*
 * Maps one JSON object to an object and back through Moshi field names, and also lets the object
 * travel through an Android Parcel. writeToParcel and ParcelCreator.createFromParcel must walk the
 * fields in the same fixed order, because a Parcel carries no field names and values are matched
 * by position alone. Each nullable Int is sent as a presence flag (0 means null, 1 means an int
 * follows), while the untyped data field is sent through writeValue so it can be rebuilt with a
 * class loader.
 */
package com.dallenia.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field except stageNumber is nullable and defaults to null; stageNumber is a plain Int that
 * defaults to -1 when it is not given.
 */
@Keep
@JsonClass(generateAdapter = true)
data class TargetMetaData(
    @Json(name = "target")
    var target: String? = null,
    @Json(name = "target_id")
    var targetId: Int? = null,
    @Json(name = "target_text")
    var targetText: String? = null,
    @Json(name = "target_api_url")
    var targetApi: String? = null,
    @Json(name = "target_url")
    var targetUrl: String? = null,
    @Json(name = "share_url")
    var shareUrl: String? = null,
    @Json(name = "reply_id")
    var replyId: Int? = null,
    @Json(name = "title")
    var title: String? = null,
    @Json(name = "image")
    var image: String? = null,
    @Json(name = "source")
    var source: String? = null,
    @Json(name = "question_id")
    var questionId: Int? = null,
    @Json(name = "data")
    var data: Any? = null,
    @Json(name = "tracker_type")
    var trackerType: String? = null,
    @Json(name = "master_product_key")
    var masterProductKey: String? = null,
    @Json(name = "category_id")
    var categoryId: String? = null,
    @Json(name = "item_id")
    var itemId: String? = null,
    @Json(name = "stage_number")
    var stageNumber: Int = -1,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the read order in createFromParcel, so adding, removing or moving a
     * field means changing both in step.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(target)
        // Example: targetId = 7 writes the ints 1 then 7; targetId = null writes only 0, so the
        // reader must check the flag before reading a value.
        targetId.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        out.writeString(targetText)
        out.writeString(targetApi)
        out.writeString(targetUrl)
        out.writeString(shareUrl)
        replyId.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        out.writeString(title)
        out.writeString(image)

        out.writeString(source)
        // Uses the same flag layout as targetId and replyId, written here with ?.let and an elvis
        // run instead of an if.
        questionId?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: kotlin.run {
            out.writeInt(0)
        }
        // writeValue records the value's type along with it, which lets readValue rebuild it
        // without a declared type.
        out.writeValue(data)
        out.writeString(trackerType)
        out.writeString(masterProductKey)
        out.writeString(categoryId)
        out.writeString(itemId)
        // No presence flag is needed, since stageNumber can never be null.
        out.writeInt(stageNumber)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TargetMetaData> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<TargetMetaData> {
        override fun createFromParcel(parcel: Parcel): TargetMetaData {
            // The arguments are positional and each read consumes the next value. For a flag of 0
            // the following readInt is skipped by the if, which keeps the stream aligned with what
            // writeToParcel wrote.
            return TargetMetaData(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readValue(TargetMetaData::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TargetMetaData?> {
            return arrayOfNulls(size)
        }
    }
}
