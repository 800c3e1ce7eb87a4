/*
 * Converts between ToolEntity instances and JSON objects keyed title, type, is_new_title, is_new,
 * image and meta, for Moshi. fromJson reads known keys and records in a bitmask which defaulted
 * properties appeared. It then picks the direct constructor or the reflective default-argument
 * one. The nested meta object goes to whatever TargetMetaDataEntity adapter the Moshi instance
 * supplies, and toJson writes all six keys back in the same order.
 */
package app.engine.database.tools

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [ToolEntity].
 */
class ToolEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ToolEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "type", "is_new_title",
      "is_new", "image", "meta")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Primitive adapter for is_new, which ToolEntity declares as a non-null Int; fromJson turns a
   * null result from it into an error.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "isNew")

  private val metaDataAdapter: JsonAdapter<TargetMetaDataEntity?> =
      moshi.adapter(TargetMetaDataEntity::class.java, emptySet(), "metaData")

  @Volatile
  private var cachedConstructor: Constructor<ToolEntity>? = null

  override fun fromJson(reader: JsonReader): ToolEntity {
    var title: String? = null
    var type: String? = null
    var isNewTitle: String? = null
    // Starts at 0 so the primitive Int slot in the reflective call never receives null; when
    // is_new is absent, ToolEntity's own default of 0 applies anyway.
    var isNew: Int? = 0
    var image: String? = null
    var metaData: TargetMetaDataEntity? = null
    // Each bit cleared marks a property read from JSON; set bits fall back to constructor defaults.
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        1 -> {
          type = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        2 -> {
          isNewTitle = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        3 -> {
          isNew = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNew", "is_new",
              reader)
          mask1 = mask1 and 0xfffffff7.toInt()
        }
        4 -> {
          image = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffef.toInt()
        }
        // This branch clears no mask bit because metaData is the only ToolEntity parameter without
        // a default, so it is passed as read, or as null when meta is missing.
        5 -> metaData = metaDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 has bits 0 to 4 cleared, meaning all five defaulted keys were read. If only image
    // is missing, mask1 ends as 0xfffffff0, and the reflective path gives image its default empty
    // string.
    return if (mask1 == 0xffffffe0.toInt()) {
      @Suppress("UNCHECKED_CAST")
      ToolEntity(title, type, isNewTitle, isNew!!, image, metaData)
    } else {
      val localConstructor: Constructor<ToolEntity> = this.cachedConstructor ?:
          ToolEntity::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, String::class.java,
          TargetMetaDataEntity::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      localConstructor.newInstance(title, type, isNewTitle, isNew, image, metaData, mask1, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: ToolEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("is_new_title")
    stringAdapter.toJson(writer, value.isNewTitle)
    writer.name("is_new")
    intAdapter.toJson(writer, value.isNew)
    writer.name("image")
    stringAdapter.toJson(writer, value.image)
    writer.name("meta")
    metaDataAdapter.toJson(writer, value.metaData)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ToolEntity)"
}
