/*
 * Converts a ProfileSectionSequence to and from a JSON object whose only recognised key is "type",
 * using Moshi's nullable String adapter for the value. Parsing tracks whether the key appeared,
 * then builds the object either directly or through a cached reflective constructor that applies
 * defaults.
 */
package com.dallenia.community.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProfileSectionSequenceJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileSectionSequence>() {

  private val options: JsonReader.Options = JsonReader.Options.of("type")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "type")

  override fun toString(): String = "GeneratedJsonAdapter(ProfileSectionSequence)"

  override fun fromJson(reader: JsonReader): ProfileSectionSequence {
    var type: String? = null
    var mask0: Int

    reader.beginObject()

    // Each bit cleared here marks a property that was present in the JSON
    mask0 = -1
    while (reader.hasNext()) {
      val index = reader.selectName(options)
      when (index) {
        -1 -> {
          // Any other key is skipped together with its value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A repeated "type" key overwrites the earlier value, and the bit stays cleared.
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }

    reader.endObject()
    // If "type" was present, the mask is 0xfffffffe and the value, even a JSON null, is passed
    // directly; if it was absent, the mask stays -1 and the defaults constructor sets type to its
    // declared default of null.
    if (mask0 == 0xfffffffe.toInt()) {
      return ProfileSectionSequence(type)
    } else {
      val localConstructor: Constructor<ProfileSectionSequence> = this.constructorRef ?:
          ProfileSectionSequence::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      return localConstructor.newInstance(type, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ProfileSectionSequence?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  @Volatile
  private var constructorRef: Constructor<ProfileSectionSequence>? = null

}
