/*
 * Holds one result item with its media, audio flag and tags, readable from JSON through Moshi and
 * passable between Android components as a Parcelable. Every property has a default, so JSON may
 * omit any key. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order, with a leading int flag marking whether each nullable nested list or object is present.
 */
package com.alrato.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter, Moshi looks for ResultJsonAdapter in this package; Keep prevents code
 * shrinking from removing or renaming this class.
 */
@JsonClass(generateAdapter = true)
@Keep
data class Result(
        val created: Float = 0f,
        val url: String? = null,
        @Json(name = "media")
        val medias: List<MediaCollection>? = null,
        val itemUrl: String? = null,
        val composite: Media? = null,
        @Json(name = "hasaudio")
        val isHasAudio: Boolean = false,
        val title: String? = null,
        val id: String? = null,
        val tags: List<String>? = null,
):Parcelable{
        
        companion object{
                /**
                 * JvmField exposes CREATOR as a static field, which Android's Parcel looks up by
                 * that name.
                 */
                @JvmField
                val CREATOR: Parcelable.Creator<Result> = object: Parcelable.Creator<Result> {
                        override fun newArray(size: Int): Array<Result?> = arrayOfNulls(size)
                        override fun createFromParcel(parcel: Parcel): Result {
                                return with(parcel) {
                                        // Reads must follow the exact write order of
                                        // writeToParcel; one read out of step shifts every field
                                        // after it.
                                        Result(
                                                created = readFloat(),
                                                url = readString(),
                                                medias = when(readInt()){
                                                        // A flag of 0 means the list was null; a non-null
                                                        // empty list is written with flag 1 and size 0, so
                                                        // it comes back as an empty list, not null.
                                                        0 -> null
                                                        else -> {
                                                                val size = readInt()
                                                                MutableList(size) {
                                                                        MediaCollection.CREATOR.createFromParcel(this)
                                                                }
                                                        }
                                                },
                                                itemUrl = readString(),
                                                composite = when(readInt()){
                                                        0 -> null
                                                        else -> {
                                                                Media.CREATOR.createFromParcel(this)
                                                        }
                                                },
                                                isHasAudio = (readInt() != 0),
                                                title = readString(),
                                                id = readString(),
                                                tags = createStringArrayList()
                                        )
                                }
                        }
                }
                
        }
        
        /**
         * Returning 0 declares no special contents such as file descriptors.
         */
        override fun describeContents(): Int = 0
        
        override fun writeToParcel(out: Parcel, flags: Int) {
                with(out) {
                        writeFloat(created.toFloat())
                        writeString(url)
                        // medias and composite each write a presence flag before their data,
                        // matching the when(readInt()) checks in createFromParcel.
                        when(medias){
                                null -> writeInt(0)
                                else -> {
                                        writeInt(1)
                                        writeInt(medias.size)
                                        medias.iterator().forEach {
                                                it.writeToParcel(this, flags)
                                        }
                                }
                        }
                
                        writeString(itemUrl)
                        when(composite){
                                null -> writeInt(0)
                                else -> {
                                        writeInt(1)
                                        composite.writeToParcel(this, flags)
                                }
                        }
        
                        // The flag goes out as 1 or 0, and any nonzero int reads back as true.
                        writeInt(if(isHasAudio) 1 else 0)
                        writeString(title)
                        writeString(id)
                        // A null tags list is written so that createStringArrayList returns null
                        // again.
                        writeStringList(tags)
                }

        }

}
