/*
 * Holds one recommended article with every field optional, and lets it travel as JSON through
 * Moshi and between Android components as a Parcel. writeToParcel and ArticleCreator must handle
 * the fields in the same order, because a Parcel is read back by position.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TrackerRecommendedArticle(
  @Json(name = "id") var id: String? = null,
  @Json(name = "title") var title: String? = null,
  @Json(name = "image") var image: String? = null,
  @Json(name = "description") var description: String? = null,
  @Json(name = "link") var link: String? = null,
  @Json(name = "is_read") var isRead: String? = null,
  @Json(name = "read_time") var readTime: Int? = null,
  @Json(name = "bookmarks") var bookmarks: String? = null,
  @Json(name = "category") var category: String? = null,
  @Json(name = "share_url") var shareUrl: String? = null,
  @Json(name = "web_url") var webView: String? = null,
  @Json(name = "views") var views: String? = null) : Parcelable {

  /**
   * No file descriptors are written, so no content flags are reported.
   */
  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeString(id)
    writeString(title)
    writeString(image)
    writeString(description)
    writeString(link)
    writeString(isRead)
    // A leading 0 marks a missing read time; otherwise 1 is followed by the value
    val currentReadTime = readTime
    // For example, readTime 7 writes 1 and then 7, while null writes only 0.
    if (currentReadTime == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeInt(currentReadTime)
    }
    writeString(bookmarks)
    writeString(category)
    writeString(shareUrl)
    writeString(webView)
    writeString(views)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TrackerRecommendedArticle> = ArticleCreator()
  }

  class ArticleCreator : Parcelable.Creator<TrackerRecommendedArticle> {
    /**
     * Reads in the exact order writeToParcel wrote. The seventh argument reads the presence flag
     * and, unless it is 0, the read time that follows it.
     */
    override fun createFromParcel(source: Parcel): TrackerRecommendedArticle =
        TrackerRecommendedArticle(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
        )

    override fun newArray(size: Int): Array<TrackerRecommendedArticle?> = arrayOfNulls(size)
  }
}
