/*
 * Converts VipPolls to and from JSON, matching each wire key to a property by its index in
 * options. fromJson accepts keys in any order and rejects an explicit null for non-null
 * properties. It records in a bit mask which of the fourteen properties appeared. When all of them
 * appeared it calls the primary constructor directly; otherwise it reflectively calls Kotlin's
 * synthetic default-argument constructor with the mask, so the data class supplies defaults for
 * absent keys. toJson writes all fourteen keys in a fixed order.
 */
package com.dallenia.vip.members.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VipPollsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VipPolls>() {
  /**
   * selectName returns an index into this list, so its order must match the when branches in
   * fromJson and the bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "title", "isBlur", "jobName", "category", "status", "pollId", "pollImage", "ctaLabel",
      "paymentTypeImage", "paymentString", "responses", "totalPolls", "completedPolls")

  /**
   * One adapter per type is shared by every property of that type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isBlur")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "status")

  /**
   * Caches the reflected constructor. If first calls run concurrently, each may do the lookup,
   * which only repeats the same work.
   */
  @Volatile
  private var constructorRef: Constructor<VipPolls>? = null

  override fun fromJson(reader: JsonReader): VipPolls {
    var id: String? = null
    var title: String? = null
    // Non-null primitives start with placeholders. On the reflective path, the mask tells the
    // constructor to ignore the placeholders of properties that were absent.
    var isBlur: Boolean? = false
    var jobName: String? = null
    var category: String? = null
    var status: Int? = 0
    var pollId: String? = null
    var pollImage: String? = null
    var ctaLabel: String? = null
    var pointImage: String? = null
    var points: String? = null
    var responses: String? = null
    var totalPolls: Int? = 0
    var completedPolls: Int? = 0
    // Each cleared bit marks a property read from JSON; properties left set take their defaults.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          // An explicit JSON null for a non-null property throws rather than falling back to the
          // default; only an absent key gets the default.
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
          // Branch n clears bit n, so bit 0 belongs to id and bit 13 to completedPolls.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          // A present null also clears the bit, so title ends up null instead of its default of
          // "".
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          isBlur = booleanAdapter.fromJson(reader)
          if (isBlur == null) {
            throw Util.unexpectedNull("isBlur", "isBlur", reader)
          }
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          jobName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          category = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          status = intAdapter.fromJson(reader)
          if (status == null) {
            throw Util.unexpectedNull("status", "status", reader)
          }
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          pollId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          pollImage = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          ctaLabel = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          pointImage = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          points = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          responses = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffff7ff.toInt()
        }
        12 -> {
          totalPolls = intAdapter.fromJson(reader)
          if (totalPolls == null) {
            throw Util.unexpectedNull("totalPolls", "totalPolls", reader)
          }
          mask = mask and 0xffffefff.toInt()
        }
        13 -> {
          completedPolls = intAdapter.fromJson(reader)
          if (completedPolls == null) {
            throw Util.unexpectedNull("completedPolls", "completedPolls", reader)
          }
          mask = mask and 0xffffdfff.toInt()
        }
        -1 -> {
          // Unknown keys are consumed with their values and ignored, so extra keys do not break
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffc000 has exactly the low 14 bits clear, meaning all fourteen keys were read. With only
    // id and title present the mask is 0xfffffffc, which takes the reflective path.
    if (mask == 0xffffc000.toInt()) {
      return VipPolls(
        id = id as String,
        title = title,
        isBlur = isBlur!!,
        jobName = jobName,
        category = category,
        status = status!!,
        pollId = pollId,
        pollImage = pollImage,
        ctaLabel = ctaLabel,
        pointImage = pointImage,
        points = points,
        responses = responses,
        totalPolls = totalPolls!!,
        completedPolls = completedPolls!!
      )
    } else {
      val localConstructor: Constructor<VipPolls>? = this.constructorRef
      // The parameters are the fourteen property types, then one Int for the mask, then the marker
      // type of the default-argument constructor.
      val constructor: Constructor<VipPolls> = localConstructor ?: VipPolls::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
          Integer.TYPE, String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Integer.TYPE, Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Each set bit in the mask makes the constructor use that property's declared default; for
      // example, a missing id becomes "-1". The trailing null fills the marker parameter.
      return constructor.newInstance(id, title, isBlur, jobName, category, status, pollId, pollImage,
          ctaLabel, pointImage, points, responses, totalPolls, completedPolls, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: VipPolls?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("isBlur")
    booleanAdapter.toJson(writer, value_.isBlur)
    writer.name("jobName")
    nullableStringAdapter.toJson(writer, value_.jobName)
    writer.name("category")
    nullableStringAdapter.toJson(writer, value_.category)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("pollId")
    nullableStringAdapter.toJson(writer, value_.pollId)
    writer.name("pollImage")
    nullableStringAdapter.toJson(writer, value_.pollImage)
    writer.name("ctaLabel")
    nullableStringAdapter.toJson(writer, value_.ctaLabel)
    // pointImage is written under paymentTypeImage and points under paymentString, the same keys
    // fromJson reads.
    writer.name("paymentTypeImage")
    nullableStringAdapter.toJson(writer, value_.pointImage)
    writer.name("paymentString")
    nullableStringAdapter.toJson(writer, value_.points)
    writer.name("responses")
    nullableStringAdapter.toJson(writer, value_.responses)
    writer.name("totalPolls")
    intAdapter.toJson(writer, value_.totalPolls)
    writer.name("completedPolls")
    intAdapter.toJson(writer, value_.completedPolls)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("VipPolls").append(')')
      }
}
