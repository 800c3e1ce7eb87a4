/*
 * Models one notification that Moshi parses from snake_case JSON keys, and that can be passed
 * between Android components as a Parcelable. writeToParcel writes all constructor fields in
 * declaration order, and NotificationCreator reads them back in that same order, so the two must
 * be edited together. Before each nullable targetId and ribbon value comes an int flag: 0 means
 * null and 1 means a value follows. The accessor functions and derived properties expose the raw
 * fields or turn 1/0 ints into booleans.
 */
package com.dallenia.notifications.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Notification(
    @Json(name = "is_actionable")
    var isActionable: Int = 0,
    @Json(name = "image_big")
    var imageBig: String? = null,
    @Json(name = "image")
    var image: String? = null,
    @Json(name = "booth_image")
    var booth_image: String? = null,
    @Json(name = "title")
    var title: String? = null,
    @Json(name = "text")
    var text: String? = null,
    @Json(name = "image_preview")
    var imagePreview: String? = null,
    @Json(name = "event_type")
    var eventType: String? = null,
    @Json(name = "reply_id")
    var replyId: String? = null,
    @Json(name = "comment_id")
    var commentId: Int = 0,
    @Json(name = "target")
    var target: String? = null,
    @Json(name = "target_id")
    var targetId: Int? = 0,
    @Json(name = "nice_time")
    var niceTime: String? = null,
    @Json(name = "id")
    var id: Int = 0,
    @Json(name = "is_read")
    var isReadable: Int = 0,
    @Json(name = "is_clickable")
    var isClickable: Int = 0,
    @Json(name = "group_type")
    var groupType: Int = 0,
    @Json(name = "sound")
    var sound: String? = null,
    @Json(name = "target_url")
    var targetURL: String? = null,
    @Json(name = "ribbon")
    var ribbon: Ribbon? = null,
    @Json(name = "share_url")
    var shareURL: String? = null

) : Parcelable {

    /**
     * A string of only spaces still counts as a sound; only null or "" returns false.
     */
    fun makeSound(): Boolean = !sound.isNullOrEmpty()

    /**
     * Only exactly 1 is true, so 2 or -1 reads as false; Kotlin allows this function to share its
     * name with the isActionable property.
     */
    fun isActionable(): Boolean = isActionable == 1

    /**
     * The is_read JSON key is stored in isReadable; this property maps the value 1 to true and any
     * other value to false.
     */
    val isRead: Boolean
        get() = (isReadable == 1)

    val isAMA: Boolean
        get() = (groupType == 1)

    /**
     * These accessors return their properties unchanged; previewImage reads imagePreview.
     */
    fun booth_image(): String? = booth_image

    fun commentId(): Int = commentId

    fun eventType(): String? = eventType

    fun id(): Int = id

    fun image(): String? = image

    fun imageBig(): String? = imageBig

    fun niceTime(): String? = niceTime

    fun previewImage(): String? = imagePreview

    fun replyId(): String? = replyId

    fun target(): String? = target

    fun targetURL(): String? = targetURL

    fun text(): String? = text

    fun title(): String? = title

    /**
     * 0 tells the framework that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Inside run, each write goes to out, and any change in this order shifts every field that
     * createFromParcel reads after it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeInt(isActionable)
        writeString(imageBig)
        writeString(image)
        writeString(booth_image)
        writeString(title)
        writeString(text)
        writeString(imagePreview)
        writeString(eventType)
        writeString(replyId)
        writeInt(commentId)
        writeString(target)
        // targetId 42 writes 1 then 42, while null writes only 0; the !! is needed because a
        // mutable var property cannot be smart-cast.
        if (targetId == null) writeInt(0) else {
            writeInt(1)
            writeInt(targetId!!)
        }
        writeString(niceTime)
        writeInt(id)
        writeInt(isReadable)
        writeInt(isClickable)
        writeInt(groupType)
        writeString(sound)
        writeString(targetURL)
        // Ribbon writes its own fields straight after the flag with the same flags, and
        // Ribbon.CREATOR reads them back at the same point.
        if(ribbon == null) writeInt(0) else {
            writeInt(1)
            ribbon!!.writeToParcel(out,flags)
        }
        writeString(shareURL)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Notification> = NotificationCreator()
    }

    class NotificationCreator : Parcelable.Creator<Notification> {
        override fun createFromParcel(parcel: Parcel): Notification {
            // Arguments are positional and evaluated left to right, so each read must line up with
            // the write at the same place in writeToParcel.
            return Notification(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                // a zero flag marks a missing target id; otherwise the value follows
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { Ribbon.CREATOR.createFromParcel(parcel) },
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<Notification?> {
            return arrayOfNulls(size)
        }
    }



}
