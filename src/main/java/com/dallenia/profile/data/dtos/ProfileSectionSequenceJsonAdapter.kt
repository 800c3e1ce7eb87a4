/*
 * Converts ProfileSectionSequence to and from JSON with Moshi. The type key is read through a
 * nullable string adapter and unknown keys are skipped. A bit mask chooses between the direct
 * constructor and a cached synthetic defaults constructor used when type is missing. toJson writes
 * the type key for every non-null value.
 */
package com.dallenia.profile.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class ProfileSectionSequenceJsonAdapter(moshi: Moshi)
    : JsonAdapter<ProfileSectionSequence>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("type")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")


  override fun toString(): String = "GeneratedJsonAdapter(" + "ProfileSectionSequence" + ")"

  @Volatile
  private var constructorRef: Constructor<ProfileSectionSequence>? = null

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): ProfileSectionSequence {
    reader.beginObject()
    var type: String? = null

    // Bit 0 marks type as not yet seen; it is cleared even when the JSON value is null.
    var mask: Int = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          type = stringAdapter.fromJson(reader)
          mask = mask and 0x0000_0000_1.inv()
        }
      }
    }
    reader.endObject()
    // Matches only when type appeared; for {} the mask stays -1 and the reflective branch fills
    // type with its null default.
    if (mask == 0xFFFFFFFE.toInt()) {
      // All parameters with reflection default values are present.

      return ProfileSectionSequence(
          type = type
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.

      val localConstructor: Constructor<ProfileSectionSequence> = this.constructorRef ?:
      ProfileSectionSequence::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

      // The constructor found above is kept in constructorRef for later calls, and mask plus a
      // null marker complete its argument list.
      return localConstructor.newInstance(type, mask, null)
    }
  }


  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: ProfileSectionSequence?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
