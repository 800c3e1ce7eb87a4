package com.alrato.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A media asset in one format, and its attributes.
 */
@JsonClass(generateAdapter = true)
@Keep
data class Media(
  /**
   * The URL of the media asset.
   */
  var url: String,
  /**
   * Width/Height dimensions of the media.
   */
  @Json(name = "dims")
  var dimensions: IntArray,
  /**
   * The preview of the media.
   */
  var preview: String,
  /**
   * The size of the media asset.
   */
  var size: Int,
  /**
   * The duration of the asset, or null if it has none.
   */
  var duration: Float?,
) : Parcelable {

  /** Gets the width of this media asset, or -1 if the dimensions are not a pair. */
  val width: Int
    get() =
      if (dimensions.size == 2)
        dimensions[0]
      else -1

  /** Gets the height of this media asset, or -1 if the dimensions are not a pair. */
  val height: Int
    get() =
      if (dimensions.size == 2)
        dimensions[1]
      else -1

  /** Gets the aspect ratio (width/height) of this media asset. */
  val aspectRatio: Float
    get() {
      // A zero height gives Infinity or NaN, and both fall outside the range, so the 16:9 fallback
      // applies. Dimensions that are not a pair make both sides -1, and the ratio becomes 1.0,
      // which passes the check. For example, 480x270 gives 1.778.
      val aspectRatio = width.toFloat() / height
      // Check if the aspect ratio is outside the range 0.01 to 5.01 (or not a number).
      return if (aspectRatio !in 0.01f..5.01f) {
        // Treat the ratio as 16:9.
        1.778f
      } else {
        aspectRatio
      }
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as Media

    if (url != other.url) return false
    // An IntArray compares by identity. contentEquals lets two copies with the same width and
    // height count as equal.
    if (!dimensions.contentEquals(other.dimensions)) return false
    if (preview != other.preview) return false
    if (size != other.size) return false
    if (duration != other.duration) return false

    return true
  }

  override fun hashCode(): Int {
    var result = url.hashCode()
    // contentHashCode keeps the hash consistent with the content-based equals.
    result = 31 * result + dimensions.contentHashCode()
    result = 31 * result + preview.hashCode()
    result = 31 * result + size
    result = 31 * result + (duration?.hashCode() ?: 0)
    return result
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(
    parcel: Parcel,
    flags: Int,
  ) {
    parcel.writeString(url)
    parcel.writeIntArray(dimensions)
    parcel.writeString(preview)
    parcel.writeInt(size)

    // The local copy lets the nullable var smart-cast to Float.
    val duration = this.duration
    if (duration == null) {
      // The presence flag comes before the float. createFromParcel must read the fields in exactly
      // this order.
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeFloat(duration)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Media> = MediaParcelCreator()
  }

  class MediaParcelCreator : Parcelable.Creator<Media> {
    override fun createFromParcel(parcel: Parcel): Media {
      val url = parcel.readString()
      // This throws if the parcel held a null array.
      val dimensions = parcel.createIntArray()!!
      val preview = parcel.readString()
      val size = parcel.readInt()
      val duration = if (parcel.readInt() == 0) {
        null
      } else {
        parcel.readFloat()
      }
      // These throw if the parcel held null strings. writeToParcel never writes null for these
      // non-null properties.
      return Media(url!!, dimensions, preview!!, size, duration)
    }

    override fun newArray(size: Int): Array<Media?> {
      return arrayOfNulls(size)
    }
  }
}
