/*
 * Converts TelbeDexResponse to and from a JSON object with eight string keys. fromJson skips
 * unknown keys and clears one bit of mask0 for each key it reads. When all eight appeared it calls
 * the constructor with named arguments; otherwise it calls the defaults constructor cached in
 * constructorRef, so absent keys take their declared defaults. toJson writes all eight names in
 * list order.
 */
package com.dallenia.trackerx.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Adapter for TelbeDexResponse. The JSON key "image" maps to the iconImage property; the other
 * keys map to properties of the same meaning.
 */
class TelbeDexResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TelbeDexResponse>() {
  /**
   * The index of each name selects both its when branch and the mask bit it clears, since index n
   * clears bit n; reordering this list means changing both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description",
      "image", "label", "stats_placeholder_label", "button_label", "average", "highest", "lowest")

  /**
   * One adapter serves all eight keys, since every key is read as a String.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "description")

  @Volatile
  private var constructorRef: Constructor<TelbeDexResponse>? = null

  override fun fromJson(reader: JsonReader): TelbeDexResponse {
    var description: String? = null
    var image: String? = null
    var label: String? = null
    var statsPlaceholderLabel: String? = null
    var buttonLabel: String? = null
    var average: String? = null
    var highest: String? = null
    var lowest: String? = null
    // Example: with only description and label present, bits 0 and 2 clear and mask0 becomes
    // 0xfffffffa; all eight keys clear the low byte, giving 0xffffff00.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          description = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          image = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          label = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          statsPlaceholderLabel = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          buttonLabel = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          average = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          highest = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          lowest = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
      }
    }
    reader.endObject()
    // Equality with 0xffffff00 means every key appeared; a repeated key clears the same bit again,
    // and its last value wins.
    return if (mask0 == 0xffffff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      TelbeDexResponse(
          description = description,
          iconImage = image,
          label = label,
          statsPlaceholderLabel = statsPlaceholderLabel,
          buttonLabel = buttonLabel,
          average = average,
          highest = highest,
          lowest = lowest
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TelbeDexResponse> = this.constructorRef ?: 
          TelbeDexResponse::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // The arguments follow the parameter types listed above: eight strings in options order,
      // then mask0, whose set bits select defaults, then null for the marker.
      localConstructor.newInstance(
          description,
          image,
          label,
          statsPlaceholderLabel,
          buttonLabel,
          average,
          highest,
          lowest,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TelbeDexResponse?) {
    // A null value throws here; the adapter returned by nullSafe() handles null before calling
    // this method.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("image")
    stringAdapter.toJson(writer, value_.iconImage)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("stats_placeholder_label")
    stringAdapter.toJson(writer, value_.statsPlaceholderLabel)
    writer.name("button_label")
    stringAdapter.toJson(writer, value_.buttonLabel)
    writer.name("average")
    stringAdapter.toJson(writer, value_.average)
    writer.name("highest")
    stringAdapter.toJson(writer, value_.highest)
    writer.name("lowest")
    stringAdapter.toJson(writer, value_.lowest)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("TelbeDexResponse").append(')') }
}
