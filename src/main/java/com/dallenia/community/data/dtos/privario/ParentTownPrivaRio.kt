/*
 * Models a town post with its message, images, actions and counts, decoded by Moshi and passed
 * between Android components as a Parcelable. writeToParcel writes the fields in a fixed order and
 * puts a 0/1 presence flag before each nullable list, commentCount and oldAction. CREATOR reads
 * them back in exactly that order, so the two must change together. action() lazily builds the
 * ParentTownActions from actions and caches it in oldAction, which is also parcelled.
 */
package com.dallenia.community.data.dtos.privario

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.community.data.dtos.ParentTownActions
import com.dallenia.profile.data.dtos.ParentTownNewActions
import com.dallenia.viewpagergallery.data.AppImage

@JsonClass(generateAdapter = true)
@Keep
data class ParentTownPrivaRio(
    var id: Int = 0,
    var message: String? = null,
    var url: String? = null,
    @Json(name = "visible_time")
    var visibleTime: String? = null,
    var likeCount: Int = 0,
    var images: List<AppImage>? = null,
    var actions: List<ParentTownNewActions>? = null,
    @Json(name = "share_text")
    var shareText: String? = null,
    @Json(name = "comment_count")
    var commentCount: Int? = 0,
    var editedMessage: String? = null,
    var oldAction: ParentTownActions? =null
) : Parcelable {
    /**
     * Built once from the current actions; later changes to actions are not reflected unless
     * oldAction is reset to null.
     */
    fun action(): ParentTownActions? {
        if (oldAction == null) {
            oldAction = ParentTownActions(actions)
        }
        return oldAction
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(message)
        dest.writeString(url)
        dest.writeString(visibleTime)
        dest.writeInt(likeCount)
        // Each list is written as a flag, then its size, then each element: two images give 1, 2,
        // image, image, an empty list gives 1, 0, and null gives just 0.
        if (images == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(images!!.size)
            images!!.forEach {
                dest.writeParcelable(it, flags)
            }
        }

        if (actions == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(actions!!.size)
            actions!!.forEach {
                dest.writeParcelable(it, flags)
            }
        }
        dest.writeString(shareText)
        // commentCount is nullable despite its default of 0, so it also needs a presence flag
        // before the value.
        if (commentCount == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(commentCount!!)
        }
        dest.writeString(editedMessage)
        if (oldAction == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            // oldAction writes itself inline rather than through writeParcelable, so CREATOR must
            // read it with ParentTownActions.CREATOR directly.
            oldAction!!.writeToParcel(dest, flags)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParentTownPrivaRio> = object : Parcelable.Creator<ParentTownPrivaRio> {
            // Null list entries are kept as read from the parcel
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel) = ParentTownPrivaRio(
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt(),
                if (source.readInt() == 0) null else ArrayList<AppImage?>().apply {
                    // The size is read once, as the range bound, before any element, matching the
                    // size written ahead of the items.
                    for (i in 0 until source.readInt()) add(source.readParcelable(ParentTownPrivaRio::class.java.classLoader))
                } as List<AppImage>,
                if (source.readInt() == 0) null else ArrayList<ParentTownNewActions?>().apply {
                    for (i in 0 until source.readInt()) add(source.readParcelable(ParentTownPrivaRio::class.java.classLoader))
                } as List<ParentTownNewActions>,
                source.readString(),
                if(source.readInt() == 0) null else source.readInt(),
                source.readString(),
                if (source.readInt() == 0) null else ParentTownActions.CREATOR.createFromParcel(source)
            )

            override fun newArray(size: Int) = arrayOfNulls<ParentTownPrivaRio?>(size)
        }
    }
}
