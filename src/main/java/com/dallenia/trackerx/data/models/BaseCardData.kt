/*
 * Defines a generic, open card model whose nullable properties are filled from JSON by
 * BaseCardDataJsonAdapter and carried through Android Parcels. writeToParcel writes a marker int
 * and then every property. BaseCardParcelCreator skips the marker and lets readFromParcel fill a
 * new instance in the same order. The payload goes through writeValue and readValue, so it must be
 * a type Parcel can write as a value.
 */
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

    /**
     * Payload whose JSON shape is set by the type argument given to the adapter.
     */
    @Json(name = "data")
    var data: T? = null

    @Json(name = "meta")
    var targetMetaData: TargetMetaData? = null

    @Json(name = "theme_id")
    var themeId: String? = null

    /**
     * The setter is private, so only code in this class can assign type; here that is
     * readFromParcel.
     */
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
     * The parcel carries a marker int and then every property, in the order that readFromParcel
     * reads them back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {

        out.writeInt(1)
        out.writeString(title)
        out.writeString(subTitle)
        out.writeString(image)
        out.writeString(description)
        out.writeValue(share)
        out.writeValue(data)
        out.writeParcelable(targetMetaData, flags)
        out.writeString(themeId)
        out.writeString(type)
        out.writeString(fact)
        out.writeString(baseTarget)
        out.writeString(baseTargetText)

    }

    /**
     * Reads the properties that writeToParcel wrote after its marker int into this card.
     */
    @Suppress("UNCHECKED_CAST")
    fun readFromParcel(parcel: Parcel): BaseCardData<T> {
        title = parcel.readString()
        subTitle = parcel.readString()
        image = parcel.readString()
        description = parcel.readString()
        // share is cast back to Boolean?. The next line's cast to T is unchecked because T is
        // erased, so a payload of another type passes until it is used.
        share = parcel.readValue(javaClass.classLoader) as Boolean?
        data = parcel.readValue(javaClass.classLoader) as T?
        targetMetaData = parcel.readParcelable(TargetMetaData::class.java.classLoader)
        themeId = parcel.readString()
        type = parcel.readString()
        fact = parcel.readString()
        baseTarget = parcel.readString()
        baseTargetText = parcel.readString()
        return this
    }

    override fun describeContents(): Int {
        return 0;
    }


    class BaseCardParcelCreator : Parcelable.Creator<BaseCardData<*>> {
        override fun createFromParcel(parcel: Parcel): BaseCardData<*> {
            // Discards the marker int that writeToParcel wrote first; without this read every
            // later field would be read one slot early.
            parcel.readInt()

            // The Int argument is erased at run time, so data keeps whatever object readValue
            // produced.
            return BaseCardData<Int>().readFromParcel(parcel)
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
