package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.data.TargetMetaData

@JsonClass(generateAdapter = true)
@Keep
open class BaseCardData<T> : Parcelable {
    @Json(name = "target")
    var baseTarget: String? = null

    @Json(name = "target_text")
    var baseTargetText: String? = null

    @Json(name = "data")
    var data: T? = null

    @Json(name = "description")
    var description: String? = null

    @Json(name = "fact")
    var fact: String? = null

    @Json(name = "image")
    var image: String? = null

    @Json(name = "share")
    var share: Boolean? = null

    @Json(name = "sub_title")
    var subTitle: String? = null

    @Json(name = "meta")
    var targetMetaData: TargetMetaData? = null

    @Json(name = "theme_id")
    var themeId: String? = null

    @Json(name = "title")
    var title: String? = null

    /**
     * "type" has no entry in the adapter's options, so JSON never fills it. The private setter
     * limits writes to this class.
     */
    @Json(name = "type")
    var type: String? = null
        private set

    constructor()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only a single 1 is written, and createFromParcel reads exactly that one int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    /**
     * The result is BaseCardData<Any> because the type argument cannot be known when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<BaseCardData<*>> {
        override fun createFromParcel(parcel: Parcel): BaseCardData<*>? {
            // A zero flag yields null. Otherwise the result is a new instance with every property
            // at its initial value.
            return if (parcel.readInt() != 0) {
                BaseCardData<Any>()
            } else {
                null
            }
        }

        override fun newArray(size: Int): Array<BaseCardData<*>?> {
            return arrayOfNulls(size)
        }
    }
}
