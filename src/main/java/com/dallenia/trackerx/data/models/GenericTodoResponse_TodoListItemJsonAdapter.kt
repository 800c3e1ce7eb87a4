package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dallenia.trackerx.data.models.GenericTodoResponse.TodoListItem
import java.io.IOException
import java.lang.reflect.Constructor

internal class GenericTodoResponse_TodoListItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TodoListItem>() {
  /**
   * selectName returns a key's position in this list, so this order must match the branch numbers
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image", "title", "description",
      "target", "target_url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "image")

  /**
   * Set on first use by fromJson. If two threads race, both look up the same constructor and
   * either result is stored.
   */
  @Volatile
  private var constructorRef: Constructor<TodoListItem>? = null

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): TodoListItem {
    var image: String? = null
    var title: String? = null
    var description: String? = null
    var target: String? = null
    var targetUrl: String? = null
    reader.beginObject()
    // Starts with every bit set, and each key found clears its own bit: bit 0 for image up to bit
    // 4 for target_url. A key present with a JSON null still clears its bit, so the null replaces
    // the default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          image = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          description = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          target = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          targetUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
      }
    }
    reader.endObject()
    // Every property was read: the primary constructor can be used without defaults.
    return if (mask0 == 0xffffffe0.toInt()) {
      TodoListItem(
          image = image,
          title = title,
          description = description,
          target = target,
          targetUrl = targetUrl
      )
    } else {
      // Example: if only image and title arrive, the mask is 0xfffffffc, so bits 2 to 4 stay set
      // and description, target and targetUrl take their defaults. The trailing null fills the
      // constructor's marker parameter.
      val localConstructor: Constructor<TodoListItem> = this.constructorRef
          ?: TodoListItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      localConstructor
          .newInstance(
              image,
              title,
              description,
              target,
              targetUrl,
              mask0,
              null
          )
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: TodoListItem?) {
    // A null item throws instead of being written as null; wrap this adapter with nullSafe() for
    // nullable output.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each name is emitted in options order; whether entries with null values appear depends on
    // the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("image")
    stringAdapter.toJson(writer, value.image)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("target")
    stringAdapter.toJson(writer, value.target)
    writer.name("target_url")
    stringAdapter.toJson(writer, value.targetUrl)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(54) {
      append("GeneratedJsonAdapter(").append("GenericTodoResponse.TodoListItem").append(')') }
  }
}
