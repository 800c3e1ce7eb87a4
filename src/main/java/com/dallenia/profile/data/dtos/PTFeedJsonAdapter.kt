/*
 * Turns a JSON object into a PTFeed and back, reading only the "groups" key and skipping any other
 * key. A bit mask records which properties were seen in the input. When a key is missing, the
 * cached synthetic constructor is used so the Kotlin default still applies. toJson always writes
 * the key, even when its value is null.
 */
package com.dallenia.profile.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PTFeedJsonAdapter(moshi: Moshi) : JsonAdapter<PTFeed>() {
  private val options: JsonReader.Options = JsonReader.Options.of("groups")

  private val groupsAdapter: JsonAdapter<List<ParentTownGroup>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, ParentTownGroup::class.java),
      setOf(), "groups")

  @Volatile
  private var constructorRef: Constructor<PTFeed>? = null

  override fun fromJson(reader: JsonReader): PTFeed {
    var groups: List<ParentTownGroup>? = null
    // Every bit starts set, meaning "use the default". Reading "groups" clears bit 0, so -1
    // becomes -2. A repeated key overwrites the earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          groups = groupsAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
      }
    }
    reader.endObject()
    // -2 means groups was present, even as JSON null, so the plain constructor is enough.
    if (mask0 == -2) {
      return PTFeed(
          groups = groups
      )
    } else {
      // The reflective lookup runs only until constructorRef is cached. Under the Kotlin
      // default-argument convention, a mask of -1 makes the constructor fall back to the declared
      // default for groups.
      val localConstructor: Constructor<PTFeed> = this.constructorRef ?:
          PTFeed::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      return localConstructor.newInstance(
          groups,
          mask0,
          null
      )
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
