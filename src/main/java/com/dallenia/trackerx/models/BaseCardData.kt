/*
 * Holds the fields that card payloads share, with a generic data slot of type T, and serves both
 * as a Moshi JSON model and as a Parcelable. Parcelling is split so subclasses can reuse it.
 * writeToParcel emits a flag and then the fields, and a CREATOR consumes the flag and calls
 * readFromParcel on a fresh instance to fill it. The base CREATOR always builds a
 * BaseCardData<Any>, so a subclass needs its own CREATOR to come back as its own type.
 */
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
     * The setter is private, so only code in this class, such as readFromParcel, assigns type.
     */
    @Json(name = "type")
    var type: String? = null
        private set

    constructor()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A leading 1 is written, then every property in the order readFromParcel reads them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
        parcel.writeString(baseTarget)
        parcel.writeString(baseTargetText)
        // writeValue tags the value with its kind, so T must be a type that Parcel.writeValue
        // accepts, or the write throws.
        parcel.writeValue(data)
        parcel.writeString(description)
        parcel.writeString(fact)
        parcel.writeString(image)
        parcel.writeValue(share)
        parcel.writeString(subTitle)
        parcel.writeParcelable(targetMetaData, flags)
        parcel.writeString(themeId)
        parcel.writeString(title)
        parcel.writeString(type)
    }

    /**
     * Reads the properties that writeToParcel writes after its leading int, in the same order,
     * into this card.
     */
    @Suppress("UNCHECKED_CAST")
    fun readFromParcel(parcel: Parcel): BaseCardData<T> {
        baseTarget = parcel.readString()
        baseTargetText = parcel.readString()
        // The cast to T is unchecked at runtime, so a wrong T only fails later, where the value is
        // used as T. The runtime class's loader is used to resolve parcelled classes.
        data = parcel.readValue(javaClass.classLoader) as T?
        description = parcel.readString()
        fact = parcel.readString()
        image = parcel.readString()
        share = parcel.readValue(javaClass.classLoader) as Boolean?
        subTitle = parcel.readString()
        // readParcelable consumes the null marker that writeParcelable writes, so a null
        // targetMetaData reads back as null.
        targetMetaData = parcel.readParcelable(TargetMetaData::class.java.classLoader)
        themeId = parcel.readString()
        title = parcel.readString()
        type = parcel.readString()
        return this
    }

    companion object CREATOR : Parcelable.Creator<BaseCardData<*>> {
        override fun createFromParcel(parcel: Parcel): BaseCardData<*>? {
            // A zero flag yields null. Otherwise the result is a new instance filled with the
            // properties that follow the flag.
            return if (parcel.readInt() != 0) {
                BaseCardData<Any>().readFromParcel(parcel)
            } else {
                null
            }
        }

        override fun newArray(size: Int): Array<BaseCardData<*>?> {
            return arrayOfNulls(size)
        }
    }
}
