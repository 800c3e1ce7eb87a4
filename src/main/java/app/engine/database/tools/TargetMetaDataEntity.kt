/*
 * Holds the target details of an item, mapped from JSON by a generated Moshi adapter using the
 * snake_case keys below, and passed between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor walk the same fifteen fields in the same order. Each nullable Int is
 * written as a 1/0 presence flag, followed by its value only when it is present.
 */
package app.engine.database.tools

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TargetMetaDataEntity(
    @Json(name = "target") var target: String? = null,
    @Json(name = "target_id") var targetId: Int? = null,
    @Json(name = "target_text") var targetText: String? = null,
    @Json(name = "target_api_url") var targetApi: String? = null,
    @Json(name = "target_url") var targetUrl: String? = null,
    @Json(name = "share_url") var shareUrl: String? = null,
    @Json(name = "reply_id") var replyId: Int? = null,
    @Json(name = "title") var title: String? = null,
    @Json(name = "image") var image: String? = null,
    @Json(name = "source") var source: String? = null,
    @Json(name = "question_id") var questionId: Int? = null,
    @Json(name = "data") var data: Any? = null,
    @Json(name  = "tracker_type") var trackerType: String? = null,
    @Json(name = "master_product_key") var masterProductKey: String? = null,
    @Json(name = "stage_number") var stageNumber: Int = -1,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TargetMetaDataEntity> {
        override fun createFromParcel(parcel: Parcel): TargetMetaDataEntity {
            return TargetMetaDataEntity(parcel)
        }

        override fun newArray(size: Int): Array<TargetMetaDataEntity?> {
            return arrayOfNulls(size)
        }
    }



    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { if (it==0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it==0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it==0) null else parcel.readInt() },
        parcel.readValue(TargetMetaDataEntity::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(target)
        // let yields Unit when targetId is set, so also writes the 0 flag only when let was
        // skipped because targetId is null.
        targetId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        }.also {
            if (it == null) parcel.writeInt(0)
        }
        parcel.writeString(targetText)
        parcel.writeString(targetApi)
        parcel.writeString(targetUrl)
        parcel.writeString(shareUrl)
        replyId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        }.also { if (it == null) parcel.writeInt(0) }
        parcel.writeString(title)
        parcel.writeString(image)
        parcel.writeString(source)
        questionId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        }.also { if (it == null) parcel.writeInt(0) }
        parcel.writeValue(data)
        parcel.writeString(trackerType)
        parcel.writeString(masterProductKey)
        // stageNumber is non-null with -1 as its default, so it is written directly without a
        // presence flag.
        parcel.writeInt(stageNumber)
    }

    override fun describeContents(): Int {
        return 0
    }
}
