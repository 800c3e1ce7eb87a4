/*
 * Converts InviteGang to and from a JSON object with the keys sub_title and title, reading both
 * through one shared nullable String adapter. fromJson clears a mask bit for each key it sees and
 * uses the plain constructor only when both arrived. Otherwise it calls a reflectively found,
 * cached constructor that applies defaults for the bits still set.
 */
package com.dallenia.community.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class InviteGangJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InviteGang>() {
  
  private val options: JsonReader.Options = JsonReader.Options.of("sub_title", "title")
  
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "subTitle")
  
  @Volatile
  private var constructorRef: Constructor<InviteGang>? = null
  
  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("InviteGang").append(')')
  }
  
  override fun fromJson(reader: JsonReader): InviteGang {
    // Bit 0 tracks sub_title and bit 1 tracks title; a repeated key just overwrites its value,
    // since its bit is already clear.
    var localMask = -1
    reader.beginObject()
    var subTitle: String? = null
    var title: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          subTitle = nullableStringAdapter.fromJson(reader)
          localMask = localMask and 0xfffffffe.toInt()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          localMask = localMask and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, input {"title":"Hi"} leaves 0xfffffffe, so the reflective path runs and bit 0
    // gives subTitle its null default.
    if (localMask == 0xfffffffc.toInt()) {
      return InviteGang(
          subTitle,
          title
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          InviteGang::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      return localConstructor.newInstance(
          subTitle,
          title,
          localMask,
          null
      )
    }
  }
  
  override fun toJson(writer: JsonWriter, value_: InviteGang?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are always written; a null field is either emitted as null or dropped, depending
    // on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("sub_title")
    nullableStringAdapter.toJson(writer, value_.subTitle)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
