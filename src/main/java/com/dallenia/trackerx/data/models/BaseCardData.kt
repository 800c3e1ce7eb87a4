package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.data.TargetMetaData

@JsonClass(generateAdapter = true)
@Keep
open class BaseCardData<T>() :Parcelable {

    @Json(name = "title")
    var title: String? = null

    @Json(name = "sub_title")
    var subTitle: String? = null

    @Json(name = "image")
    var image: String? = null

    @Json(name = "description")
    var description: String? = null

    @Json(name = "share")
    var share: Boolean? = null

    @Json(name = "data")
    var data: T? = null

    @Json(name = "meta")
    var targetMetaData: TargetMetaData? = null

    @Json(name = "theme_id")
    var themeId: String? = null

    @Json(name = "type")
    var type: String? = null
        private set

    @Json(name = "fact")
    var fact: String? = null

    @Json(name = "target")
    var baseTarget : String? = null


    @Json(name = "target_text")
    var baseTargetText : String? = null



    /**
     * The parcel carries only this one int and no property values. The creator reads it back and
     * returns a new BaseCardData<Int> with every property at its null default.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {

        out.writeInt(1)

    }

    override fun describeContents(): Int {
        return 0;
    }


    /**
     * Typed over BaseCardData<*>, so a single creator serves every type argument.
     */
    class BaseCardParcelCreator : Parcelable.Creator<BaseCardData<*>> {
        override fun createFromParcel(parcel: Parcel): BaseCardData<*> {
            parcel.readInt()

            return BaseCardData<Int>()
        }

        override fun newArray(size: Int): Array<BaseCardData<*>?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField

        val CREATOR: Parcelable.Creator<BaseCardData<*>> = BaseCardParcelCreator()

    }

}
