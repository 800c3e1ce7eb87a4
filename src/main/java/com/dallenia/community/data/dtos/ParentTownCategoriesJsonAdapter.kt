/*
 * Reads and writes ParentTownCategories as a JSON object whose only known name is
 * suggested_groups, and hands the list itself to a Moshi adapter for List<ParentTownGroup>.
 * fromJson records in one mask bit whether the name appeared. If it did, the primary constructor
 * is used. If not, the cached default-argument constructor supplies the property's default.
 */
package com.dallenia.community.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

import com.dallenia.profile.data.dtos.ParentTownGroup

import java.lang.reflect.Constructor

@kotlin.Suppress("DEPRECATION", "unused", "ArrayInDataClass", "RedundantVisibilityModifier", "UNUSED_PARAMETER")
public class ParentTownCategoriesJsonAdapter(moshi: Moshi) : JsonAdapter<ParentTownCategories>() {
  public val options: JsonReader.Options = JsonReader.Options.of("suggested_groups")

  /**
   * Built from a parameterized List<ParentTownGroup> type, so converting each element is left to
   * whichever adapter Moshi holds for ParentTownGroup.
   */
  public val listAdapter: JsonAdapter<List<ParentTownGroup>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ParentTownGroup::class.java), emptySet(), "suggestedGroups")

  @Volatile
  private var constructorRef: Constructor<ParentTownCategories>? = null

  public override fun fromJson(reader: JsonReader): ParentTownCategories {
    var result0: List<ParentTownGroup>? = null
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          result0 = listAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means bit 0 was cleared by reading suggested_groups. An empty object keeps mask
    // at -1 and takes the reflective path, where the declared default of null applies.
    return if (mask == 0xfffffffe.toInt()) {
      ParentTownCategories(
        suggestedGroups = result0
      )
    } else {
      // Properties missing from the JSON get their defaults through the synthetic constructor
      val localConstructor = constructorRef
      val tmp_constructorRef =
          localConstructor ?: ParentTownCategories::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Passes the list slot, which is null on this path, then the mask with bit 0 still set, then
      // null for the marker parameter.
      tmp_constructorRef.newInstance(result0, mask, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ParentTownCategories?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("suggested_groups")
    listAdapter.toJson(writer, value_.suggestedGroups)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ParentTownCategories").append(')') }
}
