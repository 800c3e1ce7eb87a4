/*
 * Holds one notification decoded from JSON by Moshi, whose generated adapter maps each snake_case
 * key to a property, and lets it pass between Android components as a Parcelable. writeToParcel
 * flattens the fields in constructor order, and ParentTownNotificationCreator rebuilds an instance
 * by reading them back in that same order, so both sides must change together.
 */
package app.engine.database.notifications

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so a missing JSON key leaves 0 or null; targetId is the only
 * nullable Int, defaulting to 0.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ParentTownNotification(
        @Json(name = "is_actionable")
        var isActionable: Int = 0,
        @Json(name = "image_big") var imageBig: String? = null,
        @Json(name = "image") var image: String? = null,
        @Json(name = "booth_image") var booth_image: String? = null,
        @Json(name = "title")
        var title: String? = null,
        @Json(name = "text")
        var text: String? = null,
        @Json(name = "image_preview") var imagePreview: String? = null,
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
        @Json(name = "share_url")
        var shareURL: String? = null,
) : Parcelable {

    /**
     * Only the exact value 1 counts as read; 0, 2 or any other number gives false.
     */
    val isRead: Boolean
        get() = isReadable == 1

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each write pairs with one read at the same position in createFromParcel; adding, dropping or
     * reordering a field on one side shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.isActionable)
        dest.writeString(imageBig)
        dest.writeString(image)
        dest.writeString(booth_image)
        dest.writeString(this.title)
        dest.writeString(this.text)
        dest.writeString(imagePreview)
        dest.writeString(this.eventType)
        dest.writeString(this.replyId)
        dest.writeInt(this.commentId)
        dest.writeString(this.target)
        // presence flag, followed by the value only when targetId is set
        dest.writeInt(if (this.targetId != null) 1 else 0)
        if (this.targetId != null) {
            dest.writeInt(targetId!!)
        }
        dest.writeString(this.niceTime)
        dest.writeInt(this.id)
        dest.writeInt(this.isReadable)
        dest.writeInt(this.isClickable)
        dest.writeInt(this.groupType)
        dest.writeString(this.sound)
        dest.writeString(this.targetURL)
        dest.writeString(this.shareURL)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ParentTownNotification> = ParentTownNotificationCreator()
    }
}
