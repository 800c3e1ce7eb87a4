/*
 * Holds one above-the-fold card read from JSON by Moshi, with nested badge and small-tile types,
 * and lets all three pass through an Android Parcel. Each type's writeToParcel writes its fields
 * in a fixed order, and its Creator reads them back in that same order through the constructor, so
 * the two must always change together. The outer card writes the badge and tiles inline and puts
 * an int flag before each of these optional parts.
 */
package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.ArrayList

@JsonClass(generateAdapter = true)
@Keep
data class AboveTheFoldCardItem(@Json(name = "tile_type") var tileType: String? = null,
                                @Json(name = "target") var target: String? = null,
                                @Json(name = "target_url") var targetUrl: String? = null,
                                @Json(name = "tile_image") var tileImage: String? = null,
                                @Json(name = "full_image") var fullImage: String? = null,
                                @Json(name = "tool_title") var toolTitle: String? = null,
                                @Json(name = "badge_data") var badgeData: BadgeData? = null,
                                @Json(name = "tiles") var tiles: List<SmallCard>? = null,
                                @Json(name = "aspect_ratio") var aspectRatio: String? = null) : Parcelable {

  /**
   * Three optional strings for a badge; the parcel form is just the three strings in declaration
   * order with no header, so a reader must already know that a badge follows.
   */
  @Keep
  @JsonClass(generateAdapter = true)
  data class BadgeData(
    @Json(name = "badge_title") val badgeTitle: String? = null,
    @Json(name = "bg_color") val bgColor: String? = null,
    @Json(name = "text_color") val textColor: String? = null): Parcelable {
    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(badgeTitle)
      dest.writeString(bgColor)
      dest.writeString(textColor)
    }

    class BadgeDataCreator : Parcelable.Creator<BadgeData> {
      /**
       * Reads in the order writeToParcel wrote: title, background colour, text colour.
       */
      override fun createFromParcel(source: Parcel): BadgeData {
        return BadgeData(
          source.readString(), source.readString(), source.readString())
      }

      override fun newArray(size: Int): Array<BadgeData?> {
        return arrayOfNulls(size)
      }
    }

    companion object {
      @JvmField
      val CREATOR = BadgeDataCreator()
    }
  }

  /**
   * One tile inside the card's tiles list, written to a parcel as four strings in declaration
   * order.
   */
  @JsonClass(generateAdapter = true)
  @Keep
  data class SmallCard(
    @Json(name = "target") val target: String? = null,
    @Json(name = "target_url") val targetUrl: String? = null,
    @Json(name = "tile_image") val tileImage: String? = null,
    @Json(name = "bg_color") val bgColor: String? = null): Parcelable {
    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(target)
      dest.writeString(targetUrl)
      dest.writeString(tileImage)
      dest.writeString(bgColor)
    }

    class SmallCardCreator : Parcelable.Creator<SmallCard> {
      /**
       * Argument order must match the write order target, targetUrl, tileImage, bgColor; since all
       * four are strings, swapping two would silently swap their values.
       */
      override fun createFromParcel(source: Parcel): SmallCard {
        return SmallCard(source.readString(), source.readString(),
          source.readString(), source.readString())
      }

      override fun newArray(size: Int): Array<SmallCard?> {
        return arrayOfNulls(size)
      }
    }

    companion object {
      @JvmField
      val CREATOR = SmallCardCreator()
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(tileType)
    dest.writeString(target)
    dest.writeString(targetUrl)
    dest.writeString(tileImage)
    dest.writeString(fullImage)
    dest.writeString(toolTitle)
    // A presence flag goes before the badge because BadgeData writes no marker of its own: 1 means
    // three badge strings follow, 0 means none.
    if (badgeData != null) {
      dest.writeInt(1)
      badgeData?.writeToParcel(dest, 0)
    } else dest.writeInt(0)

    // Tiles are written as a flag, a count, then each card's four strings; for example, two cards
    // give 1, 2 and then eight strings. A null list writes only 0, while an empty list writes 1,
    // 0.
    if (tiles != null) {
      dest.writeInt(1)
      dest.writeInt(tiles!!.size)
      for (text in tiles!!) text.writeToParcel(dest, 0)
    } else dest.writeInt(0)
    // Written last, so it must also be read last, after the tiles.
    dest.writeString(aspectRatio)
  }

  class AboveTheFoldCardItemCreator : Parcelable.Creator<AboveTheFoldCardItem> {
    override fun createFromParcel(source: Parcel): AboveTheFoldCardItem {
      // Kotlin evaluates arguments left to right, so each readString and readInt here consumes the
      // parcel in exactly the order writeToParcel used; reordering the parameters would break
      // that.
      return AboveTheFoldCardItem(source.readString(), source.readString(),
        source.readString(), source.readString(), source.readString(),
        source.readString(), if (source.readInt() != 0) BadgeData.CREATOR.createFromParcel(source)
      else null,
        if (source.readInt() != 0) {
          // The count bounds the loop; a count of 0 gives an empty list rather than null.
          val count = source.readInt()
          ArrayList<SmallCard>(count).apply {
            for (i in 0 until count) add(SmallCard.CREATOR.createFromParcel(source))
          }
        } else null,
        source.readString())
    }

    override fun newArray(size: Int): Array<AboveTheFoldCardItem?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR = AboveTheFoldCardItemCreator()
  }
}
