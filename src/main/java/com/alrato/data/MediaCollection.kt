/*
 * Holds up to eleven optional renditions of one item, each a Media defaulting to null, and moves
 * the whole set through an Android Parcel. writeToParcel walks the fields in a fixed order,
 * writing an int presence flag and, when present, the Media's own fields inline;
 * MediaCollectionParcelCreator reads the flags back in that same order and hands each present
 * record to Media.CREATOR. Nothing marks where a field begins, so reordering, adding or removing a
 * field on one side only shifts every later read.
 */
package com.alrato.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * The collection of formats available for an item.
 */
@JsonClass(generateAdapter = true)
@Keep
data class MediaCollection(
  /**
   * A tiny GIF.
   */
  val tinygif: Media? = null,
  /**
   * A GIF.
   */
  val gif: Media? = null,
  /**
   * An MP4 version of the item.
   */
  val mp4: Media? = null,
  /**
   * A medium GIF.
   */
  val mediumgif: Media? = null,
  /**
   * A nano GIF.
   */
  val nanogif: Media? = null,
  /**
   * A looped MP4 version.
   */
  val loopedmp4: Media? = null,
  /**
   * A tiny MP4 version.
   */
  val tinymp4: Media? = null,
  /**
   * A nano MP4 version.
   */
  val nanomp4: Media? = null,
  /**
   * A WEBM version.
   */
  val webm: Media? = null,
  /**
   * A tiny WEBM version.
   */
  val tinywebm: Media? = null,
  /**
   * A nano WEBM version.
   */
  val nanowebm: Media? = null
) : Parcelable {

  /**
   * Zero declares no file descriptors; the nested Media values hold only strings and numbers.
   */
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Example: a collection with only gif set writes 0, then 1 followed by gif's url, dims, preview,
   * size and duration flag, then nine more 0s, eleven flags in all.
   */
  override fun writeToParcel(
    parcel: Parcel,
    flags: Int
  ) {
    if (tinygif == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // The Media is written in place with no class name or length, so the reader must call
      // Media.CREATOR directly at this same position.
      tinygif.writeToParcel(parcel, flags)
    }

    if (gif == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      gif.writeToParcel(parcel, flags)
    }

    if (mp4 == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      mp4.writeToParcel(parcel, flags)
    }

    if (mediumgif == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      mediumgif.writeToParcel(parcel, flags)
    }

    if (nanogif == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      nanogif.writeToParcel(parcel, flags)
    }

    if (loopedmp4 == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      loopedmp4.writeToParcel(parcel, flags)
    }

    if (tinymp4 == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      tinymp4.writeToParcel(parcel, flags)
    }

    if (nanomp4 == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      nanomp4.writeToParcel(parcel, flags)
    }

    if (webm == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      webm.writeToParcel(parcel, flags)
    }

    if (tinywebm == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      tinywebm.writeToParcel(parcel, flags)
    }

    if (nanowebm == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      nanowebm.writeToParcel(parcel, flags)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MediaCollection> = MediaCollectionParcelCreator()
  }

  class MediaCollectionParcelCreator : Parcelable.Creator<MediaCollection> {
    override fun createFromParcel(parcel: Parcel): MediaCollection {
      // Named arguments are evaluated in the order written, tinygif first, so the reads below
      // consume the flags in the order writeToParcel produced them.
      return MediaCollection(
        tinygif = if (parcel.readInt() == 0) {
          null
        } else {
          // Any flag other than 0 counts as present; the Media reader consumes exactly what its
          // writer produced, leaving the parcel at the next flag.
          Media.CREATOR.createFromParcel(parcel)
        },
        gif = if (parcel.readInt() == 0) {
          null
        } else {
          Media.CREATOR.createFromParcel(parcel)
        },
        mp4 = if (parcel.readInt() == 0) {
          null
        } else {
          Media.CREATOR.createFromParcel(parcel)
        },
        mediumgif = if (parcel.readInt() == 0) {
          null
        } else {
          Media.CREATOR.createFromParcel(parcel)
        },
        nanogif = if (parcel.readInt() == 0) {
          null
        } else {
          Media.CREATOR.createFromParcel(parcel)
        },
        loopedmp4 = if (parcel.readInt() == 0) {
          null
        } else {
          Media.CREATOR.createFromParcel(parcel)
        },
        tinymp4 = if (parcel.readInt() == 0) {
          null
        } else {
          Media.CREATOR.createFromParcel(parcel)
        },
        nanomp4 = if (parcel.readInt() == 0) {
          null
        } else {
          Media.CREATOR.createFromParcel(parcel)
        },
        webm = if (parcel.readInt() == 0) {
          null
        } else {
          Media.CREATOR.createFromParcel(parcel)
        },
        tinywebm = if (parcel.readInt() == 0) {
          null
        } else {
          Media.CREATOR.createFromParcel(parcel)
        },
        nanowebm = if (parcel.readInt() == 0) {
          null
        } else {
          Media.CREATOR.createFromParcel(parcel)
        }
      )
    }

    /**
     * Returns an array of nulls of the requested length, as Parcelable.Creator requires.
     */
    override fun newArray(size: Int): Array<MediaCollection?> {
      return arrayOfNulls(size)
    }
  }
}
