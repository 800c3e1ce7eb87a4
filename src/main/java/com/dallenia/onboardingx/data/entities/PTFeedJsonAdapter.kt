/*
 * Reads and writes PTFeed as a JSON object whose only known key is "groups", and hands the list
 * itself to a Moshi adapter for List<ParentTownGroup>. fromJson skips any other key and records in
 * a bit mask whether "groups" appeared. If it did, the constructor is called directly; if not, the
 * defaults constructor is looked up by reflection and cached in constructorRef. toJson writes the
 * "groups" name and passes the value to the same list adapter.
 */
package com.dallenia.onboardingx.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PTFeedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PTFeed>() {
  private val options: JsonReader.Options = JsonReader.Options.of("groups")

  private val groupsAdapter: JsonAdapter<List<ParentTownGroup>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ParentTownGroup::class.java),
      emptySet(), "groups")

  @Volatile
  private var constructorRef: Constructor<PTFeed>? = null

  override fun fromJson(reader: JsonReader): PTFeed {
    var groups: List<ParentTownGroup>? = null
    // Every bit starts set, and reading "groups" clears bit 0, so a feed with the key ends at
    // 0xfffffffe and one without it stays at -1.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          groups = groupsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      PTFeed(
          groups = groups
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<PTFeed> = this.constructorRef ?:
          PTFeed::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Bit 0 is still set in the mask, so the defaults constructor uses the declared default for
      // groups instead of the null passed here.
      localConstructor.newInstance(groups, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: PTFeed?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("groups")
    groupsAdapter.toJson(writer, value_.groups)
    writer.endObject()
  }

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("PTFeed").append(')') }
}
