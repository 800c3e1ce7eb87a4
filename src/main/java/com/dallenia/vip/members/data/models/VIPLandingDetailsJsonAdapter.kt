/*
 * Converts VIPLandingDetails to and from JSON with Moshi, using one String adapter for all three
 * fields. fromJson records in mask0 which keys appeared. When all three appear it calls the
 * primary constructor; otherwise it calls a cached reflective constructor so that missing fields
 * become empty strings. A key given as JSON null throws. toJson writes all three keys in order.
 */
package com.dallenia.vip.members.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class VIPLandingDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<VIPLandingDetails>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "types_jobs_title",
      "desc")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "title")

  @Volatile
  private var constructorRef: Constructor<VIPLandingDetails>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("VIPLandingDetails").append(')') }

  override fun fromJson(reader: JsonReader): VIPLandingDetails {
    // These locals start null. The !! calls in the all-present branch hold because each matching
    // case stores a non-null value or throws.
    var title: String? = null
    var jobTypesLabel: String? = null
    var desc: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
              title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                  reader)
              mask0 = mask0 and 0xfffffffe.toInt()
            }
        1 -> {
              jobTypesLabel = stringAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("jobTypesLabel", "types_jobs_title", reader)
              mask0 = mask0 and 0xfffffffd.toInt()
            }
        2 -> {
              desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc",
                  reader)
              mask0 = mask0 and 0xfffffffb.toInt()
            }
        -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
      }
    }
    reader.endObject()
    // For example, JSON with only title and desc gives -1 and 0xfffffffe and 0xfffffffb =
    // 0xfffffffa. Bit 1 stays set, so the else branch runs and jobTypesLabel gets its default
    // empty string.
    if (mask0 == 0xfffffff8.toInt()) {
      return VIPLandingDetails(title!!, jobTypesLabel!!, desc!!)
    } else {
      // The constructor lookup happens only on the first call that needs it. Later calls reuse
      // constructorRef, which is volatile so that other threads see the stored value.
      val localConstructor: Constructor<VIPLandingDetails> = this.constructorRef ?:
          VIPLandingDetails::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The nulls passed for absent fields are replaced with defaults because their mask bits
      // remain set. The final null fills the marker parameter.
      return localConstructor.newInstance(title, jobTypesLabel, desc, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: VIPLandingDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("types_jobs_title")
    stringAdapter.toJson(writer, value_.jobTypesLabel)
    writer.name("desc")
    stringAdapter.toJson(writer, value_.desc)
    writer.endObject()
  }
}
